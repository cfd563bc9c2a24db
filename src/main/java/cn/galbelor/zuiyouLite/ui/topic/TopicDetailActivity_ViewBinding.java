/*
 * Connects TopicDetailActivity's fields to views found by id under the given root view, and sets
 * them back to null on unbind. No click listeners are attached here, so unbind only has to clear
 * the target and the fields. Each lookup fails with an error naming the field if the id is missing
 * or the view's type does not match.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.ui.topic.weight.TopicHeaderView;
import cn.galbelor.zuiyouLite.ui.topic.weight.TopicToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // Each description string names the field and is only used in the error raised when the lookup
    // fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topicHeaderView = Utils.findRequiredViewAsType(source, R.id.topic_detail_header_view, "field 'topicHeaderView'", TopicHeaderView.class);
    target.topicCard = Utils.findRequiredViewAsType(source, R.id.topic_card, "field 'topicCard'", AppBarLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.topic_detail_indicator, "field 'indicator'", MagicIndicator.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_detail_tool_bar, "field 'topicToolbar'", TopicToolbar.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.topic_detail_view_pager, "field 'viewPager2'", ViewPager2.class);
    // publish is bound as a plain View with no type check, so any view type under that id is
    // accepted.
    target.publish = Utils.findRequiredView(source, R.id.topic_detail_publish, "field 'publish'");
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'uploadView'", UploadView.class);
    // likeHint holds the ViewStub itself; once the stub is inflated, it is replaced in the
    // hierarchy, so this field does not point to the inflated view.
    target.likeHint = Utils.findRequiredViewAsType(source, R.id.like_hint, "field 'likeHint'", ViewStub.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.topic_detail_empty, "field 'emptyView'", CustomEmptyView.class);
    target.llDetailEmpty = Utils.findRequiredViewAsType(source, R.id.ll_detail_empty, "field 'llDetailEmpty'", LinearLayout.class);
    // The empty-state views are bound alongside the normal content, so both sets are always
    // present on the target.
    target.emptyToolBar = Utils.findRequiredViewAsType(source, R.id.empty_detail_tool_bar, "field 'emptyToolBar'", CommonNavBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.topicHeaderView = null;
    target.topicCard = null;
    target.indicator = null;
    target.topicToolbar = null;
    target.viewPager2 = null;
    target.publish = null;
    target.uploadView = null;
    target.likeHint = null;
    target.emptyView = null;
    target.llDetailEmpty = null;
    target.emptyToolBar = null;
  }
}
