package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.ui.ViewFinder;

import sg.selsavik.R;

/**
 * Binds the holder's view fields to their ids in the item layout, and clears them again on unbind.
 */
public class NotifyPostLikeHolder_ViewBinding implements Unbinder {
    public NotifyPostLikeHolder target;

    @UiThread
    public NotifyPostLikeHolder_ViewBinding(NotifyPostLikeHolder target, View source) {
        this.target = target;

        target.mAvatarsView = ViewFinder.findViewAsType(source, R.ResIds.avatars_view, "field 'mAvatarsView'", LikeHolderAvaterView.class);
        target.mLikeDes = ViewFinder.findViewAsType(source, R.ResIds.like_des, "field 'mLikeDes'", AppCompatTextView.class);
        target.mTime = ViewFinder.findViewAsType(source, R.ResIds.time, "field 'mTime'", AppCompatTextView.class);
        target.mContentContainer = ViewFinder.findViewAsType(source, R.ResIds.content_container, "field 'mContentContainer'", RelativeLayout.class);
        target.mThumbCover = ViewFinder.findViewAsType(source, R.ResIds.thumb_cover, "field 'mThumbCover'", WebImageView.class);
        target.mThumbBrief = ViewFinder.findViewAsType(source, R.ResIds.thumb_brief, "field 'mThumbBrief'", AppCompatTextView.class);
        target.mIconVideo = ViewFinder.findViewAsType(source, R.ResIds.icon_video, "field 'mIconVideo'", ImageView.class);
        target.mThumb = ViewFinder.findViewAsType(source, R.ResIds.thumb, "field 'mThumb'", FrameLayout.class);
        target.mNick = ViewFinder.findViewAsType(source, R.ResIds.nick, "field 'mNick'", NickView.class);
        target.fromDes = ViewFinder.findViewAsType(source, R.ResIds.from_des, "field 'fromDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Can run only once: target is nulled first, so a second call throws. Nulling the fields
        // drops the holder's references to the views.
        NotifyPostLikeHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mAvatarsView = null;
            target.mLikeDes = null;
            target.mTime = null;
            target.mContentContainer = null;
            target.mThumbCover = null;
            target.mThumbBrief = null;
            target.mIconVideo = null;
            target.mThumb = null;
            target.mNick = null;
            target.fromDes = null;
        }
    }
}
