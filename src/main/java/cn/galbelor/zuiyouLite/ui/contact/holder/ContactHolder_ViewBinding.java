package cn.galbelor.zuiyouLite.ui.contact.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import app.ui.ViewFinder;

import sg.selsavik.R;

public class ContactHolder_ViewBinding implements Unbinder {
  public ContactHolder target;

  @UiThread
  public ContactHolder_ViewBinding(ContactHolder target, View source) {
    this.target = target;

    target.mAvatar = ViewFinder.findViewAsType(source, R.id.avatar, "field 'mAvatar'", AvatarView.class);
    target.mContactName = ViewFinder.findViewAsType(source, R.id.contactName, "field 'mContactName'", AppCompatTextView.class);
    target.mNickName = ViewFinder.findViewAsType(source, R.id.nickName, "field 'mNickName'", NickView.class);
    target.mFollow = ViewFinder.findViewAsType(source, R.id.follow, "field 'mFollow'", FollowButton.class);
    target.mInvite = ViewFinder.findViewAsType(source, R.id.invite, "field 'mInvite'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mContactName = null;
    target.mNickName = null;
    target.mFollow = null;
    target.mInvite = null;
  }
}
