/*
 * Attaches and later detaches the content TextView of a TimeHolder, with the same required-lookup
 * and single-unbind rules as the other holder bindings.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;



import sg.selsavik.R;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binds only TimeHolder's content TextView, looked up by R.id.content.
 */
public class TimeHolder_ViewBinding implements Unbinder {
  public TimeHolder target;

  @UiThread
  public TimeHolder_ViewBinding(TimeHolder target, View source) {
    this.target = target;

    // Construction fails with an exception if R.id.content is missing or is not a TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated unbind throws instead of touching the
    // holder again.
    this.target = null;

    target.content = null;
  }
}
