/*
 * Wraps a view tree inflated from the live_head_view layout and exposes five child views as typed
 * fields, with the ConstraintLayout root returned by getRoot(). Both inflate overloads end in
 * bind(), which looks up each child by ID once, so callers read fields instead of repeating
 * findViewById.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LiveHeadViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ivLiving;

    @NonNull
    public final LottieAnimationView lavCircle;

    @NonNull
    public final LottieAnimationView lavLiving;

    @NonNull
    public final SimpleDraweeView sdvAvatar;

    @NonNull
    public final TextView tvName;

    private LiveHeadViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivLiving,
            @NonNull LottieAnimationView lavCircle, @NonNull LottieAnimationView lavLiving,
            @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivLiving = ivLiving;
        this.lavCircle = lavCircle;
        this.lavLiving = lavLiving;
        this.sdvAvatar = sdvAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent, while a non-null parent still supplies layout params; attaching is then done
        // by addView.
        View root = inflater.inflate(R.layout.live_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveHeadViewBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored in id before its lookup, so a break leaves id naming the first missing
        // view; if both lav_circle and tv_name are absent, lav_circle is reported.
        missingId: {
            id = R.id.iv_living;
            TextView ivLiving = rootView.findViewById(id);
            if (ivLiving == null) {
                break missingId;
            }

            id = R.id.lav_circle;
            LottieAnimationView lavCircle = rootView.findViewById(id);
            if (lavCircle == null) {
                break missingId;
            }

            id = R.id.lav_living;
            LottieAnimationView lavLiving = rootView.findViewById(id);
            if (lavLiving == null) {
                break missingId;
            }

            id = R.id.sdv_avatar;
            SimpleDraweeView sdvAvatar = rootView.findViewById(id);
            if (sdvAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new LiveHeadViewBinding((ConstraintLayout) rootView, ivLiving, lavCircle,
                    lavLiving, sdvAvatar, tvName);
        }
        // getResourceName turns the numeric ID into a package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
