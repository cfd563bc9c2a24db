/*
 * Shows one bottom action as an icon above a label, inflated from a layout into this view, with
 * selected and unselected styling.
 */
package app.operate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.selsavik.R;

/**
 * 作品底部操作按钮 item
 */
public class OperateItemView extends LinearLayout {
    public ImageView icon;
    public TextView text;

    public OperateItemView(Context context) {
        super(context);
        bindViews();
    }

    public final void bindViews() {
        // Inflating with this view as parent attaches the layout's children directly, so
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sr_bottom_operate_item, this);
        icon = findViewById(R.id.operate_item_icon);
        text = findViewById(R.id.operate_item_text);
    }

    public void updateItem(String title, int selectedIcon, int unSelectedIcon, boolean selected) {
        if (null != icon) {
            // The caller supplies both icon resources; the selected flag picks which one is shown.
            icon.setImageResource(selected ? selectedIcon : unSelectedIcon);
        }
        if (null != text) {
            text.setTextColor(getResources().getColor(selected ? R.color.white_80 : R.color.white_20));
            // A null or empty title shows as blank text.
            text.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }
}
