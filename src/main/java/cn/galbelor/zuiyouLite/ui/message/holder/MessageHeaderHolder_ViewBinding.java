/*
 * Binds the seven view fields of a MessageHeaderHolder to views under a source root and clears
 * them on unbind. Every lookup is required, so a layout missing any of these ids, or holding a
 * view of another class where a type is named, fails at construction. unbind works once: it drops
 * the target first and then nulls each field, and a second call throws because the target is
 * already null.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.ItemMessageButton;

import sg.selsavik.R;

public class MessageHeaderHolder_ViewBinding implements Unbinder {
  public MessageHeaderHolder target;

  @UiThread
  public MessageHeaderHolder_ViewBinding(MessageHeaderHolder target, View source) {
    this.target = target;

    target.mLikeBtn = Utils.findRequiredViewAsType(source, R.id.msg_head_like, "field 'mLikeBtn'", ItemMessageButton.class);
    target.mChatBtn = Utils.findRequiredViewAsType(source, R.id.msg_head_chat, "field 'mChatBtn'", ItemMessageButton.class);
    target.mFansBtn = Utils.findRequiredViewAsType(source, R.id.msg_head_fans, "field 'mFansBtn'", ItemMessageButton.class);
    // The banner and its close control are declared as View in the holder, so their class is not
    // checked.
    target.mPushRemind = Utils.findRequiredView(source, R.id.push_remind, "field 'mPushRemind'");
    target.mPushRemindClose = Utils.findRequiredView(source, R.id.push_remind_close, "field 'mPushRemindClose'");
    target.mPushContent = Utils.findRequiredViewAsType(source, R.id.push_content, "field 'mPushContent'", TextView.class);
    target.mPushButton = Utils.findRequiredViewAsType(source, R.id.push_button, "field 'mPushButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHeaderHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.mLikeBtn = null;
    target.mChatBtn = null;
    target.mFansBtn = null;
    target.mPushRemind = null;
    target.mPushRemindClose = null;
    target.mPushContent = null;
    target.mPushButton = null;
  }
}
