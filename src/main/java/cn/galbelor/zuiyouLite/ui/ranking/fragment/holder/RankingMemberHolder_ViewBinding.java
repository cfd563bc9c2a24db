/*
 * Fills the six view fields of a ranking member row by id and sets them back to null in unbind. No
 * listeners are attached, because the holder sets its own in setData.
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

public class RankingMemberHolder_ViewBinding implements Unbinder {
  public RankingMemberHolder target;

  /**
   * Each lookup fills one holder field directly from the source view with the given type.
   */
  @UiThread
  public RankingMemberHolder_ViewBinding(RankingMemberHolder target, View source) {
    this.target = target;

    target.mIndex = Utils.findOptionalViewAsType(source, R.id.index, "field 'mIndex'", AppCompatTextView.class);
    target.mAvatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'mAvatar'", AvatarView.class);
    target.mName = Utils.findOptionalViewAsType(source, R.id.name, "field 'mName'", NickView.class);
    target.mPostCount = Utils.findOptionalViewAsType(source, R.id.post_count, "field 'mPostCount'", AppCompatTextView.class);
    target.mFollow = Utils.findOptionalViewAsType(source, R.id.follow, "field 'mFollow'", FollowButton.class);
    target.mSpark = Utils.findOptionalViewAsType(source, R.id.spark, "field 'mSpark'", AppCompatImageView.class);
  }

  /**
   * It can be called only once, because target is cleared first and a later call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankingMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the views themselves keep whatever listeners setData
    // gave them.
    target.mIndex = null;
    target.mAvatar = null;
    target.mName = null;
    target.mPostCount = null;
    target.mFollow = null;
    target.mSpark = null;
  }
}
