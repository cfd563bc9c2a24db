/*
 * An Encoder for Resource values that also reports the EncodeStrategy to use for given Options.
 */
package app.glide.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

  @NonNull EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
