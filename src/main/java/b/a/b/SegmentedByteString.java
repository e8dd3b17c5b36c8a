/*
 * Presents the bytes held by a Buffer's segment ring as a ByteString, keeping a reference to each
 * segment's data array instead of gathering them into one array. The constructor walks the ring
 * twice, first to count how many segments cover byteCount and then to fill segments and directory,
 * flagging each segment as shared. getByte and both rangeEquals methods turn a logical position
 * into a segment with a binary search over directory's cumulative end offsets. Text, hex, base64,
 * digest, substring and case conversions first copy everything into a flat ByteString through
 * toByteArray. hashCode caches its result in the inherited hash field.
 */
package b.a.b;

import java.util.Arrays;

final class SegmentedByteString extends ByteString {
    final transient byte[][] segments;
    // First half: cumulative end offset of each segment; second half: start position inside each segment's array.
    final transient int[] directory;

    /**
     * Requires 0 <= byteCount <= buffer.size, or checkOffsetAndCount throws
     * ArrayIndexOutOfBoundsException. Passes null as the flat array because the bytes are read
     * from segments.
     */
    SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0L, byteCount);
        Segment segment = buffer.head;
        int segmentCount = 0;
        int offset = 0;

        // The first pass only counts segments so that both arrays can be sized exactly. An empty
        // segment inside the range throws AssertionError.
        while (offset < byteCount) {
            if (segment.limit == segment.pos) {
                throw new AssertionError("s.limit == s.pos");
            }

            offset += segment.limit - segment.pos;
            ++segmentCount;
            segment = segment.next;
        }

        this.segments = new byte[segmentCount][];
        this.directory = new int[segmentCount * 2];
        segment = buffer.head;
        offset = 0;

        for (int index = 0; offset < byteCount; ++index) {
            this.segments[index] = segment.data;
            offset += segment.limit - segment.pos;
            // Clamps the final segment when it holds more bytes than requested. For example, two
            // segments of 8192 bytes and byteCount 10000 give directory [8192, 10000, pos0, pos1].
            if (offset > byteCount) {
                offset = byteCount;
            }

            this.directory[index] = offset;
            this.directory[this.segments.length + index] = segment.pos;
            // Flags the segment as shared because its array is now referenced both by the buffer
            // and by this string.
            segment.shared = true;
            segment = segment.next;
        }

    }

    /**
     * End offsets are exclusive, so the byte at pos lies in the first segment whose end is at
     * least pos + 1. With ends [8192, 10000], pos 8191 finds 8192 at index 0. Pos 8192 misses, and
     * ~index gives insertion point 1.
     */
    private int segmentIndex(int pos) {
        int index = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
        return index >= 0 ? index : ~index;
    }

    private ByteString toByteString() {
        return new ByteString(this.toByteArray());
    }

    @Override
    public ByteString toAsciiLowerCase() {
        return this.toByteString().toAsciiLowerCase();
    }

    @Override
    public ByteString toAsciiUpperCase() {
        return this.toByteString().toAsciiUpperCase();
    }

    @Override
    public int size() {
        // The last cumulative end offset equals the total length.
        return this.directory[this.segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return this.toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString digest() {
        return this.toByteString().digest();
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[this.directory[this.segments.length - 1]];
        int segmentCount = this.segments.length;
        int index = 0;
        int offset = 0;

        while (index < segmentCount) {
            int segmentPos = this.directory[segmentCount + index];
            int nextOffset = this.directory[index];
            // Copies each segment's slice, whose length is the gap between consecutive end
            // offsets, to the matching position in the result.
            System.arraycopy(this.segments[index], segmentPos, result, offset, nextOffset - offset);
            ++index;
            offset = nextOffset;
        }

        return result;
    }

    @Override
    public String utf8() {
        return this.toByteString().utf8();
    }

    @Override
    void write(Buffer buffer) {
        int segmentCount = this.segments.length;
        int index = 0;
        int offset = 0;

        while (index < segmentCount) {
            int segmentPos = this.directory[segmentCount + index];
            int nextOffset = this.directory[index];
            // Builds a segment over the stored array, running from its start position through the
            // slice length.
            Segment segment = new Segment(this.segments[index], segmentPos, segmentPos + nextOffset - offset, true, false);
            // An empty buffer gets a one-element ring that links to itself. Otherwise the segment
            // is pushed after head.prev, the ring's tail.
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }

            offset = nextOffset;
            ++index;
        }

        // After the loop, offset equals size(), which is the number of bytes appended.
        buffer.size += offset;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString other = (ByteString) o;
            // Matches any ByteString of the same size and content, whatever its storage, by
            // comparing through rangeEquals.
            return other.size() == this.size() && this.rangeEquals(0, other, 0, this.size());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int cached = this.hash;
        // Zero means not yet computed, so a string whose hash really is 0 is recomputed on every
        // call.
        if (cached != 0) {
            return cached;
        } else {
            int segmentCount = this.segments.length;
            int index = 0;
            int offset = 0;
            int result = 1;

            while (index < segmentCount) {
                byte[] data = this.segments[index];
                int pos = this.directory[segmentCount + index];
                int nextOffset = this.directory[index];
                // Converts the slice length into an exclusive end index within this segment's
                // array.
                int limit = nextOffset - offset + pos;

                for (; pos < limit; pos++) {
                    // Uses the same formula as Arrays.hashCode over the bytes in order, starting
                    // from 1.
                    result = result * 31 + data[pos];
                }

                ++index;
                offset = nextOffset;
            }

            this.hash = result;
            return result;
        }
    }

    @Override
    public String base64() {
        return this.toByteString().base64();
    }

    @Override
    public byte getByte(int pos) {
        Util.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1L);
        int segment = this.segmentIndex(pos);
        int segmentOffset;
        if (segment == 0) {
            segmentOffset = 0;
        } else {
            // The previous segment's end offset is the logical offset at which this segment
            // starts.
            segmentOffset = this.directory[segment - 1];
        }

        int segmentPos = this.directory[this.segments.length + segment];
        // For example, with ends [8192, 10000] and pos 9000, segment 1 is chosen and the array
        // index is 808 + pos1.
        return this.segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override
    public String toString() {
        return this.toByteString().toString();
    }

    @Override
    public String hex() {
        return this.toByteString().hex();
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Only this string's range is checked here. The bounds of otherOffset are left to
        // other.rangeEquals.
        if (offset >= 0 && offset <= this.size() - byteCount) {
            int segment = this.segmentIndex(offset);

            int stepSize;
            int remaining;
            for (remaining = byteCount; remaining > 0; offset += stepSize) {
                int segmentOffset;
                if (segment == 0) {
                    segmentOffset = 0;
                } else {
                    segmentOffset = this.directory[segment - 1];
                }

                // Limits each step to the bytes left in the current segment. Offset 8000 with
                // byteCount 500 and a first end of 8192 compares 192 bytes first, then 308 bytes
                // from the next segment.
                stepSize = Math.min(remaining, this.directory[segment] - offset);
                int segmentPos = this.directory[this.segments.length + segment];
                int arrayOffset = offset - segmentOffset + segmentPos;
                // Hands the segment slice to the other string's byte-array overload, so it is
                // compared against other's own storage.
                if (!other.rangeEquals(otherOffset, this.segments[segment], arrayOffset, stepSize)) {
                    return false;
                }

                otherOffset += stepSize;
                remaining -= stepSize;
                ++segment;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges must fit, or the method returns false without comparing any bytes.
        if (offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
            int segment = this.segmentIndex(offset);

            int stepSize;
            int remaining;
            for (remaining = byteCount; remaining > 0; offset += stepSize) {
                int segmentOffset;
                if (segment == 0) {
                    segmentOffset = 0;
                } else {
                    segmentOffset = this.directory[segment - 1];
                }

                stepSize = Math.min(remaining, this.directory[segment] - offset);
                int segmentPos = this.directory[this.segments.length + segment];
                int arrayOffset = offset - segmentOffset + segmentPos;
                if (!Util.arrayRangeEquals(this.segments[segment], arrayOffset, other, otherOffset, stepSize)) {
                    return false;
                }

                otherOffset += stepSize;
                remaining -= stepSize;
                ++segment;
            }

            return true;
        } else {
            return false;
        }
    }
}
