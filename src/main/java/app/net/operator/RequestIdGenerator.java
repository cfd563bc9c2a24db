/*
 * Builds request identifiers: a Base64 token from 16 bytes mixing wall-clock seconds, the low 32
 * bits of nanoTime and two random ints, or a random UUID string.
 */
package app.net.operator;

import android.util.Base64;

import java.util.Random;
import java.util.UUID;

public class RequestIdGenerator {

    /**
     * Generate unique request tokenStr
     */
    public static String generateToken() {
        String tokenStr;
        int timeSecond = (int) (System.currentTimeMillis() / 1000); // time
        int nanoRandom = (int) System.nanoTime(); // system nano time
        int r1 = new Random().nextInt();
        int r2 = new Random().nextInt();

        // Layout: bytes 0-3 hold the seconds, 4-7 nanoTime, 8-11 and 12-15 the two random ints,
        // each big-endian.
        byte[] digest = new byte[16];
        System.arraycopy(ByteUtils.intToBytes(timeSecond), 0, digest, 0, 4);
        System.arraycopy(ByteUtils.intToBytes(nanoRandom), 0, digest, 4, 4);
        System.arraycopy(ByteUtils.intToBytes(r1), 0, digest, 8, 4);
        System.arraycopy(ByteUtils.intToBytes(r2), 0, digest, 12, 4);

        // Flag 2 is Base64.NO_WRAP, so the 16 bytes encode to 24 characters ending in "==" on a
        // single line.
        tokenStr = Base64.encodeToString(digest, 2);
        if (tokenStr.endsWith("\n")) {
            tokenStr = tokenStr.substring(0, tokenStr.length() - 1);
        }
        return tokenStr;
    }

    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid == null ? null : uuid.toString();
    }

}
