/*
 * Tests a ByteString snapshot over a Buffer's segments against a plain ByteString of the same
 * text. It covers reads across segment borders, equality and hash in both directions, and
 * out-of-range checks. It also covers array sharing on write into another buffer, the derived text
 * forms, broken or short buffers, and Util's range check and byte reversal. Each test uses a
 * source of segments abc, defg and hijklmn and a snapshot of its first 12 bytes.
 */
package b.a.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SegmentedByteStringTest {
    private static final String TEXT = "abcdefghijkl";

    /** A buffer of one segment per part; each part sits after one unread byte of its array. */
    private static Buffer buffer(String... parts) {
        Buffer buffer = new Buffer();
        for (String part : parts) {
            // The leading underscore makes each segment start at pos 1, so reads must honour pos
            // rather than index 0.
            byte[] data = ("_" + part).getBytes(StandardCharsets.UTF_8);
            Segment segment = new Segment(data, 1, data.length, false, true);
            if (buffer.head == null) {
                // The first segment links to itself both ways, a one-element circle.
                buffer.head = segment.next = segment.prev = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            // size counts only the part, not the skipped underscore.
            buffer.size += part.length();
        }
        return buffer;
    }

    // The last segment holds three bytes more than the snapshot takes.
    private final Buffer source = buffer("abc", "defg", "hijklmn");
    /**
     * 3 + 4 + 7 = 14 bytes are buffered, so taking 12 leaves only hijkl of the last segment.
     */
    private final SegmentedByteString snapshot = new SegmentedByteString(source, TEXT.length());
    private final ByteString plain = new ByteString(TEXT.getBytes(StandardCharsets.UTF_8));

    @Test
    public void readsTheBytesAcrossSegments() {
        assertEquals(12, snapshot.size());
        // Index 2 is the first segment's last byte, 3 the second's first, and 11 the last byte
        // taken.
        assertEquals('c', snapshot.getByte(2));
        assertEquals('d', snapshot.getByte(3));
        assertEquals('l', snapshot.getByte(11));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(12));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(-1));
        assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), snapshot.toByteArray());
        // Taking the snapshot must mark the source's first and last segments shared.
        assertTrue(source.head.shared && source.head.prev.shared);
    }

    @Test
    public void equalsAndHashesLikeAPlainByteString() {
        assertEquals(plain, snapshot);
        assertEquals(snapshot, plain);
        assertEquals(plain.hashCode(), snapshot.hashCode());
        // The hash must equal Arrays.hashCode over the same bytes, as a plain ByteString computes
        // it.
        assertEquals(Arrays.hashCode(TEXT.getBytes(StandardCharsets.UTF_8)), snapshot.hashCode());
        ByteString other = new ByteString("abcdefghijkX".getBytes(StandardCharsets.UTF_8));
        assertNotEquals(other, snapshot);
        assertNotEquals(snapshot, other);
    }

    @Test
    public void rangeEqualsAcrossSegmentsAndFalseOutOfRange() {
        // Bytes 2 to 8 span all three segments.
        assertTrue(snapshot.rangeEquals(2, new ByteString("cdefghi".getBytes(StandardCharsets.UTF_8)), 0, 7));
        assertTrue(snapshot.rangeEquals(2, "xcdefghi".getBytes(StandardCharsets.UTF_8), 1, 7));
        assertFalse(snapshot.rangeEquals(2, "cdXfghi".getBytes(StandardCharsets.UTF_8), 0, 7));
        // 8 + 5 = 13 runs past size 12 and gives false, not an exception. The next lines do the
        // same for a negative offset, 1 + 3 past a 3-byte array, and 9 + 4 past 12.
        assertFalse(snapshot.rangeEquals(8, "ijklm".getBytes(StandardCharsets.UTF_8), 0, 5));
        assertFalse(snapshot.rangeEquals(-1, "abc".getBytes(StandardCharsets.UTF_8), 0, 3));
        assertFalse(snapshot.rangeEquals(0, "abc".getBytes(StandardCharsets.UTF_8), 1, 3));
        assertFalse(snapshot.rangeEquals(9, plain, 0, 4));
    }

    @Test
    public void writeAppendsSegmentsThatShareTheArrays() {
        Buffer target = new Buffer();
        new ByteString("XY".getBytes(StandardCharsets.UTF_8)).write(target);
        snapshot.write(target);

        // The 2 bytes of XY plus the 12 of the snapshot make 14.
        assertEquals(14, target.size);
        Segment segment = target.head.next;
        // Starts after head to skip the XY segment, then walks beside the source until the circle
        // returns to head.
        for (Segment original = source.head; segment != target.head; segment = segment.next, original = original.next) {
            assertSame(original.data, segment.data);
            assertEquals(original.pos, segment.pos);
            assertTrue(segment.shared);
            assertFalse(segment.owner);
        }
        // The last appended segment stops where the snapshot does.
        assertEquals(6, target.head.prev.limit);
        // Limit 6 is pos 1 plus the five bytes hijkl. prev.next leading back to the last segment
        // shows that push kept both links consistent.
        assertEquals(target.head.prev, target.head.prev.prev.next);
    }

    @Test
    public void transformsGiveKnownValues() {
        assertEquals(TEXT, snapshot.utf8());
        // Each letter becomes its two hex digits, from a = 61 to l = 6c.
        assertEquals("6162636465666768696a6b6c", snapshot.hex());
        assertEquals("YWJjZGVmZ2hpamts", snapshot.base64());
        assertEquals("[hex=6162636465666768696a6b6c]", snapshot.toString());
        assertEquals("cdef", snapshot.substring(2, 6).utf8());
        // End 13 is past the 12 bytes.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.substring(6, 13));
        assertEquals("ABCDEFGHIJKL", snapshot.toAsciiUpperCase().utf8());
        // Lowering the upper-case copy must give back the original text.
        assertEquals(TEXT, snapshot.toAsciiUpperCase().toAsciiLowerCase().utf8());
        assertEquals("9fc9d606912030dca86582ed62595cf7", snapshot.digest().hex());
    }

    @Test
    public void anEmptySegmentInsideTheRangeIsABrokenBuffer() {
        Buffer broken = buffer("ab", "", "cd");
        // An empty segment inside the range must fail the constructor's assertion. Asking for 3
        // bytes of a 2-byte buffer throws ArrayIndexOutOfBoundsException instead.
        assertThrows(AssertionError.class, () -> new SegmentedByteString(broken, 4));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new SegmentedByteString(buffer("ab"), 3));
    }

    @Test
    public void utilChecksRangesAndReversesBytes() {
        // 4 + 6 = 10, and offset 10 with count 0, both end exactly at size and pass.
        Util.checkOffsetAndCount(10, 4, 6);
        Util.checkOffsetAndCount(10, 10, 0);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, -1, 2));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, 2, -1));
        // 4 + Long.MAX_VALUE overflows a long, yet the count must still be rejected.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, 4, Long.MAX_VALUE));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, 4, 7));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Util.checkOffsetAndCount(10, 11, 0));

        assertEquals(0x44332211, Util.reverseBytesInt(0x11223344));
        // High byte F0 moves to the bottom with no sign spill, so 0xF0000001 becomes 0x010000F0;
        // the short case checks 0x80FF the same way.
        assertEquals(0x010000F0, Util.reverseBytesInt(0xF0000001));
        assertEquals((short) 0x3412, Util.reverseBytesShort((short) 0x1234));
        assertEquals((short) 0xFF80, Util.reverseBytesShort((short) 0x80FF));
    }
}
