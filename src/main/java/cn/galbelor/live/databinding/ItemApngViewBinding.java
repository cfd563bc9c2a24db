/*
 * Wraps the item_apng_view layout, whose root is itself a SimpleDraweeView, so the holder exposes
 * that single view both as getRoot and as sdvApngView.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemApngViewBinding implements ViewBinding {
    @NonNull
    private final SimpleDraweeView rootView;

    @NonNull
    public final SimpleDraweeView sdvApngView;

    private ItemApngViewBinding(@NonNull SimpleDraweeView rootView,
            @NonNull SimpleDraweeView sdvApngView) {
        this.rootView = rootView;
        this.sdvApngView = sdvApngView;
    }

    @Override
    @NonNull
    public SimpleDraweeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApngViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApngViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_apng_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApngViewBinding bind(@NonNull View rootView) {
        // An explicit null check replaces the per-id lookups used in the other holders, since
        // there is no child to search for; a null root fails with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the only bound view.
        SimpleDraweeView sdvApngView = (SimpleDraweeView) rootView;

        // Both constructor arguments are the same object, so changes through sdvApngView and
        // getRoot affect one view. A root of another type fails the cast with ClassCastException.
        return new ItemApngViewBinding((SimpleDraweeView) rootView, sdvApngView);
    }
}
