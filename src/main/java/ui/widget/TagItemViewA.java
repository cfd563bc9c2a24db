/*
 * Tag chip that inflates a layout with a title, a normal icon, a selected icon and a background
 * view, then fills them from a DisplayStyle in bind. setItemSelected swaps which icon is visible,
 * using INVISIBLE so the hidden icon keeps its space. It also switches the background between the
 * two colours stored by bind. Until bind runs, both colours are 0, so selection toggles between
 * zero colours.
 */
package ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.status.api.config.DisplayStyle;

import com.facebook.drawee.view.SimpleDraweeView;

import app.image.ImageLoadBuilder;
import imagescale.ImageScaleType;

import sg.selsavik.R;

public class TagItemViewA extends LinearLayout implements SelectableItem {
    public SimpleDraweeView selectedIconView;
    public SimpleDraweeView iconView;
    public TextView titleView;
    public View backView;

    public int bgColor;
    public int bgColorSelect;

    public long itemId;

    public TagItemViewA(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setItemSelected(boolean isSelected) {
        // Each child comes from findViewById and is null if the layout lacks that id, so every use
        // is guarded.
        if (backView != null) {
            backView.setBackgroundColor(isSelected ? bgColorSelect
                    : bgColor);
        }
        if (iconView != null) {
            iconView.setVisibility(isSelected ? View.INVISIBLE : View.VISIBLE);
        }
        if (selectedIconView != null) {
            selectedIconView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_header_tag_item_a, this);

        titleView = findViewById(R.id.tag_item_a_title);
        selectedIconView = findViewById(R.id.tag_item_a_icon_selected);
        iconView = findViewById(R.id.tag_item_a_icon);
        backView = findViewById(R.id.tag_item_a_back);
    }

    /**
     * Colours are stored but not applied here, so a bound view keeps its old background until
     * setItemSelected runs.
     */
    public void bind(long id, @NonNull DisplayStyle displayStyle) {
        if (iconView != null) {
            ImageLoadBuilder.with(getContext())
                    .setActualScaleType(ImageScaleType.ICON)
                    .setImageUri(Uri.parse(displayStyle.icon))
                    .into(iconView);
        }
        if (selectedIconView != null) {
            ImageLoadBuilder.with(getContext())
                    .setActualScaleType(ImageScaleType.ICON)
                    .setImageUri(Uri.parse(displayStyle.selectedIcon))
                    .into(selectedIconView);
        }
        if (titleView != null) {
            titleView.setText(displayStyle.content);
        }

        // itemId is what getItemId reports, letting a selection owner match this view to its data.
        this.itemId = id;
        this.bgColor = displayStyle.bgColor();
        this.bgColorSelect = displayStyle.bgColorSelect();
    }

}
