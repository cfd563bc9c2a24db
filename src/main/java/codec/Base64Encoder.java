package codec;

import android.util.Base64;

/**
 * Base64 text of bytes, in one line.
 */
public final class Base64Encoder {
    private static final Base64Encoder INSTANCE = new Base64Encoder();

    public static Base64Encoder getInstance() {
        return INSTANCE;
    }

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
