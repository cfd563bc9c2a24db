/*
 * Looks up six views of the PostDetailFragment layout by id inside the given root and stores them
 * in the fragment's public fields: the refresh layout, comment editor, bottom publisher bar, empty
 * view, list and image navigation bar. Each lookup fails through Utils when a view is missing or
 * has another type. unbind nulls the same fields and the target, so calling it twice throws
 * IllegalStateException.
 */
package cn.galbelor.zuiyouLite.ui.slide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;
import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisherBottom;
import cn.galbelor.zuiyouLite.widget.toolbar.ImageDetailNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class PostDetailFragment_ViewBinding implements Unbinder {

    public PostDetailFragment target;

    @UiThread
    public PostDetailFragment_ViewBinding(PostDetailFragment postDetailFragment, View view) {
        this.target = postDetailFragment;
        postDetailFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.slide_detail_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        postDetailFragment.publisher = Utils.findRequiredViewAsType(view, R.id.ll_edit, "field 'publisher'", CommentEditView.class);
        postDetailFragment.commentPublisherBottom = Utils.findRequiredViewAsType(view, R.id.ll_comment_bottom, "field 'commentPublisherBottom'", CommentPublisherBottom.class);
        postDetailFragment.emptyView = Utils.findRequiredViewAsType(view, R.id.slide_detail_empty, "field 'emptyView'", CustomEmptyView.class);
        postDetailFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.slide_detail_list, "field 'recyclerView'", RecyclerView.class);
        postDetailFragment.imageToolBar = Utils.findRequiredViewAsType(view, R.id.image_nav_bar, "field 'imageToolBar'", ImageDetailNavBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target and clearing it before the fields lets a second unbind fall through to the
        // throw.
        PostDetailFragment postDetailFragment = this.target;
        if (postDetailFragment != null) {
            this.target = null;
            postDetailFragment.refreshLayout = null;
            postDetailFragment.publisher = null;
            postDetailFragment.commentPublisherBottom = null;
            postDetailFragment.emptyView = null;
            postDetailFragment.recyclerView = null;
            postDetailFragment.imageToolBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
