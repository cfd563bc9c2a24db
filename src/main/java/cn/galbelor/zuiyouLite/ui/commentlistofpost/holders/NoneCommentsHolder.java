/*
 * A fixed placeholder row using the notify-none layout; it binds nothing per item.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.core.comment.list.CommentItemModel;

import sg.selsavik.R;

public class NoneCommentsHolder extends BaseCommentsHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_none_item;

    public NoneCommentsHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null when activity is null; the layout is inflated without being attached to parent.
     */
    public static NoneCommentsHolder obtainHolder(Activity activity, ViewGroup parent) {
        if (null == activity) return null;
        return new NoneCommentsHolder(LayoutInflater.from(activity).inflate(LAYOUT_ITEM, parent, false));
    }

    @Override
    public void setData(CommentItemModel item) {
    }
}
