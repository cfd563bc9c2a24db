/*
 * Holds typed references to the views of the item_top_gift_setting layout, whose root is a
 * RelativeLayout: an icon, an arrow, a title and three avatar views. bind checks the six required
 * ids in order and throws on the first one not found. The inflate overloads inflate the layout,
 * optionally attach it, and pass it to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.AvatarView;

import sg.selsavik.R;

public final class ItemTopGiftSettingBinding implements ViewBinding {

    /**
     * Private; getRoot returns it as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView rightArrow;

    @NonNull
    public final AvatarView sdvTopFirst;

    @NonNull
    public final AvatarView sdvTopSecond;

    @NonNull
    public final AvatarView sdvTopThird;

    @NonNull
    public final AppCompatTextView title;

    private ItemTopGiftSettingBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView rightArrow, @NonNull AvatarView sdvTopFirst, @NonNull AvatarView sdvTopSecond,
            @NonNull AvatarView sdvTopThird, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.rightArrow = rightArrow;
        this.sdvTopFirst = sdvTopFirst;
        this.sdvTopSecond = sdvTopSecond;
        this.sdvTopThird = sdvTopThird;
        this.title = title;
    }

    @NonNull
    public static ItemTopGiftSettingBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the failure path can report exactly which
        // view was absent.
        int id;
        // Each failed lookup breaks out of this labelled block. If icon and right_arrow exist but
        // sdv_top_first does not, the loop breaks there and the exception names sdv_top_first.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            AppCompatImageView rightArrow = rootView.findViewById(id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.sdv_top_first;
            AvatarView sdvTopFirst = rootView.findViewById(id);
            if (sdvTopFirst == null) {
                break missingId;
            }

            id = R.id.sdv_top_second;
            AvatarView sdvTopSecond = rootView.findViewById(id);
            if (sdvTopSecond == null) {
                break missingId;
            }

            id = R.id.sdv_top_third;
            AvatarView sdvTopThird = rootView.findViewById(id);
            if (sdvTopThird == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a RelativeLayout for
            // the cast.
            return new ItemTopGiftSettingBinding((RelativeLayout) rootView, icon, rightArrow, sdvTopFirst,
                    sdvTopSecond, sdvTopThird, title);
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTopGiftSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopGiftSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, then adds the root to the parent when requested. That path
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_top_gift_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
