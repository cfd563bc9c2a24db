/*
 * Banner click listener that ignores every click, whatever the data or position.
 */
package cn.galbelor.live.gift.views

import com.youth.banner.listener.OnBannerListener

object NoOpBannerListener : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any?, position: Int) {
    }
}
