/*
 * Connects the holder's view fields to an inflated row and disconnects them again. The constructor
 * finds each id under source, checks its class and assigns the view to the matching target field.
 * The field name is passed so that a missing or wrongly typed view fails with a message naming it.
 * unbind clears the same eight fields and the target reference.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class NotifyCommentDislikeHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public NotifyCommentDislikeHolder target;

    /**
     * Runs on the UI thread. source must contain all eight ids, or the lookup for the first
     * missing one throws.
     */
    @UiThread
    public NotifyCommentDislikeHolder_ViewBinding(NotifyCommentDislikeHolder target, View source) {
        this.target = target;

        target.mAvatarsView = Utils.findRequiredViewAsType(source, R.id.avatars_view, "field 'mAvatarsView'", AvatarView.class);
        target.mDislikeDes = Utils.findRequiredViewAsType(source, R.id.like_des, "field 'mDislikeDes'", AppCompatTextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", AppCompatTextView.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", RelativeLayout.class);
        target.mThumbCover = Utils.findRequiredViewAsType(source, R.id.thumb_cover, "field 'mThumbCover'", WebImageView.class);
        target.mThumbBrief = Utils.findRequiredViewAsType(source, R.id.thumb_brief, "field 'mThumbBrief'", AppCompatTextView.class);
        target.mIconVideo = Utils.findRequiredViewAsType(source, R.id.icon_video, "field 'mIconVideo'", ImageView.class);
        target.mThumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'mThumb'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the holder's fields can
        // still be cleared afterwards. A second call finds null and throws.
        NotifyCommentDislikeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view reference means the holder no longer keeps the unbound row's views
        // reachable.
        target.mAvatarsView = null;
        target.mDislikeDes = null;
        target.mTime = null;
        target.mContentContainer = null;
        target.mThumbCover = null;
        target.mThumbBrief = null;
        target.mIconVideo = null;
        target.mThumb = null;
    }
}
