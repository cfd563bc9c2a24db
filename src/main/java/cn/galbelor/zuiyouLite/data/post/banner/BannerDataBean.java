/*
 * A feed entry for banners that implements PostContent with a fixed type code. It reports itself
 * as not a post, not an ad and not cacheable, and it ignores watermark-download resets.
 */
package cn.galbelor.zuiyouLite.data.post.banner;

import app.data.callback.PostContent;

import java.io.Serializable;

public class BannerDataBean implements PostContent, Serializable {
    @Override
    public int getPostType() {
        return 100001;
    }

    @Override
    public boolean isPost() {
        return false;
    }

    @Override
    public boolean canCache() {
        return false;
    }

    public boolean isAd() {
        return false;
    }

    @Override
    public void resetWaterDownloadState(boolean noWater) {

    }
}
