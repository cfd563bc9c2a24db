package app.image2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    /**
     * Closes the specified stream. <br /> <b>NOTE:</b> This method doesn't throw exceptions.
     * @param closeable The resource to close.
     */
    public static void closeQuietly(InputStream closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Closes the specified stream. <br /> <b>NOTE:</b> This method doesn't throw exceptions.
     * @param closeable The resource to close.
     */
    public static void closeQuietly(OutputStream closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies stream. Streams are not closed.
     * @return the number of bytes copied, or -1 if it doesn't fit into an int
     * @throws java.io.IOException
     */
    public static int copyToInt(InputStream is, OutputStream os)
        throws IOException {
        long count = copy(is, os);
        // Counts above Integer.MAX_VALUE, over about 2 GiB, return -1; the copy has already
        // completed.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Copies stream using a buffer of the given size. Streams are not closed.
     * @return the number of bytes copied
     */
    public static long copyWithBufferSize(InputStream is, OutputStream os, final int bufferSize)
        throws IOException {
        // bufferSize must be positive: with a zero-length buffer read returns 0, never -1, and
        // copying never ends.
        return copyWithBuffer(is, os, new byte[bufferSize]);
    }

    /**
     * Copies stream using a 4096 byte buffer. Streams are not closed.
     * @return the number of bytes copied
     * @throws java.io.IOException
     */
    public static long copy(InputStream is, OutputStream os)
        throws IOException {
        return copyWithBufferSize(is, os, 4096);
    }

    /**
     * Copies stream, reading by <b>buffer</b>. Streams are not closed.
     * @return the number of bytes copied
     * @throws java.io.IOException
     */
    public static long copyWithBuffer(InputStream is, OutputStream os, byte[] buffer)
        throws IOException {
        long size = 0;
        int read;
        // Stops only at end of stream (-1); a read of 0 bytes keeps looping.
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
            // Counted in a long so inputs over 2 GiB do not overflow.
            size += read;
        }
        return size;
    }
}
