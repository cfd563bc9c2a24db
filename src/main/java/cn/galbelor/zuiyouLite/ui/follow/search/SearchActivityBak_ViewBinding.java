/*
 * Butter Knife binding for SearchActivityBak. The constructor looks up each annotated view by id
 * inside the given root view and assigns it to the activity's fields, and unbind later sets the
 * same fields to null. Utils.findRequiredViewAsType throws, naming the field, when a view is
 * missing or has the wrong type, so the layout must hold all six ids. unbind works once only:
 * target is cleared on the first call, so a second call throws IllegalStateException.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

public class SearchActivityBak_ViewBinding implements Unbinder {
  private SearchActivityBak target;

  @UiThread
  public SearchActivityBak_ViewBinding(SearchActivityBak target, View source) {
    this.target = target;

    target.listenerLayout = Utils.findRequiredViewAsType(source, R.id.user_search_touch_view, "field 'listenerLayout'", TouchListenerLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.user_search_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_search_view_pager, "field 'viewPager'", ViewPager.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.user_search_edit, "field 'editText'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.user_search_delete, "field 'delete'", ImageView.class);
    // cancel is looked up as a plain View, so no type check applies to it.
    target.cancel = Utils.findRequiredView(source, R.id.user_search_cancel, "field 'cancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivityBak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listenerLayout = null;
    target.indicator = null;
    target.viewPager = null;
    target.editText = null;
    target.delete = null;
    target.cancel = null;
  }
}
