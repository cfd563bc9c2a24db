/*
 * Binds the item_box_tab layout: a SimpleDraweeView icon, a title label and an indicator view
 * inside a ConstraintLayout root. The two inflate overloads build the tree and pass it to bind,
 * which resolves sdv_icon, tv_tab_title and v_indicator in that order and returns the holder or
 * throws naming the first absent id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemBoxTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView sdvIcon;

    @NonNull
    public final TextView tvTabTitle;

    /**
     * Held as plain View, so only generic View calls such as visibility changes are available
     * without a cast.
     */
    @NonNull
    public final View vIndicator;

    private ItemBoxTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView sdvIcon, @NonNull TextView tvTabTitle,
            @NonNull View vIndicator) {
        this.rootView = rootView;
        this.sdvIcon = sdvIcon;
        this.tvTabTitle = tvTabTitle;
        this.vIndicator = vIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent only triggers addView below, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_box_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxTabBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        missingId: {
            id = R.id.sdv_icon;
            SimpleDraweeView sdvIcon = rootView.findViewById(id);
            if (sdvIcon == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = rootView.findViewById(id);
            if (tvTabTitle == null) {
                break missingId;
            }

            id = R.id.v_indicator;
            View vIndicator = rootView.findViewById(id);
            if (vIndicator == null) {
                break missingId;
            }

            // All three children were found by now, so the only remaining failure is a root that
            // is not a ConstraintLayout, which throws ClassCastException.
            return new ItemBoxTabBinding((ConstraintLayout) rootView, sdvIcon, tvTabTitle,
                    vIndicator);
        }
        // id still holds the failed lookup's value, for example R.id.tv_tab_title when the icon
        // exists but the title does not, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
