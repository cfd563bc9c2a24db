/*
 * Provides the text editing bottom bar, which has two scrolling rows built from boardItems and
 * textItems plus a back button. initView must run in this order: inflate the layout into this
 * view, bind the back button and keep the two scroll views, then fill both containers, since
 * buildItems looks up containers the layout provides. Item clicks from either row and the back
 * click pass a repeat-click guard, then go to the one listener set by setItemClickListener: items
 * through onItemSelected and back through onDismiss.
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

public class BottomOperateTextEdit extends LinearLayout {

    /**
     * TEXT_DIVIDE, TEXT_COPY, TEXT_READ and TEXT_DELETE appear in both arrays. Each of these items
     * therefore gets a view in both rows and reports the same constant from either one.
     */
    public static final OperateItem[] textItems = new OperateItem[]{
            OperateItem.TEXT_DIVIDE, OperateItem.TEXT_COPY, OperateItem.TEXT_STYLE, OperateItem.TEXT_READ, OperateItem.TEXT_DELETE,
            OperateItem.TEXT_COLORFUL, OperateItem.TEXT_BUBBLE, OperateItem.TEXT_ANIM
    };

    public static final OperateItem[] boardItems = new OperateItem[]{
            OperateItem.TEXT_REPLACE, OperateItem.TEXT_DIVIDE, OperateItem.TEXT_COPY, OperateItem.TEXT_READ, OperateItem.TEXT_DELETE
    };

    /**
     * These are kept for callers that show or hide one row; nothing in this class changes their
     * visibility.
     */
    public View boardScrollView;
    public View textScrollView;

    public BottomOperateTextEdit(Context context) {
        super(context);
        initView();
    }

    public BottomOperateTextEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void buildItems() {
        LinearLayout boardItemContainer = findViewById(R.id.operate_text_edit_container_board);
        // Each container is cleared before it is filled, so each holds just its own array's items
        // in array order: five board views and eight text views.
        boardItemContainer.removeAllViews();
        for (OperateItem op : boardItems) {
            OperateItemView itemView = new OperateItemView(getContext());
            itemView.updateItem(op.text, op.resIdT, op.resIdF, true);
            itemView.setOnClickListener(view -> onBoardItemClick(op, view));
            boardItemContainer.addView(itemView);
        }
        LinearLayout textItemContainer = findViewById(R.id.operate_text_edit_container_text);
        textItemContainer.removeAllViews();
        for (OperateItem op : textItems) {
            OperateItemView itemView = new OperateItemView(getContext());
            itemView.updateItem(op.text, op.resIdT, op.resIdF, true);
            itemView.setOnClickListener(view -> onTextItemClick(op, view));
            textItemContainer.addView(itemView);
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sr_bottom_operate_text_edit, this);
        bindViews();
        buildItems();
    }

    public final void bindViews() {
        // The back control is the only view here whose click reaches onDismiss.
        findViewById(R.id.operate_text_edit_back).setOnClickListener(this::onBackClick);
        boardScrollView = findViewById(R.id.operate_text_edit_scroll_board);
        textScrollView = findViewById(R.id.operate_text_edit_scroll_text);
    }

    /**
     * This runs the same steps as onTextItemClick. Both call onItemSelected, so the listener
     * learns which item was clicked but not which row it came from.
     */
    public final void onBoardItemClick(OperateItem operateItem, View view) {
        if (SingleClick.isSingleClick()) return;
        if (itemListener != null) {
            itemListener.onItemSelected(operateItem);
        }
    }

    public final void onTextItemClick(OperateItem operateItem, View view) {
        if (SingleClick.isSingleClick()) return;
        if (itemListener != null) {
            itemListener.onItemSelected(operateItem);
        }
    }

    public final void onBackClick(View view) {
        // A guarded click is ignored with no dismiss, and with no listener set, back does nothing.
        if (SingleClick.isSingleClick()) return;
        if (itemListener != null) {
            itemListener.onDismiss();
        }
    }

    public OperateListener itemListener;

    public void setItemClickListener(OperateListener l) {
        itemListener = l;
    }
}
