/*
 * Opens the app's own installed package file as a zip and reads the META-INF/channel entry whole
 * as UTF-8. It returns the text trimmed of surrounding whitespace, and I/O failures propagate as
 * IOException.
 */
package channel;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel written into the installed package as META-INF/channel; null
 * when the package has none.
 */
public final class ChannelReader {
    private static final String ENTRY = "META-INF/channel";

    private ChannelReader() {
    }

    public static String getChannel(Context context) throws IOException {
        String path = context.getPackageCodePath();
        if (path == null || !new java.io.File(path).isFile()) {
            return null;
        }
        try (ZipFile apk = new ZipFile(path)) {
            ZipEntry entry = apk.getEntry(ENTRY);
            if (entry == null) {
                return null;
            }
            try (InputStream in = apk.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                // read returns -1 at the end of the stream. The 256-byte buffer is copied out
                // chunk by chunk, so an entry of any length is read whole.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
            }
        }
    }
}
