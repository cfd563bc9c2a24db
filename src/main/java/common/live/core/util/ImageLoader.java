/*
 * Passes view loads to ImageBinder, and runs bitmap and drawable loads through Glide with the
 * application context kept by Live, so those requests are not tied to any one screen. Both target
 * loads report to their listener with the url and a null second argument.
 */
package common.live.core.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.live.core.utils.ImageBinder;
import app.shared.live.util.image.listener.BitmapLoadingListener;
import app.shared.live.util.image.listener.DrawableLoadingListener;
import app.shared.live.util.image.option.ImageDisplayConfig;
import common.live.core.bridge.Live;

/**
 * Loads images for the live screens: into views, or as a bitmap or drawable for drawing.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Object source, ImageView view) {
        // A Uri goes through as it is, and any other object becomes its string, so a Long 42 is
        // loaded as "42"; null stays null.
        ImageBinder.load(view, source instanceof Uri ? source : source == null ? null : String.valueOf(source));
    }

    /**
     * The size argument is not passed on.
     */
    public static void load(ImageView view, Object source, int size) {
        ImageBinder.load(view, source);
    }

    public static void loadBitmap(String url, ImageDisplayConfig config, BitmapLoadingListener listener) {
        // Needs Live.init to have run first, since the context comes from there; the listener
        // hears only a finished load, as nothing here reaches it on failure.
        Glide.with(Live.getContext()).asBitmap().load(url).apply(config.options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onLoadingComplete(url, null, resource);
            }

            // The target keeps no reference to the resource, so there is nothing to release when
            // Glide clears it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadDrawable(String url, ImageDisplayConfig config, DrawableLoadingListener listener) {
        Glide.with(Live.getContext()).load(url).apply(config.options).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onLoadingComplete(url, null, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
