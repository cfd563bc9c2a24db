package app.shared.live.util.image.option;

import com.bumptech.glide.request.RequestOptions;

/** How an image is loaded: the Glide options it is loaded with. */
public class ImageDisplayConfig {
    public final RequestOptions options;

    public ImageDisplayConfig(RequestOptions options) {
        this.options = options;
    }
}
