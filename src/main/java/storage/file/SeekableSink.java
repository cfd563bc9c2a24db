/*
 * A byte output contract with seek, resize, flush and close; seek and setLength also declare
 * IllegalAccessException.
 */
package storage.file;

import java.io.IOException;

public interface SeekableSink {
    void close() throws IOException;

    void flush() throws IOException;

    void seek(long position) throws IOException, IllegalAccessException;

    void setLength(long length) throws IOException, IllegalAccessException;

    void write(byte[] data, int offset, int length) throws IOException;
}
