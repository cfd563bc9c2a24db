/*
 * A fixed end-of-list row; it binds nothing per item.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.core.comment.list.CommentItemModel;

import sg.selsavik.R;

public class NoMoreCommentsHolder extends BaseCommentsHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_commentsofpost_nomore_item;

    public NoMoreCommentsHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null when activity is null; the layout is inflated without being attached to parent.
     */
    public static NoMoreCommentsHolder obtainHolder(Activity activity, ViewGroup parent) {
        if (null == activity) return null;
        return new NoMoreCommentsHolder(LayoutInflater.from(activity).inflate(LAYOUT_ITEM, parent, false));
    }

    @Override
    public void setData(CommentItemModel item) {
    }
}
