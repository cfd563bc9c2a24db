/*
 * Attaches the text view with id text to InitialsHolder.mText, and clears it again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import sg.selsavik.R;

public class InitialsHolder_ViewBinding implements Unbinder {
  public InitialsHolder target;

  @UiThread
  public InitialsHolder_ViewBinding(InitialsHolder target, View source) {
    this.target = target;

    // Null is stored when the layout has no such id, rather than an exception being thrown.
    target.mText = Utils.findOptionalViewAsType(source, R.id.text, "field 'mText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitialsHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
