/*
 * Butter Knife style binder that fills MydownloadActivity's view fields from the source view and
 * clears them again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.me.download;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.selsavik.R;

public class MydownloadActivity_ViewBinding implements Unbinder {
  public MydownloadActivity target;

  @UiThread
  public MydownloadActivity_ViewBinding(MydownloadActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout, whereas back and tv_setting use
    // plain findViewById and may be left null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.back = source.findViewById(R.id.back);
    target.tv_setting = source.findViewById(R.id.tv_setting);
    target.viewOpenApksList = Utils.findRequiredView(source, R.id.download_apk_entry_container, "field 'viewOpenApksList'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MydownloadActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.back = null;
    target.tv_setting = null;
    target.viewOpenApksList = null;
  }
}
