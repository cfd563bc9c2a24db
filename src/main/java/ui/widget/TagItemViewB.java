/*
 * Image-only tag chip with two stacked image views, one for the normal and one for the selected
 * background image. setItemSelected shows exactly one and removes the other from layout with GONE.
 * bind sizes both views to a fixed 32 dp height and a width scaled by the style's width-to-height
 * ratio, then loads both images.
 */
package ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.status.api.config.DisplayStyle;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;

import app.image.ImageLoadBuilder;
import imagescale.ImageScaleType;

import sg.selsavik.R;

public class TagItemViewB extends FrameLayout implements SelectableItem {
    public SimpleDraweeView normalIcon;
    public SimpleDraweeView selectIcon;

    public long itemId;
    /**
     * Computed once when the class initialises, so later density changes are not picked up.
     */
    public static final int iconSize = DensityUtils.dpToPx(32.0F);

    public TagItemViewB(@NonNull Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setItemSelected(boolean isSelected) {
        if (normalIcon != null) {
            normalIcon.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        }
        if (selectIcon != null) {
            selectIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_header_tag_item_b, this);

        normalIcon = findViewById(R.id.tag_item_b_normal);
        selectIcon = findViewById(R.id.tag_item_b_select);
    }

    public void bind(long id, @NonNull DisplayStyle displayStyle) {
        // A zero height falls back to a square; e.g. width 90 and height 30 give ratio 3.0, so
        // with 32 dp at density 2.0 (64 px) the width is 192 px.
        float ratio = displayStyle.height == 0 ? 1.0f :
                (1.0f * displayStyle.width / displayStyle.height);
        if (normalIcon != null) {
            ViewGroup.LayoutParams layoutParams = normalIcon.getLayoutParams();
            layoutParams.height = iconSize;
            // The int cast truncates, so a fractional width rounds down.
            layoutParams.width = (int) (iconSize * ratio);
            ImageLoadBuilder.with(getContext())
                    .setActualScaleType(ImageScaleType.BACKGROUND)
                    .setImageUri(Uri.parse(displayStyle.bgImage))
                    .into(normalIcon);
        }
        if (selectIcon != null) {
            ViewGroup.LayoutParams layoutParams = selectIcon.getLayoutParams();
            layoutParams.height = iconSize;
            layoutParams.width = (int) (iconSize * ratio);
            ImageLoadBuilder.with(getContext())
                    .setActualScaleType(ImageScaleType.BACKGROUND)
                    .setImageUri(Uri.parse(displayStyle.bgImageSelect))
                    .into(selectIcon);
        }

        // Only the id is stored; unlike TagItemViewA, no colours or text come from the style.
        this.itemId = id;
    }

}
