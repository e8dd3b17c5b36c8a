/*
 * Static helpers shared by the byte classes: compare ranges of two arrays, validate offset/count
 * ranges, rethrow checked exceptions without declaring them, and reverse byte order. None of them
 * keep any state.
 */
package b.a.b;

import java.nio.charset.Charset;

final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns true for byteCount 0. Bounds are not checked, so callers must validate both ranges
     * first.
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        int i = 0;

        while (true) {
            if (i >= byteCount) {
                return true;
            }

            if (a[i + aOffset] != b[i + bOffset]) {
                break;
            }

            ++i;
        }

        return false;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values tests both for negativity at once. Writing size - offset <
        // byteCount avoids the overflow that offset + byteCount could cause.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static void sneakyRethrow(Throwable t) {
        throwUnchecked(t);
        // Never reached, because throwUnchecked always throws. It lets the compiler see that the
        // method ends abruptly.
        throw new RuntimeException();
    }

    // Lets a checked exception escape without being declared.
    private static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    public static int reverseBytesInt(int i) {
        // Swaps all four bytes, so 0x11223344 becomes 0x44332211. The unsigned shift keeps the
        // sign bit from spreading.
        return (i & 0xff) << 24 | (0xff000000 & i) >>> 24 | (0x00ff0000 & i) >>> 8 | (i & 0xff00) << 8;
    }

    public static short reverseBytesShort(short s) {
        s &= 0xffff;
        // Swaps the two bytes, so 0x1234 becomes 0x3412.
        return (short) ((s & 0xff) << 8 | (s & 0xff00) >>> 8);
    }
}
