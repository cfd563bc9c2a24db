/*
 * Binds the five annotated fields of SettingPushActivity to views in source. Each lookup fails if
 * its id is missing, and findRequiredViewAsType also checks that the view is of the expected
 * class, CommonNavBar or SwitchSettingItem. No listeners are attached here; the activity wires its
 * switches itself. unbind nulls its target reference first, so a second call throws, and then
 * clears every bound field on the activity.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

public class SettingPushActivity_ViewBinding implements Unbinder {

  public SettingPushActivity target;

  @UiThread
  public SettingPushActivity_ViewBinding(SettingPushActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", CommonNavBar.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'mRecommend'", SwitchSettingItem.class);
    target.mReview = Utils.findRequiredViewAsType(source, R.id.review, "field 'mReview'", SwitchSettingItem.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", SwitchSettingItem.class);
    target.mSyncContact = Utils.findRequiredViewAsType(source, R.id.sync_contact, "field 'mSyncContact'", SwitchSettingItem.class);
    target.mAttentionReply = Utils.findRequiredViewAsType(source, R.id.attention_reply, "field 'mAttentionReply'", SwitchSettingItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the views.
    target.navBar = null;
    target.mRecommend = null;
    target.mReview = null;
    target.mMessage = null;
    target.mSyncContact = null;
    target.mAttentionReply = null;
  }
}
