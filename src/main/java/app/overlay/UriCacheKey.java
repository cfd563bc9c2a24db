/*
 * Glide cache key that identifies an image by its URI string plus a timestamp. The same URI with a
 * different timestamp maps to a separate cache entry.
 */
package app.overlay;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 缓存key
 */
public class UriCacheKey implements Key {

    public final String uriString;
    public final long timestamp;

    public UriCacheKey(Uri uri, long timestamp) {
        this.uriString = uri.toString();
        this.timestamp = timestamp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(uriString.getBytes(CHARSET));
        // The timestamp is fed to the digest as 8 big-endian bytes after the URI bytes. Disk keys
        // therefore change whenever either part changes.
        byte[] timestampBytes = ByteBuffer.allocate(8).putLong(timestamp).array();
        digest.update(timestampBytes);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // equals and hashCode use the same two fields as the disk key, so memory and disk caching
        // agree.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UriCacheKey cacheKey = (UriCacheKey) o;
        if (!uriString.equals(cacheKey.uriString)) {
            return false;
        }
        return timestamp == cacheKey.timestamp;
    }

    @Override
    public int hashCode() {
        int result = uriString.hashCode();
        // Folds the long's high and low 32 bits together, the same way Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
