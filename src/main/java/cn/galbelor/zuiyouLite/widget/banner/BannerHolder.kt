/*
 * Binds one banner item to an image page. It loads either a drawable resource or a URL with 6 dp
 * rounded corners and reports the item as shown. A tap opens the item's link, reports the click
 * and then notifies the listener.
 */
package cn.galbelor.zuiyouLite.widget.banner

import app.analytics.ActivityReporter
import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.widget.banner.Banner.OnBannerClickListener
import com.facebook.drawee.view.SimpleDraweeView
import app.image.ImageLoadBuilder
import imagescale.ImageScaleType
import scheme.SchemeUtil
import sg.selsavik.R
import util.DensityUtils

class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var image: SimpleDraweeView? = null

    var view: View = view

    init {
        // Sizing and background are applied only when the view is a SimpleDraweeView; otherwise
        // setData skips the image load.
        if (view is SimpleDraweeView) {
            image = view
            image?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            image?.setBackgroundResource(R.drawable.bg_container_f6)
        }
    }

    fun setData(index: Int, data: BannerItem, callback: OnBannerClickListener?) {
        image?.let {
            if (data is ImageBannerItem) {
                it.setActualImageResource(data.path)
                ImageLoadBuilder.with(it.context).setActualScaleType(ImageScaleType.BANNER)
                    .setCornerRadius(DensityUtils.dpToPx(6F)).into(it)
            } else {
                ImageLoadBuilder.with(it.context).setCornerRadius(DensityUtils.dpToPx(6F))
                    .setActualScaleType(ImageScaleType.BANNER)
                    .setImageUri(Uri.parse(data.url)).into(it)
            }
        }

        // This runs on every bind, end copies included, so an item that is scrolled back into view
        // is reported again.
        ActivityReporter.reportShow(data.id, data.link, "banner")
        itemView.setOnClickListener {
            // A tap does nothing unless the context is an Activity and the item has a link, so the
            // listener is never called for an item without a link.
            if (itemView.context is Activity) {
                data.link?.let { url ->
                    SchemeUtil.dispatchFrom(itemView.context as Activity, url, "banner")
                    ActivityReporter.reportClick(data.id, url, "banner")
                    callback?.onItemClick(index, data)
                }
            }
        }
    }
}
