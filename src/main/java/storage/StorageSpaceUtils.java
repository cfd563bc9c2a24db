/*
 * Reads the size and the free space of the file system holding the app's files directory through
 * StatFs, and returns both in bytes as an immutable Space pair.
 */
package storage;

import android.content.Context;
import android.os.StatFs;

/**
 * Total and available bytes of the device's data storage.
 */
public final class StorageSpaceUtils {

    public static final class Space {
        private final long total;
        private final long available;

        public Space(long total, long available) {
            this.total = total;
            this.available = available;
        }

        public long getTotal() {
            return total;
        }

        public long getAvailable() {
            return available;
        }
    }

    private StorageSpaceUtils() {
    }

    /** Null when the storage can't be read. */
    public static Space getStorageSpace(Context context) {
        try {
            StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
            return new Space(stat.getTotalBytes(), stat.getAvailableBytes());
        } catch (Throwable e) {
            // Any failure, such as a path StatFs cannot read, yields null rather than an
            // exception, so callers must check for null.
            return null;
        }
    }
}
