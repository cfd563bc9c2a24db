/*
 * A banner item drawn from a local drawable resource id rather than a URL.
 */
package cn.galbelor.zuiyouLite.widget.banner

import androidx.annotation.DrawableRes

class ImageBannerItem(
    @DrawableRes var path: Int = 0,
) : BannerItem()
