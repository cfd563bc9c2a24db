package com.solvevio.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's native request crypto library (libnet_crypto), which can't be had.
 * Bodies are sealed with AES-128 under a protocol key, "0-" followed by the key in hex, which the
 * request names in its X-Xc-Proto-Req header (the stub server reads it from there); signatures are
 * HMAC-SHA256 over the URL and the body.
 */
public final class NetCrypto {
    private static volatile String protocolKey = newProtocolKey();

    private NetCrypto() {
    }

    private static String newProtocolKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        StringBuilder sb = new StringBuilder("0-");
        for (byte b : key) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String getProtocolKey() {
        return protocolKey;
    }

    /** The key the server answered with (X-Xc-Proto-Res); later bodies use it. */
    public static void setProtocolKey(String key) {
        if (key != null && key.length() > 2) {
            protocolKey = key;
        }
    }

    private static byte[] keyBytes() {
        String hex = protocolKey.substring(protocolKey.indexOf('-') + 1);
        byte[] key = new byte[16];
        for (int i = 0; i < key.length && 2 * i + 1 < hex.length(); i++) {
            key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return key;
    }

    public static byte[] encodeAES(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes(), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a sealed body; one that was gzipped before sealing (raw false) is also unzipped. */
    public static byte[] decodeAES(byte[] data, boolean raw) throws IOException {
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes(), "AES"));
            plain = cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        if (raw) {
            return plain;
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(plain))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    public static byte[] signPlain(String url, byte[] body) {
        return sign(url, body);
    }

    public static byte[] signEncrypted(String url, byte[] body) {
        return sign(url, body);
    }

    private static byte[] sign(String url, byte[] body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(keyBytes(), "HmacSHA256"));
            mac.update(url.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return mac.doFinal(body);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
