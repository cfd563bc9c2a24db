/*
 * Holds typed Option values and acts as a Key, so two Options with equal entries compare and hash
 * alike and feed the same bytes into a disk cache digest. get falls back to the option's default
 * when no value is stored. updateDiskCacheKey walks the map in index order and lets each Option
 * write its own value into the digest.
 */
package app.glide.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

  public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // containsKey is used instead of a null check on the value, so the default applies only when
    // the option is absent.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  @NonNull
  public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
    // Options with the same key replace each other here, since Option equality is by key alone.
    values.put(option, value);
    return this;
  }

  public void putAll(@NonNull Options other) {
    // Entries from other overwrite any entry here with an equal Option; the cast selects
    // SimpleArrayMap's putAll overload.
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateEntry(key, value, messageDigest);
    }
  }

  public static <T> void updateEntry(
      @NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md) {
    // The cast relies on set() pairing each Option<T> with a T.
    key.updateDigest((T) value, md);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{"
        + "values=" + values
        + '}';
  }
}
