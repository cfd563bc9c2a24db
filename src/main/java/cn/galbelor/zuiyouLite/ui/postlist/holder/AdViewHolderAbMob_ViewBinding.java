/*
 * A ButterKnife binding that fills the holder's two view fields from the given view when it is
 * created, and clears them again on unbind.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdViewHolderAbMob_ViewBinding implements Unbinder {
    private AdViewHolderAbMob target;

    @UiThread
    public AdViewHolderAbMob_ViewBinding(AdViewHolderAbMob target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of the wrong type; the quoted
        // string names the field in that error.
        target.mAdMobNative = Utils.findRequiredViewAsType(source, R.id.ad_mob_native, "field 'mAdMobNative'", UnifiedNativeAdView.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdViewHolderAbMob target = this.target;
        // Unbinding works only once. The target is cleared below, so a second call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdMobNative = null;
        target.mMore = null;
    }
}
