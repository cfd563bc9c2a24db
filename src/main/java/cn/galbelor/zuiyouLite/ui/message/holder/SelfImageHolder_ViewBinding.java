/*
 * Binds and releases the views of a SelfImageHolder. The constructor looks up each field's view by
 * id in the source view and assigns it, and unbind clears them all.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.CornerRelativeLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class SelfImageHolder_ViewBinding implements Unbinder {
    public SelfImageHolder target;

    @UiThread
    public SelfImageHolder_ViewBinding(SelfImageHolder target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null instead of throwing when the id is not in the
        // layout. A missing view therefore leaves its field null rather than failing the bind.
        target.avatarView = Utils.findOptionalViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarView.class);
        target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", WebImageView.class);
        target.resend = Utils.findOptionalViewAsType(source, R.id.resend, "field 'resend'", View.class);
        target.cornerRelativeLayout = Utils.findOptionalViewAsType(source, R.id.image_stroke, "field 'cornerRelativeLayout'"
                , CornerRelativeLayout.class);
        target.progress = Utils.findOptionalViewAsType(source, R.id.progres, "field 'progress'", ProgressBar.class);
        // image_item_gif is bound as a plain ImageView; initImgType and bind only toggle its
        // visibility.
        target.image_item_gif = Utils.findOptionalViewAsType(source, R.id.image_item_gif, "field 'image_item_gif'"
                , ImageView.class);

        target.failureTip = Utils.findOptionalViewAsType(source, R.id.failure_tip, "field 'failureTip'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfImageHolder target = this.target;
        // A second unbind throws, because target was already cleared. Nulling this.target first
        // makes this check fire on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resetting each field to null drops the holder's references to the views.
        target.avatarView = null;
        target.image = null;
        target.resend = null;
        target.cornerRelativeLayout = null;
        target.progress = null;
        target.image_item_gif = null;
        target.failureTip = null;
    }
}
