/*
 * Binds the three category rows of a DownloadingTaskActivity's layout to its onClick method. The
 * constructor looks up each row in source, keeps it in a field and gives it a debouncing listener
 * that passes the tapped view on. unbind drops the activity and the listeners; a second call
 * throws.
 */
package cn.galbelor.zuiyouLite.ui.me.download.Downloading;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.selsavik.R;

public class DownloadingTaskActivity_ViewBinding implements Unbinder {
    public DownloadingTaskActivity target;
    public View emosiLayout;
    public View musikLayout;
    public View muslimLayout;

    @UiThread
    public DownloadingTaskActivity_ViewBinding(final DownloadingTaskActivity activity, View source) {
        this.target = activity;

        View view;
        // ButterKnife's findRequiredView fails if the id is absent from source, naming the bound
        // method in its message.
        view = Utils.findRequiredView(source, R.id.emosiLinearLayout, "method 'onClick'");
        this.emosiLayout = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
        // opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.musikLinearLayout, "method 'onClick'");
        this.musikLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                activity.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.muslimLinearLayout, "method 'onClick'");
        this.muslimLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                activity.onClick(clickView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws instead of failing later on a null row.
        if (this.target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.emosiLayout.setOnClickListener(null);
        this.emosiLayout = null;
        this.musikLayout.setOnClickListener(null);
        this.musikLayout = null;
        this.muslimLayout.setOnClickListener(null);
        this.muslimLayout = null;

    }
}
