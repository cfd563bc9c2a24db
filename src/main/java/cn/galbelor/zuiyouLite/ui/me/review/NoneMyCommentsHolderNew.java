/*
 * View holder for the empty-state row of the comment list; it inflates a fixed layout and binds
 * nothing beyond what the base class does.
 */
package cn.galbelor.zuiyouLite.ui.me.review;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sg.selsavik.R;

public class NoneMyCommentsHolderNew extends BaseMyCommentHolderNew {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_none_item;

    public NoneMyCommentsHolderNew(View itemView) {
        super(itemView);
    }

    public static NoneMyCommentsHolderNew obtainHolder(Activity activity,
                                                       ViewGroup parent) {
        // Without an activity no view is inflated and the caller gets null. The parent only
        // supplies layout params: attachToRoot is false, so the view is not added to the parent
        // here.
        if (activity != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View itemView = inflater.inflate(LAYOUT_ITEM, parent, false);
            return new NoneMyCommentsHolderNew(itemView);
        }
        return null;
    }

    @Override
    public void onBindData(MyCommentDataSource dataSource) {
        super.onBindData(dataSource);
    }
}
