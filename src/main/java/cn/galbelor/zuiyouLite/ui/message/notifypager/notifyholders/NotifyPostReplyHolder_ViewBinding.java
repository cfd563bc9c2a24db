/*
 * Attaches the views of a post-reply notification row to the fields of a NotifyPostReplyHolder and
 * later detaches them. The constructor fills every field from the given root view, and unbind
 * clears the same fields. The two lists must therefore be kept in step whenever a field is added
 * or removed.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;



import sg.selsavik.R;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

public class NotifyPostReplyHolder_ViewBinding implements Unbinder {
  public NotifyPostReplyHolder target;

  @UiThread
  public NotifyPostReplyHolder_ViewBinding(NotifyPostReplyHolder target, View source) {
    this.target = target;

    // Each lookup is optional: when the layout lacks an id, the field is left null instead of
    // raising an error, so the holder may see null for any of these fields.
    target.mAvaterViews = Utils.findOptionalViewAsType(source, R.id.avatars_view, "field 'mAvaterViews'", LikeHolderAvaterView.class);
    target.mTextDesc = Utils.findOptionalViewAsType(source, R.id.like_des, "field 'mTextDesc'", AppCompatTextView.class);
    target.mNick = Utils.findOptionalViewAsType(source, R.id.nick, "field 'mNick'", NickView.class);
    target.mTextTime = Utils.findOptionalViewAsType(source, R.id.time, "field 'mTextTime'", AppCompatTextView.class);
    target.mThumbView = Utils.findOptionalViewAsType(source, R.id.thumb_cover, "field 'mThumbView'", WebImageView.class);
    target.mThumbBrief = Utils.findOptionalViewAsType(source, R.id.thumb_brief, "field 'mThumbBrief'", AppCompatTextView.class);
    target.mThumbVideoIcon = Utils.findOptionalViewAsType(source, R.id.icon_video, "field 'mThumbVideoIcon'", ImageView.class);
    target.reply = Utils.findOptionalViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    target.fromDes = Utils.findOptionalViewAsType(source, R.id.from_des, "field 'fromDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyPostReplyHolder target = this.target;
    // Because target is cleared right after this check, a second unbind call always reaches the
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvaterViews = null;
    target.mTextDesc = null;
    target.mNick = null;
    target.mTextTime = null;
    target.mThumbView = null;
    target.mThumbBrief = null;
    target.mThumbVideoIcon = null;
    target.reply = null;
    target.fromDes = null;
  }
}
