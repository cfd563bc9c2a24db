package app.glide.options;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
  /**
   * Shared charset for turning string keys into digest bytes, as Option does.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
