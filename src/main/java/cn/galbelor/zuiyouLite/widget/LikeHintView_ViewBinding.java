/*
 * Fills and clears the two view fields of LikeHintView. The constructor looks both ids up in the
 * source view, and unbind nulls them together with its own target reference.
 */
package cn.galbelor.zuiyouLite.widget;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public class LikeHintView_ViewBinding implements Unbinder {
    public LikeHintView target;

    @UiThread
    public LikeHintView_ViewBinding(LikeHintView target, View source) {
        this.target = target;

        // Optional lookups leave a field null rather than failing when the id is missing from the
        // layout.
        target.mLikeAnimationView = Utils.findOptionalViewAsType(source, R.id.double_like_animation, "field 'mLikeAnimationView'", LottieAnimationExView.class);
        target.container = Utils.findOptionalViewAsType(source, R.id.ll_like_hint_container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeHintView target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLikeAnimationView = null;
        target.container = null;
    }
}
