/*
 * Binds the reply dialog container layout, whose root is a single RelativeLayout; no child views
 * are looked up. inflate builds the root detached, optionally adds it to the parent, and passes it
 * to bind, which only checks and casts it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class ReplyDialogContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    private ReplyDialogContainerBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params from it, while
        // the root itself stays the value handed to bind.
        View root = inflater.inflate(R.layout.reply_dialog_container, parent, false);
        // A true attachToParent with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyDialogContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and rootView end up as the same object; a root that is not a RelativeLayout
        // throws ClassCastException here.
        RelativeLayout container = (RelativeLayout) rootView;

        return new ReplyDialogContainerBinding((RelativeLayout) rootView, container);
    }
}
