package b.a.b;

import java.nio.charset.Charset;

final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Compares byteCount bytes. Callers must keep both ranges inside their arrays. A count of zero
     * returns true.
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        int i = 0;

        while (true) {
            boolean equal = false;
            if (i >= byteCount) {
                return true;
            }

            if (a[i + aOffset] == b[i + bOffset]) {
                equal = true;
            }

            if (!equal) {
                break;
            }

            ++i;
        }

        return false;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing catches a negative offset or count in one sign test. Comparing size - offset
        // against byteCount avoids overflowing offset + byteCount.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", new Object[]{Long.valueOf(size), Long.valueOf(offset), Long.valueOf(byteCount)}));
        }
    }

    public static void sneakyRethrow(Throwable t) {
        throwUnchecked(t);
        // Never reached, since throwUnchecked always throws.
        throw new RuntimeException();
    }

    // Lets a checked exception escape without being declared.
    private static <T extends Throwable> void throwUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    public static int reverseBytesInt(int i) {
        // Swaps byte order, e.g. 0x11223344 becomes 0x44332211.
        return (i & 255) << 24 | (-16777216 & i) >>> 24 | (16711680 & i) >>> 8 | (i & '\uff00') << 8;
    }

    public static short reverseBytesShort(short s) {
        s &= '\uffff';
        // Swaps the two bytes, e.g. 0x1234 becomes 0x3412.
        return (short) ((s & 255) << 8 | (s & '\uff00') >>> 8);
    }
}
