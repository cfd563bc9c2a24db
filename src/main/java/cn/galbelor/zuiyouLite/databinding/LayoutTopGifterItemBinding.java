/*
 * Holds typed references to the views of the layout_top_gifter_item layout, whose root is a
 * LinearLayout. This covers a top image, avatar, name, coin text and rank number. bind looks up
 * the five required ids in order and returns a binding only if all exist. Otherwise it throws with
 * the first missing id's resource name. inflate inflates unattached, optionally adds the root to
 * the parent, and binds it.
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
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public final class LayoutTopGifterItemBinding implements ViewBinding {

    /**
     * Private; getRoot returns it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final AvatarView topGifterAvatar;

    @NonNull
    public final NickView topGifterName;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvTopNum;

    private LayoutTopGifterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTop,
            @NonNull AvatarView topGifterAvatar, @NonNull NickView topGifterName, @NonNull TextView tvCoin,
            @NonNull TextView tvTopNum) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.topGifterAvatar = topGifterAvatar;
        this.topGifterName = topGifterName;
        this.tvCoin = tvCoin;
        this.tvTopNum = tvTopNum;
    }

    @NonNull
    public static LayoutTopGifterItemBinding bind(@NonNull View rootView) {
        // Remembers the id under lookup, so a break leaves the failing id available for the
        // message.
        int id;
        // A null lookup breaks straight to the error path. For example, if iv_top and
        // top_gifter_avatar resolve but top_gifter_name does not, that name's id is reported.
        missingId: {
            id = R.id.iv_top;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.top_gifter_avatar;
            AvatarView topGifterAvatar = rootView.findViewById(id);
            if (topGifterAvatar == null) {
                break missingId;
            }

            id = R.id.top_gifter_name;
            NickView topGifterName = rootView.findViewById(id);
            if (topGifterName == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = rootView.findViewById(id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_top_num;
            TextView tvTopNum = rootView.findViewById(id);
            if (tvTopNum == null) {
                break missingId;
            }

            // Built only when all five views were found; the cast requires a LinearLayout root.
            return new LayoutTopGifterItemBinding((LinearLayout) rootView, ivTop, topGifterAvatar, topGifterName,
                    tvCoin, tvTopNum);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutTopGifterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopGifterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds the root to a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_top_gifter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
