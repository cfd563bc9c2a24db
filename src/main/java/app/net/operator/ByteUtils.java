/*
 * Static helpers that pack an int into big-endian bytes and compute a 31-based polynomial hash of
 * a string's characters.
 */
package app.net.operator;

public class ByteUtils {

    /**
     * Splits an int into four big-endian bytes.
     */
    public static byte[] intToBytes(int src) {
        byte[] b = new byte[4];
        int mask = 0xFF;
        // The byte cast keeps only the low 8 bits, so this also works for negative input;
        // 0x01020304 gives {1, 2, 3, 4}.
        b[3] = (byte) (src % (mask + 1));
        src = src >> 8;
        b[2] = (byte) (src % (mask + 1));
        src = src >> 8;
        b[1] = (byte) (src % (mask + 1));
        src = src >> 8;
        b[0] = (byte) (src % (mask + 1));
        return b;
    }

    public static int stringHash(String string) {
        int h = 0;
        if (string != null && string.length() > 0) {
            final char val[] = string.toCharArray();

            for (int i = 0; i < val.length; i++) {
                // Overflow wraps; "ab" gives 31*97+98 = 3105, and null or empty input skips the
                // loop and returns 0.
                h = 31 * h + val[i];
            }

        }
        return h;
    }

}
