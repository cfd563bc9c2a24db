/*
 * Assigns the empty-state view found by id in the row to RankingEmptyHolder's field. unbind clears
 * that field and the holder reference, and throws if it is called twice.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public class RankingEmptyHolder_ViewBinding implements Unbinder {
  public RankingEmptyHolder target;

  @UiThread
  public RankingEmptyHolder_ViewBinding(RankingEmptyHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout lacks this id.
    target.mEmpty = Utils.findOptionalViewAsType(source, R.id.empty, "field 'mEmpty'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpty = null;
  }
}
