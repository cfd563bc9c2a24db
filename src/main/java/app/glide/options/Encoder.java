/*
 * Writes a value of type T into a file, guided by Options.
 */
package app.glide.options;

import androidx.annotation.NonNull;

import java.io.File;

public interface Encoder<T> {
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
