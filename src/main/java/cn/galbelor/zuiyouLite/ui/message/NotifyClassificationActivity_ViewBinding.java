/*
 * Connects NotifyClassificationActivity's toolbar field to the R.id.notify_toolbar view under a
 * given root, and clears it again on unbind; findRequiredViewAsType fails if that view is absent
 * or of another type.
 */
package cn.galbelor.zuiyouLite.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.NotifyToolbarView;

import sg.selsavik.R;

public class NotifyClassificationActivity_ViewBinding implements Unbinder {
    public NotifyClassificationActivity target;

    @UiThread
    public NotifyClassificationActivity_ViewBinding(NotifyClassificationActivity target, View source) {
        this.target = target;

        target.notifyToolbar = Utils.findRequiredViewAsType(source, R.id.notify_toolbar, "field 'notifyToolbar'", NotifyToolbarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyClassificationActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyToolbar = null;
    }
}
