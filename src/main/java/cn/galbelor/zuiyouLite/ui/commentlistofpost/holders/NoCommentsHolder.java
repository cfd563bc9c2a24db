/*
 * Shows the list's empty state: a loading spinner while an initial load runs with network
 * available, and otherwise the "no comment" view, switched to its network-error form when offline.
 * The description text and image are set once in the constructor.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.progress.SmallLoadingProgressView;

import util.NetworkUtils;
import app.resource.StringResources;
import app.common.core.comment.list.CommentItemModel;

import sg.selsavik.R;

public class NoCommentsHolder extends BaseCommentsHolder {
    private CustomEmptyView emptyView;
    private SmallLoadingProgressView loading;

    private boolean isFromInit;

    public static final int LAYOUT_ITEM = R.layout.layout_no_comment_item;

    public NoCommentsHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.custom_empty_view);
        emptyView.setEmptyDesc(StringResources.getString(R.string.no_comment), R.mipmap.image_no_data);
        loading = itemView.findViewById(R.id.progress_loading);
    }

    /**
     * Returns null when activity is null; the row is not attached to parent.
     */
    public static NoCommentsHolder obtainHolder(Activity activity, ViewGroup parent) {
        if (null == activity) return null;
        return new NoCommentsHolder(LayoutInflater.from(activity).inflate(LAYOUT_ITEM, parent, false));
    }

    @Override
    public void setData(CommentItemModel item) {

        // Records fromInit from the most recent bind.
        isFromInit = item.fromInit;

        boolean hasNetwork = NetworkUtils.isNetworkAvailable(itemView.getContext());
        // Example: fromInit true and online shows only the spinner. fromInit true and offline
        // shows the empty view in its network-error form. fromInit false and online shows the
        // plain empty view.
        if (item.fromInit && hasNetwork) {
            emptyView.hide();
            loading.show();
        } else {
            loading.hide();
            emptyView.show();
            if (!hasNetwork) {
                emptyView.showNetError();
            }
        }
    }
}
