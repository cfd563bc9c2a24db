/*
 * Binds doneButton to the view with id R.id.done, failing through Utils.findRequiredViewAsType if
 * that view is missing, and clears it on unbind.
 */
package cn.galbelor.zuiyouLite.feature.account.login;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.ui.me.edit.EditInfoActivity_ViewBinding;

import butterknife.internal.Utils;

import sg.selsavik.R;

public class LoginEditActivity_ViewBinding extends EditInfoActivity_ViewBinding {
  /**
   * Kept separately from the base binding's target so this class can clear its own field.
   */
  public LoginEditActivity target2;

  @UiThread
  public LoginEditActivity_ViewBinding(LoginEditActivity target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.doneButton = Utils.findRequiredViewAsType(source, R.id.done, "field 'doneButton'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LoginEditActivity target2 = this.target2;
    // Calling unbind a second time throws, because the first call nulls target2.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.doneButton = null;

    // The base fields are cleared only after this class's own field.
    super.unbind();
  }
}
