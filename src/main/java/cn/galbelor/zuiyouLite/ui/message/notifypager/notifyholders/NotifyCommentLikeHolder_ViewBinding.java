/*
 * Binds the nine view fields of NotifyCommentLikeHolder from the row view by resource id. On
 * unbind it clears those fields and its own target reference.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class NotifyCommentLikeHolder_ViewBinding implements Unbinder {
    public NotifyCommentLikeHolder target;

    @UiThread
    public NotifyCommentLikeHolder_ViewBinding(NotifyCommentLikeHolder target, View source) {
        // Keeping target lets unbind reach the holder later, and also marks whether this binding
        // is still live.
        this.target = target;

        // Every lookup is optional: an id absent from the inflated layout leaves its field null
        // rather than throwing. Holder code reading these fields therefore has to cope with a
        // layout that lacks them.
        target.mAvatarsView = Utils.findOptionalViewAsType(source, R.id.avatars_view, "field 'mAvatarsView'", LikeHolderAvaterView.class);
        target.mLikeDes = Utils.findOptionalViewAsType(source, R.id.like_des, "field 'mLikeDes'", AppCompatTextView.class);
        target.mTime = Utils.findOptionalViewAsType(source, R.id.time, "field 'mTime'", AppCompatTextView.class);
        target.mContentContainer = Utils.findOptionalViewAsType(source, R.id.content_container, "field 'mContentContainer'", RelativeLayout.class);
        target.mThumbCover = Utils.findOptionalViewAsType(source, R.id.thumb_cover, "field 'mThumbCover'", WebImageView.class);
        target.mThumbBrief = Utils.findOptionalViewAsType(source, R.id.thumb_brief, "field 'mThumbBrief'", AppCompatTextView.class);
        target.mIconVideo = Utils.findOptionalViewAsType(source, R.id.icon_video, "field 'mIconVideo'", ImageView.class);
        target.mThumb = Utils.findOptionalViewAsType(source, R.id.thumb, "field 'mThumb'", FrameLayout.class);
        target.mNick = Utils.findOptionalViewAsType(source, R.id.nick, "field 'mNick'", NickView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyCommentLikeHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fields are nulled so the holder no longer refers to the views after unbinding.
        target.mAvatarsView = null;
        target.mLikeDes = null;
        target.mTime = null;
        target.mContentContainer = null;
        target.mThumbCover = null;
        target.mThumbBrief = null;
        target.mIconVideo = null;
        target.mThumb = null;
        target.mNick = null;
    }
}
