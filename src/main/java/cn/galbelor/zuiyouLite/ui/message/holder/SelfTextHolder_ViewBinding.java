package cn.galbelor.zuiyouLite.ui.message.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import app.ui.ViewFinder;

import sg.selsavik.R;

/**
 * Fills SelfTextHolder's view fields from the item view. unbind clears them and may run only once.
 */
public class SelfTextHolder_ViewBinding implements Unbinder {
    public SelfTextHolder target;

    @UiThread
    public SelfTextHolder_ViewBinding(SelfTextHolder target, View source) {
        this.target = target;

        target.avatarView = ViewFinder.findViewAsType(source, R.ResIds.avatar_view, "field 'avatarView'", AvatarView.class);
        target.content = ViewFinder.findViewAsType(source, R.ResIds.content, "field 'content'", LineSpaceExtraCompatTextView.class);
        target.resend = ViewFinder.findView(source, R.ResIds.resend, "field 'resend'");
        // Bound as a plain View under the same progres id that the image holder uses.
        target.progress = ViewFinder.findView(source, R.ResIds.progres, "field 'progress'");

        target.failureTip = ViewFinder.findViewAsType(source, R.ResIds.failure_tip, "field 'failureTip'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfTextHolder target = this.target;
        // A second unbind throws. The target is cleared first so that any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.content = null;
        target.resend = null;
        target.progress = null;
        target.failureTip = null;
    }
}
