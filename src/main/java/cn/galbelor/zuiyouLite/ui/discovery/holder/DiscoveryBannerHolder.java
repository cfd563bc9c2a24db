/*
 * Binds a banner row of the discovery list. ButterKnife injects the Banner view when the holder is
 * built, and setData hands the item's banner configuration and lifecycle to that view when the
 * item is of the banner type.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.banner2.BannerConfig;
import sg.selsavik.R;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.widget.banner.Banner;

public class DiscoveryBannerHolder extends BaseDiscoveryHolder {

    @LayoutRes
    public static int LAYOUT = R.layout.item_discovery_banner;
    @BindView(R.id.banner)
    Banner banner;

    public DiscoveryBannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DiscoveryItem item) {
        // Only items of type 10 are drawn here; any other type leaves the banner as it was.
        if (item.type != 10) {
            return;
        }
        BannerConfig bannerData = item.dataSource;
        // A null configuration also leaves the banner showing whatever it was last given, since
        // the holder may be recycled.
        if (null != bannerData) {
            banner.setBannerSet(bannerData, item.lifecycle);
        }

    }
}
