/*
 * Exposes the item_bullet_first_recharge layout's two images and tip label through final fields on
 * a ConstraintLayout root. inflate creates and optionally attaches the tree, then bind looks up
 * iv_first_recharge, iv_nav and tv_tip in turn and constructs the holder only if all are present.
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

public final class ItemBulletFirstRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFirstRecharge;

    @NonNull
    public final ImageView ivNav;

    @NonNull
    public final TextView tvTip;

    private ItemBulletFirstRechargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFirstRecharge, @NonNull ImageView ivNav, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivFirstRecharge = ivFirstRecharge;
        this.ivNav = ivNav;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBulletFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller receives a detached root whose layout
        // attributes were not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBulletFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps attachment optional while still
        // letting parent shape the layout params.
        View root = inflater.inflate(R.layout.item_bullet_first_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBulletFirstRechargeBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        // tv_tip is also the label id in item_block_title; findViewById searches only this root
        // and its descendants, so the same id in other inflated layouts does not interfere.
        missingId: {
            id = R.id.iv_first_recharge;
            ImageView ivFirstRecharge = rootView.findViewById(id);
            if (ivFirstRecharge == null) {
                break missingId;
            }

            id = R.id.iv_nav;
            ImageView ivNav = rootView.findViewById(id);
            if (ivNav == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            return new ItemBulletFirstRechargeBinding((ConstraintLayout) rootView, ivFirstRecharge,
                    ivNav, tvTip);
        }
        // Example: with iv_nav absent, the lookup of tv_tip never runs and the exception names
        // iv_nav.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
