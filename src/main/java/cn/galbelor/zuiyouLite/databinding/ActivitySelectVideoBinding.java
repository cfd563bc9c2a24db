/*
 * Gives typed access to the views of the activity_select_video layout, so callers avoid repeated
 * lookups. Both inflate overloads end in bind, and bind can also be called directly on a view tree
 * inflated elsewhere. bind looks up sixteen child views by id in a fixed order. Only when all of
 * them are found does it pass them, with the LinearLayout root, to the private constructor. The
 * first id it cannot find is turned into its resource name and thrown in a NullPointerException.
 * All fields are final, so a binding describes only the tree it was built from, and a new tree
 * needs a new binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.publish.selectvideo.JZVideoPlayerLite;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import sg.selsavik.R;

/**
 * Implementing ViewBinding lets generic code take getRoot() as the content view. Once construction
 * succeeds, every public field holds a non-null view.
 */
public final class ActivitySelectVideoBinding implements ViewBinding {
    /**
     * The inflated layout root, reachable from outside only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout videoSelectAlbumEmpty;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View videoSelectAlbumFun;

    @NonNull
    public final ImageView videoSelectAlbumIcon;

    @NonNull
    public final TextView videoSelectAlbumInfo;

    @NonNull
    public final LinearLayout videoSelectAlbumLayout;

    @NonNull
    public final RecyclerView videoSelectAlbumList;

    @NonNull
    public final LinearLayout videoSelectAlbumTop;

    @NonNull
    public final AspectRatioFrameLayout videoSelectCaptureRatio;

    @NonNull
    public final ImageView videoSelectClose;

    @NonNull
    public final LinearLayout videoSelectCover;

    @NonNull
    public final LinearLayout videoSelectEdit;

    @NonNull
    public final FrameLayout videoSelectEmpty;

    @NonNull
    public final RecyclerView videoSelectList;

    @NonNull
    public final FrameLayout videoSelectNextF;

    @NonNull
    public final FrameLayout videoSelectNextT;

    @NonNull
    public final JZVideoPlayerLite videoSelectPlay;

    /**
     * Private, so bind is the only way to build an instance, and every argument has passed its
     * null check before it arrives here.
     */
    private ActivitySelectVideoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout videoSelectAlbumEmpty, @NonNull View videoSelectAlbumFun,
            @NonNull ImageView videoSelectAlbumIcon, @NonNull TextView videoSelectAlbumInfo,
            @NonNull LinearLayout videoSelectAlbumLayout, @NonNull RecyclerView videoSelectAlbumList,
            @NonNull LinearLayout videoSelectAlbumTop,
            @NonNull AspectRatioFrameLayout videoSelectCaptureRatio,
            @NonNull ImageView videoSelectClose, @NonNull LinearLayout videoSelectCover,
            @NonNull LinearLayout videoSelectEdit, @NonNull FrameLayout videoSelectEmpty,
            @NonNull RecyclerView videoSelectList, @NonNull FrameLayout videoSelectNextF,
            @NonNull FrameLayout videoSelectNextT, @NonNull JZVideoPlayerLite videoSelectPlay) {
        this.rootView = rootView;
        this.videoSelectAlbumEmpty = videoSelectAlbumEmpty;
        this.videoSelectAlbumFun = videoSelectAlbumFun;
        this.videoSelectAlbumIcon = videoSelectAlbumIcon;
        this.videoSelectAlbumInfo = videoSelectAlbumInfo;
        this.videoSelectAlbumLayout = videoSelectAlbumLayout;
        this.videoSelectAlbumList = videoSelectAlbumList;
        this.videoSelectAlbumTop = videoSelectAlbumTop;
        this.videoSelectCaptureRatio = videoSelectCaptureRatio;
        this.videoSelectClose = videoSelectClose;
        this.videoSelectCover = videoSelectCover;
        this.videoSelectEdit = videoSelectEdit;
        this.videoSelectEmpty = videoSelectEmpty;
        this.videoSelectList = videoSelectList;
        this.videoSelectNextF = videoSelectNextF;
        this.videoSelectNextT = videoSelectNextT;
        this.videoSelectPlay = videoSelectPlay;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add it, for example with setContentView.
     */
    @NonNull
    public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it only supplies layout params during inflation, and attaching is done
     * as a separate step. If attachToParent is true, parent must be non-null, otherwise addView is
     * called on null.
     */
    @NonNull
    public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // the view bind needs.
        View root = inflater.inflate(R.layout.activity_select_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectVideoBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails it still holds the missing id after
        // control leaves the labelled block.
        int id;
        // Each break skips the return at the end of the block and lands on the error path below,
        // which the block can reach no other way.
        missingId: {
            // Lookups run in this order, so if several views are missing, only the first one in
            // this sequence is reported.
            id = R.id.video_select_album_empty;
            LinearLayout videoSelectAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectAlbumEmpty == null) {
                break missingId;
            }

            id = R.id.video_select_album_fun;
            View videoSelectAlbumFun = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectAlbumFun == null) {
                break missingId;
            }

            id = R.id.video_select_album_icon;
            ImageView videoSelectAlbumIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectAlbumIcon == null) {
                break missingId;
            }

            id = R.id.video_select_album_info;
            TextView videoSelectAlbumInfo = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectAlbumInfo == null) {
                break missingId;
            }

            id = R.id.video_select_album_layout;
            LinearLayout videoSelectAlbumLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectAlbumLayout == null) {
                break missingId;
            }

            id = R.id.video_select_album_list;
            RecyclerView videoSelectAlbumList = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectAlbumList == null) {
                break missingId;
            }

            id = R.id.video_select_album_top;
            LinearLayout videoSelectAlbumTop = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectAlbumTop == null) {
                break missingId;
            }

            id = R.id.video_select_capture_ratio;
            AspectRatioFrameLayout videoSelectCaptureRatio = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectCaptureRatio == null) {
                break missingId;
            }

            id = R.id.video_select_close;
            ImageView videoSelectClose = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectClose == null) {
                break missingId;
            }

            // Example: if video_select_cover is absent, id is still R.id.video_select_cover at
            // this break, and the thrown message ends with that entry's resource name, such as
            // package:id/video_select_cover.
            id = R.id.video_select_cover;
            LinearLayout videoSelectCover = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectCover == null) {
                break missingId;
            }

            id = R.id.video_select_edit;
            LinearLayout videoSelectEdit = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectEdit == null) {
                break missingId;
            }

            id = R.id.video_select_empty;
            FrameLayout videoSelectEmpty = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectEmpty == null) {
                break missingId;
            }

            id = R.id.video_select_list;
            RecyclerView videoSelectList = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectList == null) {
                break missingId;
            }

            id = R.id.video_select_next_f;
            FrameLayout videoSelectNextF = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectNextF == null) {
                break missingId;
            }

            id = R.id.video_select_next_t;
            FrameLayout videoSelectNextT = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectNextT == null) {
                break missingId;
            }

            id = R.id.video_select_play;
            JZVideoPlayerLite videoSelectPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoSelectPlay == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout. It runs only after all sixteen lookups
            // succeed, so a root of the wrong type shows up as a ClassCastException here, not as a
            // missing-id error.
            return new ActivitySelectVideoBinding((LinearLayout) rootView, videoSelectAlbumEmpty,
                    videoSelectAlbumFun, videoSelectAlbumIcon, videoSelectAlbumInfo,
                    videoSelectAlbumLayout, videoSelectAlbumList, videoSelectAlbumTop,
                    videoSelectCaptureRatio, videoSelectClose, videoSelectCover, videoSelectEdit,
                    videoSelectEmpty, videoSelectList, videoSelectNextF, videoSelectNextT,
                    videoSelectPlay);
        }
        // getResourceName returns the package:type/entry form, so the message names the layout id
        // rather than a bare integer. It throws Resources.NotFoundException if these resources do
        // not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
