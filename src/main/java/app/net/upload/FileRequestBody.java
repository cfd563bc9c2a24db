/*
 * Streams either a file or an in-memory byte array as an OkHttp request body. The constructor
 * fixes length from the file size or the array length, and contentLength reports that value.
 * contentType guesses a MIME type from the file name, or uses application/octet-stream for byte
 * data. writeTo opens an Okio source over whichever input is set and copies it to the sink in
 * chunks, flushing after each one.
 */
package app.net.upload;

import androidx.annotation.Nullable;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 2 * 1024;

    public File file;

    public long length;

    public byte[] data;

    /**
     * length is read once here, so writeTo sends at most this many bytes even if the file grows
     * later, and stops early at end of file if it shrank.
     */
    public FileRequestBody(File file, CalendarTaskStore listener){
        this.file = file;
        length = file.length();
    }

    public FileRequestBody(byte[] data, CalendarTaskStore listener) {
        this.data = data;
        length = data.length;
    }

    /**
     * The name is URL-encoded as UTF-8 before the lookup in the platform's extension map; a name
     * the map does not know yields application/octet-stream.
     */
    private String guessContentType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    @Override
    public long contentLength() throws IOException {
        return length;
    }

    @Override
    public @Nullable
    MediaType contentType() {
        if (file != null) {
            return MediaType.parse(guessContentType(file.getName()));
        } else {
            return MediaType.parse("application/octet-stream");
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long totalRead = 0;
        Source source = null;

        if (file != null) {
            source = Okio.source(file);
        } else if (data != null) {
            source = Okio.source(new ByteArrayInputStream(data));
        }

        try {
            // Each pass asks for min(remaining, 2048) bytes, so a 5000-byte body is read as 2048,
            // 2048 and 904; a -1 from the source ends the loop before length is reached.
            for (;totalRead < length;) {
                long readCount = Math.min(length - totalRead, BUFFER_SIZE);
                long bytesRead = source.read(sink.getBuffer(), readCount);
                if (bytesRead == -1) {
                    break;
                }
                totalRead += bytesRead;
                sink.flush();
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }
}
