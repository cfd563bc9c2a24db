/*
 * ButterKnife binding that looks up the action bar, divider and web container in the source view
 * and stores them in the target's fields; unbind clears those fields and drops the target.
 */
package cn.galbelor.zuiyouLite.ui.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.selsavik.R;

/**
 * Binds the web page's action bar, divider and web view container to AbstractWebActivity (and so
 * to WebActivity, which ButterKnife resolves to this binding).
 */
public class AbstractWebActivity_ViewBinding implements Unbinder {
    public AbstractWebActivity target;

    @UiThread
    public AbstractWebActivity_ViewBinding(AbstractWebActivity target, View source) {
        this.target = target;

        // The required lookups throw when an id is missing from the source, and the typed ones
        // also throw when the view found is not a FrameLayout.
        target.action_bar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'action_bar'", FrameLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.webContainer = Utils.findRequiredViewAsType(source, R.id.webContainer, "field 'webContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbstractWebActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.action_bar = null;
        target.divider = null;
        target.webContainer = null;
    }
}
