/*
 * Binds the views of a SelfTextHolder by id from the source view, and clears them again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

public class SelfTextHolder_ViewBinding implements Unbinder {
    public SelfTextHolder target;

    @UiThread
    public SelfTextHolder_ViewBinding(SelfTextHolder target, View source) {
        this.target = target;

        target.avatarView = Utils.findOptionalViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarView.class);
        target.content = Utils.findOptionalViewAsType(source, R.id.content, "field 'content'", LineSpaceExtraCompatTextView.class);
        target.resend = Utils.findOptionalViewAsType(source, R.id.resend, "field 'resend'", View.class);
        // progress is looked up as a plain View, matching its field type, while the image binding
        // looks up the same id as a ProgressBar.
        target.progress = Utils.findOptionalViewAsType(source, R.id.progres, "field 'progress'", View.class);

        // An id missing from the layout leaves failureTip null rather than throwing.
        target.failureTip = Utils.findOptionalViewAsType(source, R.id.failure_tip, "field 'failureTip'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfTextHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field is reset to null so the holder stops referencing the views.
        target.avatarView = null;
        target.content = null;
        target.resend = null;
        target.progress = null;
        target.failureTip = null;
    }
}
