/*
 * Draws one board draft as a grid cell: author avatar, title, and a cover image whose cell height
 * follows the cover's aspect ratio. bindItem is the only entry point and calls setMemberShow,
 * setBoardShow and setClick in turn. Each bind sets new click listeners, so a recycled holder
 * opens the draft it is bound to now. The card area and the cover open the preview with different
 * flag values.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import util.DensityUtils;

import sg.selsavik.R;

import app.image3.ImageSources;

import app.image.ImageLoadBuilder;

import imagescale.ImageScaleType;

import post.data.PostDraft;

import ui.widget.SingleClick;

public class BoardItemHolder extends RecyclerView.ViewHolder {
    /**
     * The layout the adapter inflates for every cell.
     */
    public static final int LAYOUT = R.layout.layout_board_item_holder;

    /**
     * Half the screen width minus 9dp, computed once when the class loads; on a 1080px screen at
     * density 3 this is 540 − 27 = 513px.
     */
    private static final int MAX_WIDTH = DensityUtils.getScreenWidth() / 2 - DensityUtils.dp2px(9.0F);

    private final SimpleDraweeView coverView;
    private final View imageLayout;
    private final WebImageView avatarView;
    private final TextView titleView;
    private final View clickView;

    public BoardItemHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.board_item_image);
        imageLayout = itemView.findViewById(R.id.board_item_image_ll);
        avatarView = itemView.findViewById(R.id.board_item_avatar);
        titleView = itemView.findViewById(R.id.board_item_title);
        clickView = itemView.findViewById(R.id.board_item_click);
    }

    private void setBoardShow(PostDraft draft) {
        String title = draft.text;
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // The cover is the first coverImgs entry, else the first imgs entry, else none, which
        // leaves the URL null.
        List<ServerImageBean> coverImgs = draft.coverImgs;
        ServerImageBean bean = null;
        if (coverImgs != null && !coverImgs.isEmpty()) {
            bean = draft.coverImgs.get(0);
        }
        if (bean == null) {
            List<ServerImageBean> images = draft.imgs;
            if (images != null && !images.isEmpty()) {
                bean = draft.imgs.get(0);
            }
        }
        String s = null;
        if (bean != null) {
            s = ImageSources.createImageSource(bean.id, bean, 3).getUrl();
        }

        // 计算下封面图的高度
        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        params.width = MAX_WIDTH;
        int height;
        // Height is the image's height/width ratio times the cell width: an 800×1200 image at
        // width 513 gives 1.5 × 513 = 769px. A missing image or a zero width falls back to a
        // square cell and avoids dividing by zero.
        if (bean != null && bean.width != 0) {
            height = (int) ((bean.height * 1.0f / (bean.width)) * MAX_WIDTH);
        } else {
            height = MAX_WIDTH;
        }
        params.height = height;

        // 展示封面图
        ImageLoadBuilder builder = ImageLoadBuilder
                .with(coverView.getContext())
                .setActualScaleType(ImageScaleType.CENTER_CROP)
                .setPlaceholder(new ColorDrawable(coverView.getResources().getColor(R.color.color_1f1f1f)))
                .setCornerRadius(DensityUtils.dp2px(6.0F));
        // An empty or missing URL passes a null Uri to the builder.
        Uri uri = null;
        if (!TextUtils.isEmpty(s)) {
            uri = Uri.parse(s);
        }
        builder.setImageUri(uri).into(coverView);
    }

    /**
     * A null member gets the default avatar. Otherwise the picked URL is used, and when it is
     * empty the avatar is built from avatarId instead.
     */
    private void setMemberShow(MemberInfoBean member) {
        if (member == null) {
            avatarView.setImageResource(R.mipmap.default_image_avatar);
        } else {
            String avatarUrl = ImageSources.pickUrl(member.avatarUrl, false);
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarView.setWebImage(ImageSources.createAvatarSource(member.avatarId));
            } else {
                avatarView.setImageURI(avatarUrl);
            }
        }
    }

    /**
     * Both listeners capture the draft from this bind, skip rapid repeat taps through SingleClick,
     * and open the preview only from an Activity context; the card area passes true and the cover
     * passes false.
     */
    private void setClick(PostDraft draft) {
        clickView.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            if (v.getContext() instanceof Activity) {
                ActivityBoardPreview.open((Activity) v.getContext(), draft, true);
            }
        });
        coverView.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            if (v.getContext() instanceof Activity) {
                ActivityBoardPreview.open((Activity) v.getContext(), draft, false);
            }
        });
    }

    public void bindItem(PostDraft draft) {
        // A null draft leaves the holder's previous content and listeners in place.
        if (draft == null) {
            return;
        }
        setMemberShow(draft.member);
        setBoardShow(draft);
        setClick(draft);
    }
}
