/*
 * Assigns each view field of a NotifyPostLikeHolder by looking up its id under the source view,
 * and clears them again in unbind. Lookups use ButterKnife's optional form, so an id missing from
 * the layout leaves the field null instead of throwing. The quoted field names are used only in
 * ButterKnife's error message when a found view has the wrong type.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;


import butterknife.internal.Utils;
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

import sg.selsavik.R;

public class NotifyPostLikeHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
     */
    public NotifyPostLikeHolder target;

    @UiThread
    public NotifyPostLikeHolder_ViewBinding(NotifyPostLikeHolder target, View source) {
        this.target = target;

        // The avatar and description are looked up first, but the lookups are independent, so
        // their order carries no meaning.
        target.mAvatarsView = Utils.findOptionalViewAsType(source, R.id.avatars_view, "field 'mAvatarsView'", LikeHolderAvaterView.class);
        target.mLikeDes = Utils.findOptionalViewAsType(source, R.id.like_des, "field 'mLikeDes'", AppCompatTextView.class);
        target.mTime = Utils.findOptionalViewAsType(source, R.id.time, "field 'mTime'", AppCompatTextView.class);
        target.mContentContainer = Utils.findOptionalViewAsType(source, R.id.content_container, "field 'mContentContainer'", RelativeLayout.class);
        target.mThumbCover = Utils.findOptionalViewAsType(source, R.id.thumb_cover, "field 'mThumbCover'", WebImageView.class);
        target.mThumbBrief = Utils.findOptionalViewAsType(source, R.id.thumb_brief, "field 'mThumbBrief'", AppCompatTextView.class);
        target.mIconVideo = Utils.findOptionalViewAsType(source, R.id.icon_video, "field 'mIconVideo'", ImageView.class);
        target.mThumb = Utils.findOptionalViewAsType(source, R.id.thumb, "field 'mThumb'", FrameLayout.class);
        target.mNick = Utils.findOptionalViewAsType(source, R.id.nick, "field 'mNick'", NickView.class);
        target.fromDes = Utils.findOptionalViewAsType(source, R.id.from_des, "field 'fromDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled before the holder's views are released.
        NotifyPostLikeHolder target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of silently clearing nothing.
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
