/*
 * Binds the five view fields of TopicSquareFragment to views found by id under the source view.
 * findRequiredViewAsType fails if a view is missing or is not of the expected type. unbind sets
 * each field back to null, so the fragment cannot use views from a destroyed layout.
 */
package cn.galbelor.zuiyouLite.ui.topic.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import sg.selsavik.R;

public class TopicSquareFragment_ViewBinding implements Unbinder {
  public TopicSquareFragment target;

  @UiThread
  public TopicSquareFragment_ViewBinding(TopicSquareFragment target, View source) {
    this.target = target;

    target.refreshLayoutView = Utils.findRequiredViewAsType(source, R.id.srl_topic_square_refresh, "field 'refreshLayoutView'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.cev_topic_square_empty_view, "field 'emptyView'", CustomEmptyView.class);
    target.rvTopicSquareRecycler = Utils.findRequiredViewAsType(source, R.id.rv_topic_square_recycler, "field 'rvTopicSquareRecycler'", RecyclerView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", FrameLayout.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imageProgress, "field 'imgProgress'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSquareFragment target = this.target;
    // A second unbind throws, because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutView = null;
    target.emptyView = null;
    target.rvTopicSquareRecycler = null;
    target.progressContainer = null;
    target.imgProgress = null;
  }
}
