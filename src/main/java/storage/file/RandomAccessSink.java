/*
 * A seekable file sink. Writes go through a buffered stream that shares one descriptor with a
 * read-write RandomAccessFile, and that file handles seek and resizing. The nested factory is
 * always supported and opens one sink per file. Buffered bytes reach the file only on flush or
 * close, and they land at the shared position at that moment.
 */
package storage.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import rn.FileStore;

public class RandomAccessSink implements SeekableSink {
    public final BufferedOutputStream buffered;
    public final FileDescriptor descriptor;
    public final RandomAccessFile file;

    public static class RandomAccessSinkFactory implements FileStore.SinkFactory {
        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public SeekableSink create(File file) throws IOException {
            return new RandomAccessSink(file);
        }
    }

    public RandomAccessSink(File file) throws IOException {
        // Mode "rw" creates the file if it does not exist.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        this.file = randomAccessFile;
        this.descriptor = randomAccessFile.getFD();
        // The FileOutputStream wraps the same descriptor, so its writes go to the file's current
        // position, which seek moves.
        this.buffered = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    @Override
    public void setLength(long length) throws IOException {
        this.file.setLength(length);
    }

    @Override
    public void flush() throws IOException {
        this.buffered.flush();
        // sync runs after the buffer is pushed out, forcing the written bytes to the storage
        // device before flush returns.
        this.descriptor.sync();
    }

    @Override
    public void seek(long position) throws IOException {
        this.file.seek(position);
    }

    @Override
    public void close() throws IOException {
        // The buffered stream is closed first so its remaining bytes are written before the file
        // itself closes.
        this.buffered.close();
        this.file.close();
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        this.buffered.write(data, offset, length);
    }
}
