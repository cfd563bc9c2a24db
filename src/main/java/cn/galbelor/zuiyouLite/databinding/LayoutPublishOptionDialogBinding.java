/*
 * Holds typed references to the views of the layout_publish_option_dialog layout, whose root is a
 * ConstraintLayout. This covers the close, live, post and status buttons, two divider views and a
 * container. bind resolves the seven ids in a fixed order and creates the binding only when every
 * one exists. Otherwise it throws, naming the first id not found. The inflate overloads inflate
 * the layout and hand the result to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutPublishOptionDialogBinding implements ViewBinding {

    /**
     * Private; exposed through getRoot with its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bnClose;

    @NonNull
    public final TextView bnLive;

    @NonNull
    public final TextView bnPost;

    @NonNull
    public final TextView bnStatus;

    /**
     * Typed as a plain View, so any view class in the layout under this id satisfies bind.
     */
    @NonNull
    public final View divideView;

    @NonNull
    public final LinearLayout layoutPublishContainer;

    @NonNull
    public final View separator;

    private LayoutPublishOptionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bnClose,
            @NonNull TextView bnLive, @NonNull TextView bnPost, @NonNull TextView bnStatus, @NonNull View divideView,
            @NonNull LinearLayout layoutPublishContainer, @NonNull View separator) {
        this.rootView = rootView;
        this.bnClose = bnClose;
        this.bnLive = bnLive;
        this.bnPost = bnPost;
        this.bnStatus = bnStatus;
        this.divideView = divideView;
        this.layoutPublishContainer = layoutPublishContainer;
        this.separator = separator;
    }

    @NonNull
    public static LayoutPublishOptionDialogBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so after a break it identifies the missing view.
        int id;
        // A break anywhere leaves the block before the constructor runs. With bn_close, bn_live
        // and bn_post present but bn_status absent, the lookup breaks at bn_status, and that id is
        // reported.
        missingId: {
            id = R.id.bn_close;
            ImageView bnClose = rootView.findViewById(id);
            if (bnClose == null) {
                break missingId;
            }

            id = R.id.bn_live;
            TextView bnLive = rootView.findViewById(id);
            if (bnLive == null) {
                break missingId;
            }

            id = R.id.bn_post;
            TextView bnPost = rootView.findViewById(id);
            if (bnPost == null) {
                break missingId;
            }

            id = R.id.bn_status;
            TextView bnStatus = rootView.findViewById(id);
            if (bnStatus == null) {
                break missingId;
            }

            id = R.id.divide_view;
            View divideView = rootView.findViewById(id);
            if (divideView == null) {
                break missingId;
            }

            id = R.id.layout_publish_container;
            LinearLayout layoutPublishContainer = rootView.findViewById(id);
            if (layoutPublishContainer == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or
            // the cast fails.
            return new LayoutPublishOptionDialogBinding((ConstraintLayout) rootView, bnClose, bnLive, bnPost,
                    bnStatus, divideView, layoutPublishContainer, separator);
        }
        // Looks up the resource name of the last id tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPublishOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishOptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here means the root is never attached by the inflater itself. Attachment
        // happens on the next lines, only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_publish_option_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
