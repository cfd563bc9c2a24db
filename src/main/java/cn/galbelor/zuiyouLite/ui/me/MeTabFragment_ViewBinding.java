/*
 * Binds MeTabFragment's views and its login click handler. The constructor fills four fragment
 * fields from the source layout and hooks the login view to the fragment's onClick. unbind clears
 * those fields and detaches the handler. The login view is held by this binding rather than the
 * fragment so that unbind can remove its listener.
 */
package cn.galbelor.zuiyouLite.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.user.member.MeTabToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

public class MeTabFragment_ViewBinding implements Unbinder {
  private MeTabFragment target;

  /**
   * Kept only so unbind can clear the click listener set on it.
   */
  private View loginView;

  @UiThread
  public MeTabFragment_ViewBinding(final MeTabFragment target, View source) {
    this.target = target;

    View view;
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", CustomEmptyView.class);
    target.mUnregisterContainer = Utils.findRequiredViewAsType(source, R.id.unregister_container, "field 'mUnregisterContainer'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MeTabToolbar.class);
    // The login view has no fragment field and is looked up only to attach the handler. The quoted
    // text names the method in any missing-view error.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragment = null;
    target.mEmpty = null;
    target.mUnregisterContainer = null;
    target.mToolbar = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment, which
    // would otherwise stay reachable through the view.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
