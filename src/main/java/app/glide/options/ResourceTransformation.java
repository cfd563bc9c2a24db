/*
 * Builds a Resource of the same type for a target width and height; being a Key, it also feeds
 * cache digests.
 */
package app.glide.options;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends Key {
  @NonNull
  Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
                        int outWidth, int outHeight);
}
