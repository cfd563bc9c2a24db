package app.convert;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Result of turning uploaded media into server ids: the image ids and the video ids.
 */
public interface UrlConvertCallback {
    void onSuccess(@Nullable List<Long> imageList, @Nullable List<Long> videoList);

    void onError(Exception e);
}
