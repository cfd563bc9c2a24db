/*
 * Wraps one inflated copy of the layout_video_play_lite layout and holds typed references to
 * thirteen of its descendant views plus the FrameLayout root. Callers either call inflate, which
 * creates the view tree and then hands it to bind, or call bind directly on a tree they already
 * have. Both routes end in the private constructor, so no instance exists unless every listed view
 * was found. The references are fixed at construction and never looked up again, so binding
 * another tree needs a new instance.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutVideoPlayLiteBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; typed as FrameLayout because bind casts the root to
     * that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SeekBar bottomSeekProgress;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final FrameLayout layoutTop;

    @NonNull
    public final TouchListenerLayout liteListener;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ImageView start;

    @NonNull
    public final FrameLayout surfaceContainer;

    @NonNull
    public final SimpleDraweeView thumb;

    @NonNull
    public final SimpleDraweeView thumbBack;

    @NonNull
    public final FrameLayout thumbContainer;

    @NonNull
    public final TextView total;

    /**
     * Only reached from bind after every lookup succeeded, so none of the arguments is null here
     * and they are stored without further checks.
     */
    private LayoutVideoPlayLiteBinding(@NonNull FrameLayout rootView,
            @NonNull SeekBar bottomSeekProgress, @NonNull TextView current,
            @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
            @NonNull FrameLayout layoutTop, @NonNull TouchListenerLayout liteListener,
            @NonNull ProgressBar loading, @NonNull ImageView start,
            @NonNull FrameLayout surfaceContainer, @NonNull SimpleDraweeView thumb,
            @NonNull SimpleDraweeView thumbBack, @NonNull FrameLayout thumbContainer,
            @NonNull TextView total) {
        this.rootView = rootView;
        this.bottomSeekProgress = bottomSeekProgress;
        this.current = current;
        this.fullscreen = fullscreen;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.liteListener = liteListener;
        this.loading = loading;
        this.start = start;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.thumbBack = thumbBack;
        this.thumbContainer = thumbContainer;
        this.total = total;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the full overload with no parent, so the root's layout attributes have no container to
     * become layout parameters and the root is not attached anywhere.
     */
    @NonNull
    public static LayoutVideoPlayLiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When given, the parent is passed to the inflater only so the root's layout attributes can be
     * turned into layout parameters. The inflater is always told not to attach, and attaching is
     * then done by an explicit addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static LayoutVideoPlayLiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_play_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child view throws only after the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order inside the labeled block. Every step stores the id
     * before searching, so when a lookup returns null the break leaves id holding the first
     * missing view's id.
     */
    @NonNull
    public static LayoutVideoPlayLiteBinding bind(@NonNull View rootView) {
        // Declared outside the block so that its last value survives the break and can name the
        // missing view.
        int id;
        missingId: {
            id = R.id.bottom_seek_progress;
            SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeekProgress == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.lite_listener;
            TouchListenerLayout liteListener = ViewBindings.findChildViewById(rootView, id);
            if (liteListener == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            SimpleDraweeView thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.thumb_back;
            SimpleDraweeView thumbBack = ViewBindings.findChildViewById(rootView, id);
            if (thumbBack == null) {
                break missingId;
            }

            id = R.id.thumb_container;
            FrameLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbContainer == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            // The cast assumes the root is a FrameLayout; any other root type throws
            // ClassCastException here, only after all thirteen lookups passed.
            return new LayoutVideoPlayLiteBinding((FrameLayout) rootView, bottomSeekProgress,
                    current, fullscreen, layoutBottom, layoutTop, liteListener, loading, start,
                    surfaceContainer, thumb, thumbBack, thumbContainer, total);
        }
        // Only reached through a break. For example, if thumb is absent, id is R.id.thumb and the
        // message ends with that resource's name, while thumbBack, thumbContainer and total are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
