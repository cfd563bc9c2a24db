/*
 * Ties an ActivityStatusFloatWa to the views of its inflated layout and unties them again. The
 * constructor looks up each status_float_wa_* id under source and stores the view in the matching
 * field. unbind nulls those fields and the held target. Construct it on the UI thread once per
 * inflated layout, and call unbind at most once.
 */
package cn.galbelor.zuiyouLite.status.other;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.publisher.TouchListenerView;

import sg.selsavik.R;

public class ActivityStatusFloatWa_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    public ActivityStatusFloatWa target;

    @UiThread
    public ActivityStatusFloatWa_ViewBinding(ActivityStatusFloatWa target, View source) {
        this.target = target;

        // With optional lookups, a field stays null when its id is missing instead of throwing.
        // The quoted string names the field in the error raised when a view has the wrong type.
        target.rootLayout = Utils.findOptionalViewAsType(source, R.id.status_float_wa_root, "field 'rootLayout'", View.class);
        target.listenerView = Utils.findOptionalViewAsType(source, R.id.status_float_wa_back, "field 'listenerView'", TouchListenerView.class);

        target.layoutShow = Utils.findOptionalViewAsType(source, R.id.status_float_wa_show, "field 'layoutShow'", View.class);
        target.showWa = Utils.findOptionalViewAsType(source, R.id.status_float_wa_show_wa, "field 'showWa'", View.class);
        target.showClose = Utils.findOptionalViewAsType(source, R.id.status_float_wa_show_close, "field 'showClose'", View.class);

        target.layoutGuide = Utils.findOptionalViewAsType(source, R.id.status_float_wa_guide, "field 'layoutGuide'", View.class);
        target.guideHide = Utils.findOptionalViewAsType(source, R.id.status_float_wa_guide_hide, "field 'guideHide'", View.class);
        target.guideWa = Utils.findOptionalViewAsType(source, R.id.status_float_wa_guide_wa, "field 'guideWa'", View.class);
        target.guideClose = Utils.findOptionalViewAsType(source, R.id.status_float_wa_guide_close, "field 'guideClose'", View.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityStatusFloatWa target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rootLayout = null;
        target.listenerView = null;

        target.layoutShow = null;
        target.showWa = null;
        target.showClose = null;

        target.layoutGuide = null;
        target.guideHide = null;
        target.guideWa = null;
        target.guideClose = null;
    }
}
