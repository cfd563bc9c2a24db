/*
 * Gives typed access to the three children of the item_block_word layout: a background view, a
 * delete image and a word label. bind resolves them in the order iv_bg, iv_delete, tv_word and
 * builds the holder only if all three are found. The inflate overloads just create the tree,
 * optionally add it to a parent, and defer to bind.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemBlockWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as View rather than ImageView, so any view type placed under iv_bg binds without a
     * cast.
     */
    @NonNull
    public final View ivBg;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvWord;

    private ItemBlockWordBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
            @NonNull ImageView ivDelete, @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivDelete = ivDelete;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout params, so a
        // caller adding it later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_block_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockWordBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        missingId: {
            id = R.id.iv_bg;
            View ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_word;
            TextView tvWord = rootView.findViewById(id);
            if (tvWord == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which the item_block_word layout must use as
            // its top element.
            return new ItemBlockWordBinding((ConstraintLayout) rootView, ivBg, ivDelete, tvWord);
        }
        // Example: if only iv_delete is absent, iv_bg passes, id holds R.id.iv_delete, and the
        // message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
