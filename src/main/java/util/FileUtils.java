/*
 * Wraps java.io file handling in static helpers: text is read whole into a byte array sized from
 * the file length, sizes and deletes walk folder trees recursively, and copies stream in 8 KB
 * chunks. Many public methods forward to readString, writeString, delete or copyFile, so a change
 * there reaches all of their aliases.
 */
package util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Reads and writes text files, copies, measures and deletes files. The text readers return null
 * and the writers do nothing when the file can't be read or written; copyFile, deleteDirectory
 * and forceDelete throw.
 */
public final class FileUtils {
    /**
     * All five charset constants hold the same name, for passing as charsetName.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";
    public static final String CHARSET = DEFAULT_CHARSET;
    public static final String DEFAULT_ENCODING = DEFAULT_CHARSET;
    public static final String DEFAULT_MODE = DEFAULT_CHARSET;
    public static final String charset = DEFAULT_CHARSET;

    private FileUtils() {
    }

    public static String readString(File file, String charsetName) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized once from file.length(). The loop keeps reading because one read
            // may return fewer bytes, and a stream that ends early breaks out so only the bytes
            // read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Charset.forName throws an unchecked exception for a null or unknown name, and the
            // IOException catch below does not turn that into null.
            return new String(data, 0, read, Charset.forName(charsetName));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileToString(File file, String charsetName) {
        return readString(file, charsetName);
    }

    public static String readText(File file, String charsetName) {
        return readString(file, charsetName);
    }

    public static String readFile(File file, String charsetName) {
        return readString(file, charsetName);
    }

    /** Writes the text, creating the parent folder; a null text leaves the file alone. */
    public static void writeString(String text, File file, String charsetName) {
        if (text == null || file == null) {
            return;
        }
        // The parent is created first because FileOutputStream cannot create missing folders; the
        // mkdirs result is not checked.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Opening the stream truncates an existing file, so the text replaces the old content.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(Charset.forName(charsetName)));
        } catch (IOException ignored) {
        }
    }

    public static void writeStringToFile(String text, File file, String charsetName) {
        writeString(text, file, charsetName);
    }

    public static void writeText(String text, File file, String charsetName) {
        writeString(text, file, charsetName);
    }

    public static void writeFile(String text, File file, String charsetName) {
        writeString(text, file, charsetName);
    }

    public static void writeJson(JSONObject json, File file, String charsetName) {
        if (json != null) {
            writeString(json.toString(), file, charsetName);
        }
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static void makeDirs(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /** The extension after the last dot of the name, without the dot, or "" when there is none. */
    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only the last path segment is searched, so a dot in a folder name is ignored: "a.b/file"
        // gives "", "x.tar.gz" gives "gz" and "name." gives "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The size of a file, or of everything under a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    /** Deletes a file, or a folder with everything under it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty folder. Their results are
        // ignored, so a child that remains makes the final delete return false. A plain file gives
        // null here and skips the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static void deleteDirectory(File dir) throws IOException {
        forceDelete(dir);
    }

    public static void forceDelete(File file) throws IOException {
        // A null or already missing file passes silently; only a delete that returns false throws.
        if (file != null && file.exists() && !delete(file)) {
            throw new IOException("Unable to delete " + file);
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        // target must be non-null. An existing target is overwritten, and a missing source throws
        // FileNotFoundException.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Copies the file; returns false when it can't. */
    public static boolean copy(File source, File target) {
        // Any IOException from copyFile, including one for a missing source, becomes false.
        try {
            copyFile(source, target);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's MD5 as lower-case hex, or null when it can't be read. */
    public static String md5(File file) {
        // The catch takes Exception, so a missing file and a missing MD5 provider both end as
        // null.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x prints a byte as its unsigned value in two digits, so the 16-byte digest
                // gives 32 characters; -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
