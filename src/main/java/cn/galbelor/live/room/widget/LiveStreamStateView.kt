/*
 * Overlays the player with stream status: a center icon or animated image with a message before
 * frames render, a blurred cover, a top loading animation once frames are on screen, and a
 * camera-closed state while video is off. Each show call sets the loading flag and reveals the
 * root. Then showTopStreamLoading picks between the top animation and the cover-plus-icon look,
 * based on videoEnable and streamRendered. dismissStreamState and showVideoEnable read the same
 * flags to either hide the root or fall back to the camera-closed state, and onFloating and
 * onNormal resize the content for the floating window.
 */
package cn.galbelor.live.room.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.R
import cn.galbelor.live.databinding.LayoutLiveStreamStateViewBinding
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.drawee.backends.pipeline.Fresco
import lib.shared.core.player.state.StreamStateView
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.setVisible
import com.facebook.drawee.controller.AbstractDraweeController

class LiveStreamStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), StreamStateView, PlaySurfaceLayout.PlaySurfaceFloatingListener {
    private val TAG = "LiveStreamStateView"
    private val streamStateBinding: LayoutLiveStreamStateViewBinding
    /**
     * While false, dismissStreamState shows the camera-closed state instead of hiding the overlay.
     */
    private var videoEnable = true
    private var loading = false

    /**
     * Set from outside once frames are drawn. True hides the cover and stops the image overload
     * from swapping the center image, and the icon overload too unless video is off.
     */
    var streamRendered = false
        set(value) {
            field = value
            streamStateBinding.ivStreamCover.setVisible(!streamRendered)
        }

    init {
        streamStateBinding = LayoutLiveStreamStateViewBinding.inflate(LayoutInflater.from(context), this)
        videoEnable = true
        streamStateBinding.root.visibility = GONE
    }

    override fun showAudioEnable(enable: Boolean) {
        LogUtils.d(TAG, "showAudioEnable is not support.")
    }

    /**
     * Marks the view as loading so that dismissStreamState knows a state is on screen. The icon is
     * swapped before the first frame renders, or while video is off.
     */
    override fun showStreamState(iconRes: Int, msg: CharSequence?) {
        loading = true
        streamStateBinding.root.visibility = VISIBLE
        if (!streamRendered || !videoEnable) {
            if (iconRes == 0) {
                streamStateBinding.ivStreamState.visibility = View.INVISIBLE
            } else {
                streamStateBinding.ivStreamState.visibility = View.VISIBLE
            }
            // The tag, shared with the URL overload, holds the last image key as a string, so
            // repeating the same icon leaves the current drawable and its animation alone.
            if (streamStateBinding.ivStreamState.tag != iconRes.toString()) {
                streamStateBinding.ivStreamState.tag = iconRes.toString()
                streamStateBinding.ivStreamState.clearAnimation()
                streamStateBinding.ivStreamState.setImageResource(iconRes)
            }
        }
        // Runs last and sets the icon's visibility again through setVisible.
        showTopStreamLoading()
        showMsg(msg)
    }

    override fun showStreamState(img: String?, msg: CharSequence?) {
        loading = true
        streamStateBinding.root.visibility = VISIBLE
        if (!streamRendered) {
            // A missing or empty image makes the whole root INVISIBLE, message included.
            if (img == null || img.isEmpty()) {
                streamStateBinding.root.visibility = INVISIBLE
            } else {
                if (streamStateBinding.ivStreamState.tag != img.toString()) {
                    streamStateBinding.ivStreamState.tag = img.toString()
                    streamStateBinding.ivStreamState.clearAnimation()

                    val controller = Fresco.newDraweeControllerBuilder()
                            .setUri(img)
                            .setAutoPlayAnimations(true)
                            .build()
                    streamStateBinding.ivStreamState.controller = controller
                }
            }
        }
        showTopStreamLoading()
        showMsg(msg)
    }

    /**
     * With video on and frames rendered, only the top animation shows over the live picture;
     * otherwise it is stopped and the cover and center icon return. The isAnimating checks keep
     * repeated updates from restarting or re-cancelling it.
     */
    private fun showTopStreamLoading() {
        if (videoEnable && streamRendered) {
            streamStateBinding.ivSpecialStreamState.visibility = VISIBLE
            if (!streamStateBinding.ivSpecialStreamState.isAnimating) {
                streamStateBinding.ivSpecialStreamState.playAnimation()
            }
            streamStateBinding.ivStreamCover.setVisible(false)
            streamStateBinding.ivStreamState.setVisible(false)

        } else {
            streamStateBinding.ivSpecialStreamState.visibility = GONE
            if (streamStateBinding.ivSpecialStreamState.isAnimating) {
                streamStateBinding.ivSpecialStreamState.cancelAnimation()
            }
            streamStateBinding.ivStreamCover.setVisible(true)
            streamStateBinding.ivStreamState.setVisible(true)
        }
    }

    private fun showMsg(msg: CharSequence?) {
        // Null or empty hides the text while keeping its space, and clears any earlier text.
        streamStateBinding.tvStreamState.visibility = if (msg.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        streamStateBinding.tvStreamState.text = if (msg.isNullOrEmpty()) "" else msg
    }

    override fun setStreamCover(coverUrl: String?) {
        coverUrl?.let {
            // The tag remembers the last URL, so the same cover is not fetched again; a null URL
            // is ignored.
            if (it != streamStateBinding.ivStreamCover.tag) {
                try {
                    // Fresco applies a box blur while decoding, and the old controller is handed
                    // over for reuse.
                    val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(it))
                        .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(10, 10))
                        .build()
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(streamStateBinding.ivStreamCover.controller)
                        .setImageRequest(imageRequest)
                        .build()
                    streamStateBinding.ivStreamCover.controller = controller
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stored even if building the request threw, so a failing URL is only retried
                // after a different one has been set.
                streamStateBinding.ivStreamCover.tag = it
            }
        }
    }

    override fun showVideoEnable(enable: Boolean) {
        // Only a change acts: off shows the camera-closed state, on dismisses it.
        if (videoEnable != enable) {
            videoEnable = enable
            if (!videoEnable) {
                showVideoDisable()
            } else {
                dismissStreamState()
            }
        }
    }

    private fun showVideoDisable() = showStreamState(R.mipmap.ic_live_camera_closed,
        ResourceUtils.getString(R.string.live_camera_closed))

    /**
     * Example: with video off, loading is cleared, then showVideoDisable sets it again and the
     * camera-closed state stays. With video on, loading was just cleared, so the root is hidden.
     */
    override fun dismissStreamState() {
        if (loading) {
            loading = false
        }
        if (!videoEnable) {
            showVideoDisable()
        }
        if (videoEnable && !loading) {
            streamStateBinding.ivStreamState.clearAnimation()
            streamStateBinding.root.visibility = GONE
        }
    }

    /**
     * The mask replaces the cover, the text shrinks to 12sp and the icon to 30 dp; onNormal
     * restores 18sp and 60 dp.
     */
    override fun onFloating() {
        streamStateBinding.vStreamCoverMask.visibility = View.VISIBLE
        streamStateBinding.ivStreamCover.visibility = View.GONE
        streamStateBinding.tvStreamState.textSize = 12f
        streamStateBinding.ivStreamState.layoutParams.apply {
            this.width = ResourceUtils.dpToPx(30f)
            this.height = ResourceUtils.dpToPx(30f)
        }
    }

    override fun onNormal() {
        streamStateBinding.vStreamCoverMask.visibility = View.GONE
        streamStateBinding.ivStreamCover.visibility = View.VISIBLE
        streamStateBinding.tvStreamState.textSize = 18f
        streamStateBinding.ivStreamState.layoutParams.apply {
            this.width = ResourceUtils.dpToPx(60f)
            this.height = ResourceUtils.dpToPx(60f)
        }
    }

}
