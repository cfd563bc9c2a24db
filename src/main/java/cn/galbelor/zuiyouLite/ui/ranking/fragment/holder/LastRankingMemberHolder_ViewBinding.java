/*
 * Wires LastRankingMemberHolder's view fields to the views of a row layout and clears them again.
 * The constructor looks up each id in the source view and assigns the result straight into the
 * holder's package-private fields. unbind nulls those fields and drops the holder reference, so it
 * can succeed only once per binding.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public class LastRankingMemberHolder_ViewBinding implements Unbinder {
  public LastRankingMemberHolder target;

  @UiThread
  public LastRankingMemberHolder_ViewBinding(LastRankingMemberHolder target, View source) {
    this.target = target;

    // Optional lookups give null for an id missing from the layout instead of throwing, and each
    // found view is cast to the given class.
    target.mIndex = Utils.findOptionalViewAsType(source, R.id.index, "field 'mIndex'", AppCompatTextView.class);
    target.mAvatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'mAvatar'", AvatarView.class);
    target.mName = Utils.findOptionalViewAsType(source, R.id.name, "field 'mName'", NickView.class);
    target.mPostCount = Utils.findOptionalViewAsType(source, R.id.post_count, "field 'mPostCount'", AppCompatTextView.class);
    target.mFollow = Utils.findOptionalViewAsType(source, R.id.follow, "field 'mFollow'", FollowButton.class);
    target.mSpark = Utils.findOptionalViewAsType(source, R.id.spark, "field 'mSpark'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastRankingMemberHolder target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex = null;
    target.mAvatar = null;
    target.mName = null;
    target.mPostCount = null;
    target.mFollow = null;
    target.mSpark = null;
  }
}
