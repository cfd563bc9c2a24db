/*
 * Connects SettingPrivacyActivity to its layout. The constructor looks up the block_list and back
 * views in source, failing if either is missing, and gives each a debouncing listener that
 * forwards to target.onClick(View). Both views are kept in fields so that unbind can detach their
 * listeners. unbind clears target first, so a second call throws.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.selsavik.R;

public class SettingPrivacyActivity_ViewBinding implements Unbinder {

  public SettingPrivacyActivity target;

  public View viewBlockList;

  public View viewBack;

  @UiThread
  public SettingPrivacyActivity_ViewBinding(final SettingPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.block_list, "method 'onClick'");
    viewBlockList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBlockList.setOnClickListener(null);
    viewBlockList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
