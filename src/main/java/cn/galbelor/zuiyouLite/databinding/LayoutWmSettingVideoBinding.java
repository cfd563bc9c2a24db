/*
 * Binds the layout_wm_setting_video layout: a LinearLayout root with a CardView, another
 * LinearLayout, two ImageViews and a SimpleDraweeView found by id below it. inflate builds the
 * tree and passes it to bind, which checks the five ids in order. It either returns a fully
 * populated binding or throws, naming the first absent id. The fields are public and final, so
 * callers read the views directly and cannot reassign them.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutWmSettingVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView wmSettingVideoCard;

    @NonNull
    public final LinearLayout wmSettingVideoClick;

    @NonNull
    public final ImageView wmSettingVideoPlay;

    @NonNull
    public final ImageView wmSettingVideoSelect;

    @NonNull
    public final SimpleDraweeView wmSettingVideoThumb;

    /**
     * Private so that instances come only from bind, where each argument has already been checked
     * for null.
     */
    private LayoutWmSettingVideoBinding(@NonNull LinearLayout rootView,
            @NonNull CardView wmSettingVideoCard, @NonNull LinearLayout wmSettingVideoClick,
            @NonNull ImageView wmSettingVideoPlay, @NonNull ImageView wmSettingVideoSelect,
            @NonNull SimpleDraweeView wmSettingVideoThumb) {
        this.rootView = rootView;
        this.wmSettingVideoCard = wmSettingVideoCard;
        this.wmSettingVideoClick = wmSettingVideoClick;
        this.wmSettingVideoPlay = wmSettingVideoPlay;
        this.wmSettingVideoSelect = wmSettingVideoSelect;
        this.wmSettingVideoThumb = wmSettingVideoThumb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWmSettingVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWmSettingVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, whatever attachToParent says; the flag is applied
        // afterwards with addView.
        View root = inflater.inflate(R.layout.layout_wm_setting_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWmSettingVideoBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below jumps past the return straight to the exception. For
        // example, a missing wm_setting_video_select leaves id at that value even though card,
        // click and play were found.
        missingId: {
            id = R.id.wm_setting_video_card;
            CardView wmSettingVideoCard = ViewBindings.findChildViewById(rootView, id);
            if (wmSettingVideoCard == null) {
                break missingId;
            }

            id = R.id.wm_setting_video_click;
            LinearLayout wmSettingVideoClick = ViewBindings.findChildViewById(rootView, id);
            if (wmSettingVideoClick == null) {
                break missingId;
            }

            id = R.id.wm_setting_video_play;
            ImageView wmSettingVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (wmSettingVideoPlay == null) {
                break missingId;
            }

            id = R.id.wm_setting_video_select;
            ImageView wmSettingVideoSelect = ViewBindings.findChildViewById(rootView, id);
            if (wmSettingVideoSelect == null) {
                break missingId;
            }

            id = R.id.wm_setting_video_thumb;
            SimpleDraweeView wmSettingVideoThumb = ViewBindings.findChildViewById(rootView, id);
            if (wmSettingVideoThumb == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // here rather than the missing-view error.
            return new LayoutWmSettingVideoBinding((LinearLayout) rootView, wmSettingVideoCard,
                    wmSettingVideoClick, wmSettingVideoPlay, wmSettingVideoSelect,
                    wmSettingVideoThumb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
