/*
 * View holder for a loading row that plays an animated image through Fresco and positions it with
 * padding. The constructor attaches a controller whose listener starts the animatable once Fresco
 * sets the image and keeps it in webpAnim. checkItemShow then sets the top padding and restarts
 * that animation if it has stopped.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter

import android.graphics.drawable.Animatable
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.image.ImageInfo
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderLoadingBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import util.DensityUtils

class HolderLoading(binding: LayoutDetailHolderLoadingBinding) : RecyclerView.ViewHolder(binding.root) {

    private var binding: LayoutDetailHolderLoadingBinding? = binding
    private var webpAnim: Animatable? = null

    init {
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse("asset:///loading_global_green.webp"))
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    animatable?.let {
                        it.start()
                        webpAnim = it
                    }
                }
            })
            .build()
        binding.detailHolderLoadingAnim.controller = controller
    }

    fun checkItemShow(hasPost: Boolean) {
        val screenWidth = DensityUtils.getScreenWidth()
        // With a post present the spinner sits 40dp from the top; otherwise it sits at (screen
        // width − 20dp) / 2, e.g. a 1080 px screen at density 3 gives (1080 − 60) / 2 = 510 px.
        val topScreen = if (hasPost) {
            DensityUtils.dpToPx(40f)
        } else 
            (screenWidth - DensityUtils.dpToPx(20f)) / 2
        binding?.detailHolderLoadingRoot?.setPadding(0, topScreen, 0, 0)
        // webpAnim stays null until Fresco has delivered the image, so an early call only sets the
        // padding.
        webpAnim?.let {
            if (!it.isRunning)
                it.start()
        }
    }
}
