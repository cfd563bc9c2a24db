/*
 * Binds MainActivity's pager, tab indicator and like-hint ViewStub from a root view, then clears
 * them again on unbind. unbind nulls the three target fields and throws if it is called a second
 * time.
 */
package cn.galbelor.zuiyouLite.ui.main;


import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.TabIndicator;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // so the layout must contain all three views.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager2.class);
        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicator.class);
        target.likeHint = Utils.findRequiredViewAsType(source, R.id.like_hint, "field 'likeHint'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mTabIndicator = null;
        target.likeHint = null;
    }
}
