/*
 * Shows and hides a small animated loading image that Fresco loads from a bundled asset. show
 * builds the Drawee controller once and keeps it. The listener stores the animation when the final
 * image arrives and starts it, and later show calls restart that stored animation. hide stops the
 * animation only if it is running and collapses the view, so the controller and image remain for
 * the next show.
 */
package cn.galbelor.zuiyouLite.widget.progress

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.facebook.imagepipeline.image.ImageInfo
import cn.galbelor.zuiyouLite.databinding.LayoutSmallProgressLoadingBinding
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener

class SmallLoadingProgressView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutSmallProgressLoadingBinding =
        LayoutSmallProgressLoadingBinding.inflate(LayoutInflater.from(context), this)

    private var animatable: Animatable? = null
    // This is public and null until the first show. If it is set from outside, show skips building
    // a controller and only restarts any stored animation.
    var controller: DraweeController? = null

    fun show() {
        visibility = View.VISIBLE
        if (controller == null) {
            controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_green.webp"))
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    override fun onFinalImageSet(
                        id: String,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // Only an animation that is not already running is stored. For a static
                        // image the field stays null, and hide then does nothing except hide the
                        // view.
                        if (animatable != null && !animatable.isRunning) {
                            this@SmallLoadingProgressView.animatable = animatable
                            animatable.start()
                        }
                    }
                })
                .build()
        } else {
            animatable?.start()
        }
        // This is reassigned on every show, even when the controller already existed.
        binding.imageProgress.controller = controller
    }

    fun hide() {
        visibility = View.GONE
        val animatable = animatable
        if (animatable?.isRunning == true) {
            animatable.stop()
        }
    }
}
