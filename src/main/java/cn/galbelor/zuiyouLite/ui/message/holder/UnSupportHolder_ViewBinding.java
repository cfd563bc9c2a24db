/*
 * Connects an UnSupportHolder's avatar and content fields to views inside source, and unbind
 * releases them. Both lookups are required, so the layout must carry R.id.avatar_view and
 * R.id.content. unbind can succeed only once per binding object.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;



import sg.selsavik.R;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;

public class UnSupportHolder_ViewBinding implements Unbinder {
  public UnSupportHolder target;

  @UiThread
  public UnSupportHolder_ViewBinding(UnSupportHolder target, View source) {
    this.target = target;

    // The field named avatar here holds the AvatarView from R.id.avatar_view, not a
    // WebImageView from R.id.avatar as in UserHolder.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatar'", AvatarView.class);
    // content comes from R.id.content, as in the other holder bindings here, and must be a
    // TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSupportHolder target = this.target;
    // Throwing on a cleared target turns a double unbind into an immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.content = null;
  }
}
