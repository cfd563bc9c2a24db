/*
 * Shows a top banner built from a TopBannerModel and reports its lifecycle through BannerCallback.
 * showBanner is the entry point: it stores the model, then either renders it with updateBanner or
 * hides the view when there is no background URL. updateBanner shows or hides the front image,
 * title and left icon one by one. The background image load resizes the whole banner to the loaded
 * size. Clicks on the root reach onClick, which hands the last stored model to the callback, so
 * callback must be set before showBanner to receive every event.
 */
package cn.galbelor.live.gift.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import util.DensityUtils
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.loadImage
import cn.galbelor.live.utils.loadImageWithSize
import cn.galbelor.live.utils.setClickListener
import cn.galbelor.live.utils.setSize
import cn.galbelor.live.utils.setVisible
import cn.galbelor.live.databinding.ViewTopBannerBinding
import cn.galbelor.live.gift.model.TopBannerModel

class TopBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {
    private var binding: ViewTopBannerBinding
    /**
     * Last model given to showBanner, null included; it is passed back on click.
     */
    private var topBanner: TopBannerModel? = null
    var callback: BannerCallback? = null


    companion object {
        const val TAG = "TopBannerView"
    }

    init {
        binding = ViewTopBannerBinding.inflate(
            LayoutInflater.from(context), this
        )
        binding.root.setClickListener(this)
    }

    interface BannerCallback {
        fun onBannerClick(view: View?, banner: TopBannerModel?)
        fun onBannerHide()
        fun onBannerSizeChanged(width: Int, height: Int)
        fun onBannerShown()
    }

    private fun updateBanner(banner: TopBannerModel) {
        if (banner.fgUrl.isNullOrEmpty()) {
            binding.ivFront.setVisible(false)
        } else {
            binding.ivFront.setVisible(true)
            // Drops any controller left from an earlier banner before the new load.
            binding.ivFront.controller = null
            // The front image's reported size is only logged; the background alone sets the banner
            // size.
            binding.ivFront.loadImageWithSize(
                banner.fgUrl,
                false,
                DensityUtils.getScreenWidth()
            ) { width, height ->
                LogUtils.log("live_gift_top_banner_tag", "setFixedSize in front ignore $width x $height")
            }
        }

        if (banner.text.isNullOrEmpty()) {
            binding.ivTitle.setVisible(false)
        } else {
            binding.ivTitle.setVisible(true)
            binding.ivTitle.text = banner.text
            if (banner.textColor.isNullOrEmpty()) {
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                binding.ivTitle.setTextColor(-0x1)
            } else {
                // A bad string such as "#12" throws and is caught, so the title keeps its current
                // color.
                try {
                    binding.ivTitle.setTextColor(
                        Color.parseColor(
                            banner.textColor
                        )
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        if (banner.leftIconUrl.isNullOrEmpty()) {
            binding.ivLeft.setVisible(false)
        } else {
            binding.ivLeft.setVisible(true)
            binding.ivLeft.loadImage(banner.leftIconUrl)
        }

        val backgroundUrl: String? = banner.backgroundUrl
        // Shows the root again, since an earlier hide() may have left it hidden.
        binding.root.setVisible(true)
        binding.ivBg.controller = null
        binding.ivBg.loadImageWithSize(
            backgroundUrl,
            false,
            DensityUtils.getScreenWidth()
        ) { width, height ->
            LogUtils.log("live_gift_top_banner_tag", "setFixedSize in background $width x $height")
            // The root takes the loaded background's width and height, then the callback learns
            // the new size.
            binding.root.setSize(
                width,
                height
            )
            callback?.onBannerSizeChanged(width, height)
        }
        // Fires right after the load is started, not after the size callback above.
        callback?.onBannerShown()
    }

    fun hide() {
        binding.root.setVisible(false)
    }

    override fun onClick(v: View?) {
        callback?.onBannerClick(v, topBanner)
    }

    fun showBanner(banner: TopBannerModel?) {
        this.topBanner = banner
        LogUtils.log("live_gift_top_banner_tag", "showBanner $banner")
        LogUtils.log("live_gift_top_banner_tag", "showBanner ${banner?.backgroundUrl}")
        // A background URL is required: a model with text and icons but an empty backgroundUrl
        // still hides the banner.
        if (banner != null && !banner.backgroundUrl.isNullOrEmpty()) {
            updateBanner(banner)
        } else {
            hide()
            callback?.onBannerHide()
        }
    }
}
