package util;

import java.nio.ByteBuffer;

/** Checks on the buffers that media codecs hand over. */
public final class BufferUtils {
    private BufferUtils() {
    }

    /** Throws unless the buffer is a direct buffer. */
    public static void checkDirect(ByteBuffer buffer) {
        if (buffer == null || !buffer.isDirect()) {
            throw new IllegalArgumentException("not a direct buffer: " + buffer);
        }
    }
}
