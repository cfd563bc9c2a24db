/*
 * Holds the ButterKnife click bindings for DiscoveryTrendHolder. The constructor finds three
 * required views and gives each a debouncing listener that forwards to target.onClick. The view
 * references are kept so unbind can detach those listeners later. unbind clears the target, each
 * listener and each view reference; a second call throws.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.selsavik.R;

public class DiscoveryTrendHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to mark the binding as cleared.
     */
    public DiscoveryTrendHolder target;
    public View emotionView;
    public View musicView;
    public View muslimView;

    @UiThread
    public DiscoveryTrendHolder_ViewBinding(final DiscoveryTrendHolder target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the bound method in its error message.
        View view = Utils.findRequiredView(source, R.id.emotion, "method 'onClick'");
        this.emotionView = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession
        // before forwarding to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.music, "method 'onClick'");
        this.musicView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.muslim, "method 'onClick'");
        this.muslimView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each listener is detached before its view reference is dropped, so the views no longer
        // call back into the holder.
        this.emotionView.setOnClickListener(null);
        this.emotionView = null;
        this.musicView.setOnClickListener(null);
        this.musicView = null;
        this.muslimView.setOnClickListener(null);
        this.muslimView = null;
    }
}
