package cn.galbelor.zuiyouLite.ui.message.holder;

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

import app.ui.ViewFinder;

import sg.selsavik.R;

/**
 * Fills SelfImageHolder's view fields from the item view. unbind clears them and may run only
 * once.
 */
public class SelfImageHolder_ViewBinding implements Unbinder {
    public SelfImageHolder target;

    @UiThread
    public SelfImageHolder_ViewBinding(SelfImageHolder target, View source) {
        this.target = target;

        target.avatarView = ViewFinder.findViewAsType(source, R.ResIds.avatar_view, "field 'avatarView'", AvatarView.class);
        target.image = ViewFinder.findViewAsType(source, R.ResIds.image, "field 'image'", WebImageView.class);
        // resend is bound as a plain View. Only its visibility and clicks are used.
        target.resend = ViewFinder.findView(source, R.ResIds.resend, "field 'resend'");
        // Bound from the image_stroke id. initCover sets its stroke color.
        target.cornerRelativeLayout = ViewFinder.findViewAsType(source, R.ResIds.image_stroke, "field 'cornerRelativeLayout'"
                , CornerRelativeLayout.class);
        target.progress = ViewFinder.findViewAsType(source, R.ResIds.progres, "field 'progress'", ProgressBar.class);
        target.image_item_gif = ViewFinder.findViewAsType(source, R.ResIds.image_item_gif, "field 'image_item_gif'"
                , ImageView.class);

        target.failureTip = ViewFinder.findViewAsType(source, R.ResIds.failure_tip, "field 'failureTip'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfImageHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.avatarView = null;
        target.image = null;
        target.resend = null;
        target.cornerRelativeLayout = null;
        target.progress = null;
        target.image_item_gif = null;
        target.failureTip = null;
    }
}
