/*
 * Looks up the Banner by id into BannerCommunity.mBanner when constructed, and nulls it on unbind.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder.community;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.banner.Banner;

import sg.selsavik.R;

public class BannerCommunity_ViewBinding implements Unbinder {
    public BannerCommunity target;

    @UiThread
    public BannerCommunity_ViewBinding(BannerCommunity target, View source) {
        this.target = target;

        // Throws if the layout has no banner view of type Banner.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerCommunity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBanner = null;
    }
}
