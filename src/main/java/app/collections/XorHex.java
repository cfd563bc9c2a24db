/*
 * XORs each input byte with a key byte, the key index cycling through the first 8 key bytes, and
 * joins the results as two-digit lowercase hex.
 */
package app.collections;

public class XorHex {

    /**
     * 异或算法,并把结果转成16进制
     */
    public static String xorToHex(byte[] v, byte[] k) {

        StringBuilder sb = new StringBuilder();
        byte[] txt = v;
        byte[] key = k;

        int i = 0;
        int j = 0;
        for (; i < txt.length; i++) {
            String s = String.format("%02x", (txt[i] ^ key[j]) & 0xff);
            // A one-byte input gets an extra leading zero, giving three characters.
            if ((txt.length) == 1) {
                s = "0" + s;
            }
            sb.append(s);
            j++;
            // the key index wraps every 8 bytes
            if (j % 8 == 0) {
                j = 0;
            }
        }

        return sb.toString();
    }
}
