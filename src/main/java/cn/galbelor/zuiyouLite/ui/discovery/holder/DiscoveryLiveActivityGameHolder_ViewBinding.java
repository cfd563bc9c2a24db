/*
 * Injects and releases the five views of the live game holder. The constructor looks up each view
 * by id in the source view and casts it to its field's type. unbind nulls all five fields and
 * clears the target.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.selsavik.R;

public class DiscoveryLiveActivityGameHolder_ViewBinding implements Unbinder {
  public DiscoveryLiveActivityGameHolder target;

  @UiThread
  public DiscoveryLiveActivityGameHolder_ViewBinding(DiscoveryLiveActivityGameHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one, so every one of these ids must exist in the holder's layout
    // for construction to succeed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.live_game_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.getCoin = Utils.findRequiredViewAsType(source, R.id.live_game_to_get_coin, "field 'getCoin'", FrameLayout.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.live_game_red_dot, "field 'redDot'", AppCompatImageView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", AppCompatTextView.class);
    target.liveSubtitle = Utils.findRequiredViewAsType(source, R.id.live_subtitle, "field 'liveSubtitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryLiveActivityGameHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After release the holder keeps no references to these views.
    target.recyclerView = null;
    target.getCoin = null;
    target.redDot = null;
    target.liveTitle = null;
    target.liveSubtitle = null;
  }
}
