// Stand-in for CacheWebView's (ren.yale.android.cachewebviewlib, not served by Maven Central) MD5
// helper: the MD5 of a string's UTF-8 bytes, as 32 lower-case hex digits.
package ren.yale.android.cachewebviewlib.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Utils {
    private MD5Utils() {
    }

    public static String getMD5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
