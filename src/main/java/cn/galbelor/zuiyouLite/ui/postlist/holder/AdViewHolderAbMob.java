/*
 * A feed list holder that shows an AdMob unified native ad from a FeedAdItem inside a
 * UnifiedNativeAdView, with its views injected by ButterKnife. Each bind reports an ad_stock event
 * and collapses the row when the item carries no ad. Otherwise it registers click and
 * view-impression reporting in a pool keyed by the ad's hash code and reports ad_impression. It
 * then wires the asset views into the ad view, gives the view the ad, and fills each asset, hiding
 * any the ad lacks. The more button opens an ad menu for the item.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ad.AdTracker;
import cn.galbelor.zuiyouLite.data.ad.FeedAdItem;
import cn.galbelor.zuiyouLite.util.AdMenuHelper;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solvevio.advertisement.admob.feed.impl.AdMobStatusListenerPool;
import com.solvevio.advertisement.admob.feed.impl.AdStatusListener;

public class AdViewHolderAbMob extends BaseViewHolder<FeedAdItem> {

    @BindView(R.id.ad_mob_native)
    UnifiedNativeAdView mAdMobNative;
    @BindView(R.id.more)
    AppCompatImageView mMore;

    AdViewHolderAbMob(View view) {
        super(view);
    }


    @Override
    public void bind(final FeedAdItem adItem) {
        // The item may carry no ad; that case is handled just below.
        UnifiedNativeAd ad = adItem.getNativeAd();
        // ad_stock is reported before the null check, so slots without an ad are counted too.
        AdTracker.report(adItem.adSlot, "ad_stock", "feed", adItem.adId, 11);

        UnifiedNativeAdView adView = this.mAdMobNative;

        // A missing ad shrinks the row to zero size, not just hides it, so it takes no space in
        // the list.
        if (ad == null) {
            setAdVisible(false);
            return;
        }
        setAdVisible(true);

        // The listener is stored in a shared pool under ad.hashCode(). Its callbacks report clicks
        // and view impressions with this item's slot and id.
        AdMobStatusListenerPool.INSTANCE.addAdStatusListener(ad.hashCode(), new AdStatusListener() {
            @Override
            public void onAdClicked(UnifiedNativeAd unifiedNativeAd) {
                AdTracker.report(adItem.adSlot, "ad_click", "feed", adItem.adId, 11);
            }

            @Override
            public void onAdImpression(UnifiedNativeAd unifiedNativeAd) {
                AdTracker.report(adItem.adSlot, "ad_view_impression", "feed", adItem.adId, 11);
            }
        });

        itemView.setVisibility(View.VISIBLE);

        AdTracker.report(adItem.adSlot, "ad_impression", "feed", adItem.adId, 11);

        // Asset views are registered on the ad view before setNativeAd, so the ad view knows which
        // child shows each asset. The cast needs the ad_media view to be a MediaView, or it throws
        // ClassCastException.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        adView.setNativeAd(ad);


        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        MediaView mediaView = adView.getMediaView();
        mediaView.setMediaContent(ad.getMediaContent());
        // Only direct children of the media view are checked; image children get adjustViewBounds
        // so they keep their aspect ratio.
        for (int i = 0; i < mediaView.getChildCount(); i++) {
            View v = mediaView.getChildAt(i);
            if (v instanceof ImageView) {
                ((ImageView) v).setAdjustViewBounds(true);
            }
        }

        // Body and call to action use INVISIBLE and keep their space, while the icon and star
        // rating below use GONE and collapse.
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind so it captures the current item, not one from an
        // earlier bind.
        mMore.setOnClickListener((v) ->{onMoreClick(adItem, v);});
    }
    
    private void onMoreClick(final FeedAdItem adItem, View v) {
        AdMenuHelper.showAdMenu(itemView.getContext(), adItem, mMore);
    }

    /**
     * This assumes itemView already has layout params. It changes them in place and sets them
     * again so that the new size takes effect.
     */
    public void setAdVisible(boolean visible) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
