/*
 * Wires NotifyFansAddHolder's five view fields to their views in the row layout and clears them
 * again. The constructor looks each view up by id in source and casts it to the field's type.
 * unbind may be called only once, after which the holder no longer points at the views.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public class NotifyFansAddHolder_ViewBinding implements Unbinder {
  public NotifyFansAddHolder holder;

  @UiThread
  public NotifyFansAddHolder_ViewBinding(NotifyFansAddHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the layout must contain all five ids.
    holder.mAvaterViews = Utils.findRequiredViewAsType(source, R.id.avatars_view, "field 'mAvaterViews'", LikeHolderAvaterView.class);
    holder.mTextDesc = Utils.findRequiredViewAsType(source, R.id.like_des, "field 'mTextDesc'", AppCompatTextView.class);
    holder.mNick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", NickView.class);
    holder.mTextTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTextTime'", AppCompatTextView.class);
    holder.mFolow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFolow'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyFansAddHolder holder = this.holder;
    // A second unbind throws because the first one already set holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mAvaterViews = null;
    holder.mTextDesc = null;
    holder.mNick = null;
    holder.mTextTime = null;
    holder.mFolow = null;
  }
}
