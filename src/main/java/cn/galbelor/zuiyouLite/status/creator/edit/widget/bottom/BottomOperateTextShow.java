/*
 * Builds the text-level bottom bar: a back button and one OperateItemView for each entry of
 * textShowItems, in array order. initView inflates the layout into this view first, because both
 * the back binding and buildItems look up views that the layout supplies. Clicks pass a
 * repeat-click guard and reach the listener set by setOnItemClickListener, items through
 * onItemSelected and back through onDismiss.
 */
package cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.operate.OperateItemView;
import app.operate.OperateListener;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class BottomOperateTextShow extends LinearLayout {

    /**
     * The ids of these entries run from 201 to 205, the values just above TEXT's 200.
     */
    public static final OperateItem[] textShowItems = new OperateItem[]{
            OperateItem.TEXT_NEW, OperateItem.TEXT_BOARD, OperateItem.TEXT_TITLE, OperateItem.TEXT_SONG, OperateItem.TEXT_STICKER
    };

    public BottomOperateTextShow(Context context) {
        super(context);
        initView();
    }

    public BottomOperateTextShow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void buildItems() {
        LinearLayout itemContainer = findViewById(R.id.operate_text_show_item_container);
        // Clearing before adding leaves exactly five item views, so calling buildItems again
        // rebuilds them rather than duplicating them.
        itemContainer.removeAllViews();
        for (OperateItem op : textShowItems) {
            OperateItemView itemView = new OperateItemView(getContext());
            itemView.updateItem(op.text, op.resIdT, op.resIdF, true);
            itemView.setOnClickListener(view -> onItemClick(op, view));
            itemContainer.addView(itemView);
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sr_bottom_operate_text_show, this);
        bindBackButton();
        buildItems();
    }

    public final void bindBackButton() {
        findViewById(R.id.operate_text_show_back).setOnClickListener(this::onBackClick);
    }

    public final void onItemClick(OperateItem operateItem, View view) {
        // If SingleClick.isSingleClick() returns true the tap is dropped, and with no listener set
        // it does nothing.
        if (SingleClick.isSingleClick()) return;
        if (itemListener != null) {
            itemListener.onItemSelected(operateItem);
        }
    }

    public final void onBackClick(View view) {
        if (SingleClick.isSingleClick()) return;
        if (itemListener != null) {
            itemListener.onDismiss();
        }
    }

    public OperateListener itemListener;

    public void setOnItemClickListener(OperateListener l) {
        itemListener = l;
    }
}
