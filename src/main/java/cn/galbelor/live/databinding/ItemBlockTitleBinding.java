/*
 * Binds the item_block_title layout, a ConstraintLayout holding a background view and one text
 * label, for callers that inflate it or already hold its root. inflate builds the tree and passes
 * it to bind, which looks up iv_bg then tv_tip and constructs the holder only when both exist.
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

public final class ItemBlockTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for iv_bg, and callers get only
     * View methods on it.
     */
    @NonNull
    public final View ivBg;

    @NonNull
    public final TextView tvTip;

    private ItemBlockTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so the inflater only applies the parent's layout
        // params; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_block_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockTitleBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        missingId: {
            id = R.id.iv_bg;
            View ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            return new ItemBlockTitleBinding((ConstraintLayout) rootView, ivBg, tvTip);
        }
        // Reached only via break, with id holding the first failed lookup, so it names iv_bg if
        // both views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
