package util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text, phone and password helpers of the account screens, and the MD5 digests the app sends or
 * keys files by: passwords go to the server as the MD5 of the text, never as it stands.
 */
public class AccountUtils {
    /** Passwords are 6 to 16 characters with no spaces. */
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;
    /** Phone numbers are 5 to 15 digits. */
    private static final int PHONE_MIN = 5;
    private static final int PHONE_MAX = 15;

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** True when the search key is the member's id as typed, ignoring case. */
    public static boolean matches(String key, String id) {
        return !isEmpty(key) && !isEmpty(id) && key.trim().equalsIgnoreCase(id.trim());
    }

    public static String asString(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    public static String toStringOrEmpty(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    public static String getEditableText(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /** The trimmed text, or "" for null. */
    public static String textOf(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /** A file path as a file:// link. */
    public static String asLink(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    public static String uriAsLink(Uri uri) {
        return uri == null ? "" : uri.toString();
    }

    // ---- digests ----

    public static String hash(String text) {
        return md5(text);
    }

    public static String encode(String text) {
        return md5(text);
    }

    public static String toFileName(String url) {
        return md5(url);
    }

    public static String toKey(String url) {
        return md5(url);
    }

    public static String encodePassword(String password) {
        return md5(password);
    }

    public static String encryptPassword(String password) {
        return md5(password);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- passwords ----

    /** No spaces and at most 16 characters; the length floor is checkPassword's. */
    public static boolean isValidPassword(String password) {
        if (isEmpty(password) || password.length() > PASSWORD_MAX) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            if (Character.isWhitespace(password.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPassword(String password) {
        return isValidPassword(password) && password.length() >= PASSWORD_MIN;
    }

    // ---- region codes and phones ----

    /** "+65", "65" or " +65 " to 65; 0 when there is no number. */
    public static int parseRegionCode(String prefix) {
        if (prefix == null) {
            return 0;
        }
        String digits = prefix.trim();
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        try {
            return Integer.parseInt(digits.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parsePrefix(String prefix) {
        return parseRegionCode(prefix);
    }

    public static int toRegionCode(String prefix) {
        return parseRegionCode(prefix);
    }

    public static int toCountryCode(String regionCode) {
        return parseRegionCode(regionCode);
    }

    public static int formatRegionCode(String regionCode) {
        return parseRegionCode(regionCode);
    }

    /** "+65 81234567" keeps its region and number with one space between them. */
    public static String formatPhone(String phone) {
        return phone == null ? "" : phone.trim().replaceAll("\\s+", " ");
    }

    /** A number of 5 to 15 digits under a known (positive) region code. */
    public static boolean isValidPhoneNumber(int regionCode, String phone) {
        if (regionCode <= 0 || phone == null) {
            return false;
        }
        String digits = phone.trim();
        if (digits.length() < PHONE_MIN || digits.length() > PHONE_MAX) {
            return false;
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPhone(int regionCode, String phone) {
        return isValidPhoneNumber(regionCode, phone);
    }

    public static boolean isValidPhone(String phone, String prefix) {
        return isValidPhoneNumber(parseRegionCode(prefix), phone);
    }

    public static boolean isPhoneValid(int countryCode, String phone) {
        return isValidPhoneNumber(countryCode, phone);
    }

    public static boolean checkPhone(int regionCode, String phone) {
        return isValidPhoneNumber(regionCode, phone);
    }

    public static boolean checkPhoneNumber(int regionCode, String phone) {
        return isValidPhoneNumber(regionCode, phone);
    }
}
