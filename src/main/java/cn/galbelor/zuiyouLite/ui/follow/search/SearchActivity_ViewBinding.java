/*
 * Binds the views of SearchActivity's search screen. The constructor looks up each required view
 * in the source layout, stores it in the activity's fields, and routes taps on the clear and
 * cancel views through ThrottledClickListener to the activity's onClick. unbind reverses all of
 * it: it nulls the activity fields, detaches both listeners, and drops its own references.
 * Unbinding a second time throws.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.follow.search.widget.SearchHistoryView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;
    /**
     * Kept only so unbind can detach the click listener; the same view is also stored as mClear on
     * the activity.
     */
    public View clearView;
    /**
     * The cancel view has no activity field, so this reference is the only handle for removing its
     * listener.
     */
    public View cancelView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        // Butterknife's findRequired* calls throw if the id is missing from the layout, naming the
        // field in the message.
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClick'");
        target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
        this.clearView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                target.onClick(v);
            }
        });
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager2.class);
        target.mSearch = Utils.findRequiredView(source, R.id.search, "field 'mSearch'");
        target.mHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistory'", SearchHistoryView.class);
        // Looked up only to attach the click handler; the activity never stores it.
        View view2 = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        this.cancelView = view2;
        view2.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // target doubles as the bound flag, so a second unbind fails here instead of dereferencing
        // the cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEdit = null;
        target.mClear = null;
        target.mIndicator = null;
        target.mPager = null;
        target.mSearch = null;
        target.mHistory = null;
        // Listeners are removed so the views no longer hold the anonymous listeners, which capture
        // the activity.
        this.clearView.setOnClickListener(null);
        this.clearView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
