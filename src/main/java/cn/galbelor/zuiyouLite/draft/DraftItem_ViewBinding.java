/*
 * Wires DraftItem's bound views and click handlers by looking up required views by id in the
 * inflated source view, and unbind reverses this. Each lookup carries a description of the field
 * and method it serves, which is reported if the view is missing. Clicks go through
 * DebouncingOnClickListener to the matching DraftItem method. The three clickable views are kept
 * in fields so unbind can clear their listeners.
 */
package cn.galbelor.zuiyouLite.draft;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.HorizontalProgressView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import butterknife.internal.DebouncingOnClickListener;
import sg.selsavik.R;

public class DraftItem_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterward, which is how a second unbind is detected.
     */
    public DraftItem target;

    /**
     * These three views are kept only so unbind can detach their click listeners.
     */
    public View draftItemLayoutView;
    public View draftCancelView;
    public View loadingCancelView;

    /**
     * Must run on the UI thread. A missing id or a wrong view type makes the lookup throw, and the
     * fields after it are left unset.
     */
    @UiThread
    public DraftItem_ViewBinding(final DraftItem target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.draftItemLayout, "field 'draftItemLayout' and method 'onDraftItemLayout'");
        target.draftItemLayout = view;
        draftItemLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDraftItemLayout();
            }
        });
        target.progressDesc = Utils.findRequiredViewAsType(source, R.id.progressDesc, "field 'progressDesc'", TextView.class);
        target.draftIcon = Utils.findRequiredViewAsType(source, R.id.draft_icon, "field 'draftIcon'", WebImageView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.processView, "field 'progressView'", HorizontalProgressView.class);
        target.draftProgressLayout = Utils.findRequiredView(source, R.id.draft_progress_layout, "field 'draftProgressLayout'");
        target.draftRetryLayout = Utils.findRequiredView(source, R.id.draft_retry_layout, "field 'draftRetryLayout'");
        view = Utils.findRequiredView(source, R.id.draft_cancel, "field 'draftCancel' and method 'onDraftCancel'");
        target.draftCancel = view;
        draftCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDraftCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.loading_cancel, "field 'loadingCancel' and method 'onDraftSendingCancel'");
        // castView checks that the found view is a TextView before it is stored; the untyped view
        // is kept for the listener.
        target.loadingCancel = Utils.castView(view, R.id.loading_cancel, "field 'loadingCancel'", TextView.class);
        loadingCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDraftSendingCancel();
            }
        });
    }

    /**
     * target is nulled before any fields are cleared, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DraftItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.draftItemLayout = null;
        target.progressDesc = null;
        target.draftIcon = null;
        target.progressView = null;
        target.draftProgressLayout = null;
        target.draftRetryLayout = null;
        target.draftCancel = null;
        target.loadingCancel = null;

        draftItemLayoutView.setOnClickListener(null);
        draftItemLayoutView = null;
        draftCancelView.setOnClickListener(null);
        draftCancelView = null;
        loadingCancelView.setOnClickListener(null);
        loadingCancelView = null;
    }
}
