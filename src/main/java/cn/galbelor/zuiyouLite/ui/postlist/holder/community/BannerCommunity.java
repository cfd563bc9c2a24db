/*
 * A list item that shows a Banner carousel built from the shared BannerConfigManager config
 * instead of from post content. The three-argument setData registers this holder as the manager's
 * DataUpdateListener. Both setData and onDataUpdate then apply the same check: a null config, or
 * one with a null or empty banner list, collapses the item to zero size. Otherwise the item is
 * restored to full width and wrapped height, and the config is passed to the Banner along with the
 * activity lifecycle. Playback, preload and the two-argument setData do nothing, and both media
 * containers are null.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder.community;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.common.instance.BannerConfigManager;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;
import cn.galbelor.zuiyouLite.widget.banner.Banner;

import app.data.callback.PostContent;

import sg.selsavik.R;

public class BannerCommunity extends IPostViewHolder implements BannerConfigManager.DataUpdateListener {

    /**
     * The same layout that PostViewHolderFactory inflates for this holder.
     */
    public static final int LAYOUT = R.layout.layout_post_item_banner;
    @BindView(R.id.banner)
    Banner mBanner;

    public BannerCommunity(View itemView) {
        super(itemView);
        // Fills mBanner through BannerCommunity_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getMediaContainer() {
        return null;
    }

    @Override
    public View getCommentMediaContainer() {
        return null;
    }

    @Override
    public void onDataUpdate() {
        // Requires the item view's context to be an AppCompatActivity; any other context makes the
        // cast throw ClassCastException.
        Lifecycle lifecycle = ((AppCompatActivity) itemView.getContext()).getLifecycle();
        if (BannerConfigManager.getInstance().getBannerConfig() == null
                || BannerConfigManager.getInstance().getBannerConfig().banners == null
                || BannerConfigManager.getInstance().getBannerConfig().banners.size() == 0) {
            showOrHide(false);
        } else {
            showOrHide(true);
            // Explicit visibility, since showOrHide changes only the size of the item view, not
            // the Banner's visibility.
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setBannerSet(BannerConfigManager.getInstance().getBannerConfig(), lifecycle);
        }

    }

    @Override
    public void autoPlay(PostContent postContent, boolean fromUser) {

    }

    @Override
    public void stopPlay(PostContent postContent) {

    }

    @Override
    public void stopCommentPlay(PostContent postContent) {

    }

    @Override
    public void preload() {

    }

    @Override
    public void setData(PostContent postContent, String scene) {

    }

    @Override
    public void setData(PostContent postContent, NavigatorTag navigatorTag, String scene) {
        // Registers the listener before the config is read, so later manager updates reach
        // onDataUpdate and rerun the same check.
        BannerConfigManager.getInstance().setListener(this);
        Lifecycle lifecycle = ((AppCompatActivity) itemView.getContext()).getLifecycle();
        if (BannerConfigManager.getInstance().getBannerConfig() == null
                || BannerConfigManager.getInstance().getBannerConfig().banners == null
                || BannerConfigManager.getInstance().getBannerConfig().banners.size() == 0) {
            showOrHide(false);
        } else {
            showOrHide(true);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setBannerSet(BannerConfigManager.getInstance().getBannerConfig(), lifecycle);
        }

    }


    /**
     * Collapsing to 0×0 keeps the item in the list while it takes no space. If the view has no
     * layout params yet, nothing changes.
     */
    public void showOrHide(boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            if (isVisible) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = 0;
                layoutParams.height = 0;
            }
            // The params object is modified in place, and it has to be set again so that the view
            // requests a new layout.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
