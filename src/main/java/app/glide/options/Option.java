/*
 * A typed, named option: equality and hash use only the key string, so two options with the same
 * key count as one, whatever their default or updater. updateDigest hands the key's bytes, a value
 * and a digest to the option's updater. memory takes the caller's updater. disk has a null default
 * and the empty updater. withDefault keeps a default and the empty updater, which adds nothing to
 * the digest.
 */
package app.glide.options;

import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
  public interface CacheKeyUpdater<T> {
    void update(
        @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  public final T defaultValue;
  public final String key;
  public final Option.CacheKeyUpdater<T> cacheKeyUpdater;
  public static final Option.CacheKeyUpdater<Object> EMPTY_UPDATER =
      new Option.CacheKeyUpdater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes, @NonNull Object value,
            @NonNull MessageDigest messageDigest) { }
      };

  /**
   * Filled lazily by getKeyBytes; volatile so other threads see the stored array, and two threads
   * racing past null both store equal bytes.
   */
  public volatile byte[] keyBytes;

  @NonNull
  public static <T> Option<T> memory(
      @NonNull String key, @Nullable T defaultValue, @NonNull Option.CacheKeyUpdater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  @NonNull
  public static <T> Option.CacheKeyUpdater<T> emptyUpdater() {
    // One shared no-op instance serves every T; the unchecked cast holds because the updater never
    // reads the value.
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  @NonNull
  public static <T> Option<T> disk(@NonNull String key) {
    return new Option<>(key, null, Option.<T>emptyUpdater());
  }

  @NonNull
  public static <T> Option<T> withDefault(@NonNull String key, @NonNull T defaultValue) {
    return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
  }

  public Option(@NonNull String key, @Nullable T defaultValue,
                 @NonNull Option.CacheKeyUpdater<T> cacheKeyUpdater) {
    // A null or empty key is rejected here, so equals and hashCode can rely on key being set.
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.cacheKeyUpdater = Preconditions.checkNotNull(cacheKeyUpdater);
  }

  @Nullable
  public T getDefaultValue() {
    return defaultValue;
  }

  @NonNull
  public final byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Only keys are compared; defaultValue and cacheKeyUpdater are ignored, matching hashCode.
      return key.equals(other.key);
    }
    return false;
  }

  public void updateDigest(@NonNull T value, @NonNull MessageDigest messageDigest) {
    cacheKeyUpdater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{"
        + "key='"
        + key
        + '\''
        + '}';
  }
}
