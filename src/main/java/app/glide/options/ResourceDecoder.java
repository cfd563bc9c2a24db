/*
 * Turns a source T into a Resource of Z; handles tests whether a source and Options are accepted,
 * and decode may return null.
 */
package app.glide.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

  @Nullable Resource<Z> decode(@NonNull T source, int width, int height,
                               @NonNull Options options) throws IOException;
}
