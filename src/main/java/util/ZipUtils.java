/*
 * Zips by walking a folder tree depth first and streaming each file into its own entry. Unzips by
 * streaming each entry to a path checked against the destination's canonical path.
 */
package util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder, unzips an archive, sizes a file in megabytes and makes a file Uri.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** The file's size in whole megabytes, 0 when it doesn't exist. */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        // Integer division truncates, so 1.5 MB gives 1; a missing file has length 0 and gives 0.
        return new File(path).length() / (1024 * 1024);
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }

    /** Writes every file under dir into the zip, with paths relative to dir; failures are dropped. */
    public static void zip(File dir, File zip) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            addToZip(out, dir, "");
        } catch (IOException ignored) {
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String prefix) throws IOException {
        // A plain file or an unreadable folder gives null and adds nothing.
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            String name = prefix + child.getName();
            // Folders get no entry of their own, so an empty folder is left out. Their files carry
            // the "/"-joined prefix, for example "sub/a.txt".
            if (child.isDirectory()) {
                addToZip(out, child, name + "/");
                continue;
            }
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(child)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            out.closeEntry();
        }
    }

    /** Extracts the archive into destDir; entries that would land outside it are skipped. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        // The separator is appended so that a sibling such as "out2" fails the prefix test for
        // "out"; an entry like "../x" resolves outside and is skipped.
        String root = dest.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are made here because an archive may list a file without first listing
                // its folder.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    // read returns -1 at the end of the current entry, so each file gets only its
                    // own bytes; an existing file is overwritten.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
