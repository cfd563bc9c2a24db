/*
 * Every public method here ends in loadWithOptions, which turns the source into a Uri through
 * toUri and then picks the loader by the view's type. Many overloads only forward to it under
 * other names. The class keeps no state, so any method can be called from any view in any order.
 */
package app.live.core.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Puts an image from a URL, Uri or local file into a view: Fresco for drawee views, Glide for
 * plain image views. An empty source clears the view.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    public static void load(ImageView view, Object source) {
        loadWithOptions(view, source, null);
    }

    public static void load(ImageView view, Object source, RequestOptions options) {
        loadWithOptions(view, source, options);
    }

    public static void bind(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadImage(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadAvatar(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadAvatar(ImageView view, android.content.Context context, Object source) {
        load(view, source);
    }

    public static void bindAvatar(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadAvatarFrame(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadFrame(ImageView view, Object source) {
        load(view, source);
    }

    public static void loadDraweeImage(ImageView view, Object source, boolean autoPlay, int placeholder) {
        load(view, source);
    }

    public static void loadLocalFile(ImageView view, String path, int placeholder) {
        // A null or empty path becomes a null source, so the view is cleared rather than pointed
        // at a Uri for an empty file name.
        load(view, TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)));
    }

    public static void loadFile(ImageView view, String path, int placeholder) {
        loadLocalFile(view, path, placeholder);
    }

    public static void loadImage(ImageView view, Object source, RequestOptions options) {
        loadWithOptions(view, source, options);
    }

    public static void loadImageWithOptions(ImageView view, Object source, RequestOptions options) {
        loadWithOptions(view, source, options);
    }

    public static void clear(ImageView view) {
        load(view, null);
    }

    public static void resetImage(ImageView view) {
        clear(view);
    }

    public static void loadWithOptions(ImageView view, Object source, RequestOptions options) {
        // A null view makes the call do nothing.
        if (view == null) return;
        Uri uri = toUri(source);
        // The drawee branch returns before the null check, so a drawee view always gets
        // setImageURI, even with a null Uri.
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(uri, null);
            return;
        }
        // For a plain image view, a missing source just drops the drawable and Glide is never
        // called.
        if (uri == null) {
            view.setImageDrawable(null);
            return;
        }
        // Without options, Glide loads with its defaults.
        if (options != null) {
            Glide.with(view).load(uri).apply(options).into(view);
        } else {
            Glide.with(view).load(uri).into(view);
        }
    }

    private static Uri toUri(Object source) {
        if (source == null) return null;
        if (source instanceof Uri) return (Uri) source;
        if (source instanceof File) return Uri.fromFile((File) source);
        String text = source.toString();
        return TextUtils.isEmpty(text) ? null : Uri.parse(text);
    }
}
