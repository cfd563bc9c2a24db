/*
 * Fills the activity's indicator, pager, empty view and container fields from the root view, and
 * unbind sets them back to null. The target reference is cleared before the fields, so a second
 * unbind fails the null check and throws IllegalStateException. Each field is filled here or
 * cleared in unbind, with no other logic.
 */
package cn.galbelor.zuiyouLite.ui.topic;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public class TopicSquareActivity_ViewBinding implements Unbinder {
  public TopicSquareActivity target;

  @UiThread
  public TopicSquareActivity_ViewBinding(TopicSquareActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view has that id or the view has another type. The quoted field
    // name appears in that error message.
    target.mi_topic_square_indicator = Utils.findRequiredViewAsType(source, R.id.mi_topic_square_indicator, "field 'mi_topic_square_indicator'", MagicIndicator.class);
    target.vp_topic_square_pager = Utils.findRequiredViewAsType(source, R.id.vp_topic_square_pager, "field 'vp_topic_square_pager'", ViewPager2.class);
    target.cev_topic_square_empty_view = Utils.findRequiredViewAsType(source, R.id.cev_topic_square_empty, "field 'cev_topic_square_empty_view'", CustomEmptyView.class);
    target.ll_topic_square_container = Utils.findRequiredViewAsType(source, R.id.ll_topic_square_container, "field 'll_topic_square_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSquareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mi_topic_square_indicator = null;
    target.vp_topic_square_pager = null;
    target.cev_topic_square_empty_view = null;
    target.ll_topic_square_container = null;
  }
}
