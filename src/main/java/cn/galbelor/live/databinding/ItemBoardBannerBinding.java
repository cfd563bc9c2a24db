/*
 * Maps the item_board_banner layout to fields for a crown image, four RoundedImageView images, a
 * go label and a RoundTextView. Creation always ends in bind, which walks seven ids in a fixed
 * order and returns a holder only when each lookup succeeds; a failure throws with the first
 * missing id's resource name. The result of findViewById is assigned to the declared class, so a
 * view of another class under one of these ids fails with ClassCastException at that assignment.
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
import cn.galbelor.live.ui.views.RoundTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBoardBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCrown;

    /**
     * sdvIcon and the three sdvTop fields are RoundedImageView instances even though the sdv
     * prefix marks SimpleDraweeView fields elsewhere in this package.
     */
    @NonNull
    public final RoundedImageView sdvIcon;

    @NonNull
    public final RoundedImageView sdvTop1;

    @NonNull
    public final RoundedImageView sdvTop2;

    @NonNull
    public final RoundedImageView sdvTop3;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final RoundTextView tvTop;

    private ItemBoardBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCrown,
            @NonNull RoundedImageView sdvIcon, @NonNull RoundedImageView sdvTop1,
            @NonNull RoundedImageView sdvTop2, @NonNull RoundedImageView sdvTop3,
            @NonNull TextView tvGo, @NonNull RoundTextView tvTop) {
        this.rootView = rootView;
        this.ivCrown = ivCrown;
        this.sdvIcon = sdvIcon;
        this.sdvTop1 = sdvTop1;
        this.sdvTop2 = sdvTop2;
        this.sdvTop3 = sdvTop3;
        this.tvGo = tvGo;
        this.tvTop = tvTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation returns the root detached and without layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoardBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView instead of the inflater's third argument, so a
        // null parent with true throws NullPointerException there.
        View root = inflater.inflate(R.layout.item_board_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoardBannerBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        // With several ids absent, only the earliest in this sequence is reported; for example,
        // missing sdv_top2 and tv_go reports sdv_top2.
        missingId: {
            id = R.id.iv_crown;
            ImageView ivCrown = rootView.findViewById(id);
            if (ivCrown == null) {
                break missingId;
            }

            id = R.id.sdv_icon;
            RoundedImageView sdvIcon = rootView.findViewById(id);
            if (sdvIcon == null) {
                break missingId;
            }

            id = R.id.sdv_top1;
            RoundedImageView sdvTop1 = rootView.findViewById(id);
            if (sdvTop1 == null) {
                break missingId;
            }

            id = R.id.sdv_top2;
            RoundedImageView sdvTop2 = rootView.findViewById(id);
            if (sdvTop2 == null) {
                break missingId;
            }

            id = R.id.sdv_top3;
            RoundedImageView sdvTop3 = rootView.findViewById(id);
            if (sdvTop3 == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_top;
            RoundTextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and runs only after all seven children
            // were found.
            return new ItemBoardBannerBinding((ConstraintLayout) rootView, ivCrown, sdvIcon,
                    sdvTop1, sdvTop2, sdvTop3, tvGo, tvTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
