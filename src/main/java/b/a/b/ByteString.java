/*
 * Wraps a byte array that is never written after construction and derives views of it: range
 * comparisons, equality with a cached hash, sub-range and case-mapped copies, and UTF-8, Base64,
 * lowercase hex and MD5 forms. All comparisons funnel into the byte-array overload of rangeEquals.
 * write appends to a Buffer without copying by linking the array itself in as a shared segment.
 */
package b.a.b;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/**
 * Immutable sequence of bytes. The array is never changed after construction, so it may be shared
 * with buffers.
 */
public class ByteString {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Held without copying, because the package-private constructor keeps the caller's array and
     * write hands it to buffer segments, so nothing may write into it after construction.
     */
    final byte[] data;
    // Cached hashCode; zero means not yet computed.
    transient int hash;

    ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    /**
     * Out-of-range arguments give false, not an exception. For example, offset 9 with byteCount 4
     * on 12 bytes fails the check 9 <= 12 - 4.
     */
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        ByteString other = (ByteString) o;
        // Calls rangeEquals on other, so any override of it in other decides the comparison.
        return other.size() == data.length && other.rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        // A string whose hash really is zero is recomputed on every call.
        int cached = hash;
        return cached != 0 ? cached : (hash = Arrays.hashCode(data));
    }

    public ByteString substring(int beginIndex, int endIndex) {
        // The count is widened to long so endIndex - beginIndex cannot overflow. A negative count
        // or an end past size throws ArrayIndexOutOfBoundsException.
        Util.checkOffsetAndCount(data.length, beginIndex, (long) endIndex - beginIndex);
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public ByteString toAsciiLowerCase() {
        return mapAsciiRange('A', 'Z', 'a' - 'A');
    }

    public ByteString toAsciiUpperCase() {
        return mapAsciiRange('a', 'z', 'A' - 'a');
    }

    // Shifts every byte in [from, to] by delta; other bytes stay.
    private ByteString mapAsciiRange(char from, char to, int delta) {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++) {
            // Bytes are signed, so any byte of 0x80 or above is negative and never in range. For
            // upper case, 'a' (97) plus delta -32 gives 'A' (65).
            if (result[i] >= from && result[i] <= to) {
                result[i] += delta;
            }
        }
        return new ByteString(result);
    }

    public String utf8() {
        return new String(data, Util.UTF_8);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The shift sign-extends negative bytes, so the mask keeps only the high nibble. Byte
            // 0xAB gives 'a' here and 'b' on the next line.
            result[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xf];
            result[2 * i + 1] = HEX_DIGITS[data[i] & 0xf];
        }
        return new String(result);
    }

    /** The MD5 of the bytes. */
    public ByteString digest() {
        try {
            // Every Java platform must provide MD5, so the catch is not expected to run.
            return new ByteString(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "[hex=" + hex() + "]";
    }

    /** Appends the bytes to buffer as one segment that shares this string's array. */
    void write(Buffer buffer) {
        if (data.length == 0) {
            return;
        }
        // Passing shared true and owner false keeps the buffer from appending into this array.
        Segment segment = new Segment(data, 0, data.length, true, false);
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            // Pushes after head.prev, the tail, so the segment lands at the end of the circle.
            buffer.head.prev.push(segment);
        }
        buffer.size += data.length;
    }
}
