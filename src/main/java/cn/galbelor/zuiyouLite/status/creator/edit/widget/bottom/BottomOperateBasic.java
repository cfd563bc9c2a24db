/*
 * Shows the top-level bottom bar of editing operations. Building inflates a layout into this
 * frame, then fills its item container with one OperateItemView for each entry of basicItems. A
 * click goes through a repeat-click guard and then to the OperateListener given by
 * setOnItemClickListener, which receives the item that view was built for.
 */
package cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.operate.OperateItemView;
import app.operate.OperateListener;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class BottomOperateBasic extends FrameLayout {

    /**
     * Array order is the display order in the container.
     */
    public static final OperateItem[] basicItems = new OperateItem[]{
            OperateItem.CUT, OperateItem.AUDIO, OperateItem.TEXT,
            OperateItem.STICKER, OperateItem.INNER,
            OperateItem.EFFECT, OperateItem.FILTER, OperateItem.RATIO, OperateItem.BACK, OperateItem.ADJUST
    };

    public BottomOperateBasic(Context context) {
        super(context);
        buildItems();
    }

    public BottomOperateBasic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        buildItems();
    }

    public final void buildItems() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sr_bottom_operate_basic, this);
        LinearLayout itemContainer = findViewById(R.id.operate_basic_item_container);
        // The container is cleared first, so it ends up holding exactly basicItems.length views,
        // whatever the layout itself put there.
        itemContainer.removeAllViews();
        for (OperateItem op : basicItems) {
            OperateItemView itemView = new OperateItemView(getContext());
            itemView.updateItem(op.text, op.resIdT, op.resIdF, true);
            // Each lambda captures its own op, so a click reports the item its view shows.
            itemView.setOnClickListener(view -> onItemClick(op, view));
            itemContainer.addView(itemView);
        }
    }

    public final void onItemClick(OperateItem operateItem, View view) {
        // If SingleClick.isSingleClick() returns true, the click is dropped. With a null listener
        // the click also does nothing.
        if (SingleClick.isSingleClick()) return;
        if (itemListener != null) {
            itemListener.onItemSelected(operateItem);
        }
    }

    public OperateListener itemListener;

    public void setOnItemClickListener(OperateListener l) {
        itemListener = l;
    }
}
