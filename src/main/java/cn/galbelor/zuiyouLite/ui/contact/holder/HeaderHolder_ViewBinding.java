/*
 * Attaches mContacts to a HeaderHolder and routes clicks on the whatsapp view to
 * HeaderHolder.onClick. unbind clears both and throws if it is called twice.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class HeaderHolder_ViewBinding implements Unbinder {
  public HeaderHolder target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  public View whatsAppView;

  @UiThread
  public HeaderHolder_ViewBinding(final HeaderHolder target, View source) {
    this.target = target;

    target.mContacts = Utils.findOptionalViewAsType(source, R.id.contacts, "field 'mContacts'", LinearLayout.class);
    View view;
    view = Utils.findOptionalViewAsType(source, R.id.whatsapp, "method 'onClick'", View.class);
    whatsAppView = view;
    // The listener's onThrottledClick forwards to target.onClick, the method annotated with
    // @OnClick.
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContacts = null;

    // Detaching the listener drops its reference to the holder captured above.
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
  }
}
