/*
 * Wires RatingDialog's fields and click handling to the views of an inflated layout, in
 * ButterKnife's binding form. The constructor looks up each required view by id, casts it into the
 * target's field, and sends cancel and confirm clicks to target.onClick. unbind undoes this once,
 * clearing the fields and listeners.
 */
package cn.galbelor.zuiyouLite.ui.dialog;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.StarRatingBar;

import sg.selsavik.R;
import app.ui.ThrottledClickListener;

public class RatingDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws IllegalStateException.
     */
    public RatingDialog target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    public View cancelView;
    public View confirmView;

    @UiThread
    public RatingDialog_ViewBinding(RatingDialog target, View source) {
        this.target = target;

        // The findRequired helpers fail with an error naming the field if the id is missing or the
        // view's type does not match.
        target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", StarRatingBar.class);
        target.mSuggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'mSuggestion'", AppCompatTextView.class);
        target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", AppCompatEditText.class);
        View view;
        // The same view serves as the mCancel field and the click source, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", AppCompatTextView.class);
        cancelView = view;
        // The click reaches target.onClick through ThrottledClickListener's onThrottledClick
        // callback, not a plain onClick.
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View param1View) {
                target.onClick(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", AppCompatTextView.class);
        confirmView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View param1View) {
                target.onClick(param1View);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RatingDialog target = this.target;
        // This guard keeps the clearing from running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRating = null;
        target.mSuggestion = null;
        target.mReason = null;
        target.mCancel = null;
        target.mConfirm = null;

        // Removing the listeners means the views no longer hold handlers that reference the
        // dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
