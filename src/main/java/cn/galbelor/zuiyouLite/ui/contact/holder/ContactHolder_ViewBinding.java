/*
 * Attaches the five views of a contact row to ContactHolder's fields, each looked up by id in the
 * inflated item view, and nulls all five again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.contact.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public class ContactHolder_ViewBinding implements Unbinder {
  public ContactHolder target;

  @UiThread
  public ContactHolder_ViewBinding(ContactHolder target, View source) {
    this.target = target;

    // Each lookup yields null instead of throwing when its id is missing, so a layout without that
    // view leaves the field null.
    target.mAvatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'mAvatar'", AvatarView.class);
    target.mContactName = Utils.findOptionalViewAsType(source, R.id.contactName, "field 'mContactName'", AppCompatTextView.class);
    target.mNickName = Utils.findOptionalViewAsType(source, R.id.nickName, "field 'mNickName'", NickView.class);
    target.mFollow = Utils.findOptionalViewAsType(source, R.id.follow, "field 'mFollow'", FollowButton.class);
    target.mInvite = Utils.findOptionalViewAsType(source, R.id.invite, "field 'mInvite'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactHolder target = this.target;
    // Guards against unbinding twice: target is cleared on the first call, so a repeated call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mContactName = null;
    target.mNickName = null;
    target.mFollow = null;
    target.mInvite = null;
  }
}
