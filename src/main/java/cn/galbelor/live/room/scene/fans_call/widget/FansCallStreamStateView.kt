/*
 * A stream overlay that shows a cover image, avatar, animated ring, nickname, mute badge and
 * status message, driven by StreamStateView calls. Three flags, videoEnable, audioEnable and
 * loading, decide what is shown. tryHideStreamCoverAndAvatar shows the cover, avatar and ring
 * whenever video is off or a loading state is shown. showStreamState sets loading and shows a
 * message; dismissStreamState clears loading, hides the message and applies the audio and video
 * flags again. The enable setters act only when a flag actually changes.
 */
package cn.galbelor.live.room.scene.fans_call.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.galbelor.live.R
import cn.galbelor.live.databinding.LayoutFansCallStreamStateBinding
import cn.galbelor.live.net.data.LiveUserSimpleInfo

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

import lib.shared.core.player.state.StreamStateView
import cn.galbelor.live.utils.isViewVisible
import cn.galbelor.live.utils.setViewVisible

class FansCallStreamStateView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attr, def), StreamStateView {

    private val streamStateBinding = LayoutFansCallStreamStateBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * A new view assumes video and audio are on and nothing is loading.
     */
    private var videoEnable = true
    private var audioEnable = true
    private var loading = false

    // The getter always returns the nickname text view of this layout; the setter only stores the value
    var nickNameView: View? = null
        get() = streamStateBinding.tvFansCallNick

    /**
     * For example videoEnable=true and loading=false hides all three and stops the ring;
     * videoEnable=false shows them and starts it.
     */
    private fun tryHideStreamCoverAndAvatar() {
        streamStateBinding.sdvStreamCover.setViewVisible(!videoEnable || loading)
        streamStateBinding.sdvFansCallAvatar.setViewVisible(!videoEnable || loading)
        streamStateBinding.lavAvatarCircle.setViewVisible(!videoEnable || loading)
        if (streamStateBinding.lavAvatarCircle.isViewVisible()) {
            // Checks isAnimating so a running ring is not restarted from the beginning.
            if (!streamStateBinding.lavAvatarCircle.isAnimating) {
                streamStateBinding.lavAvatarCircle.playAnimation()
            }
        } else {
            if (streamStateBinding.lavAvatarCircle.isAnimating) {
                streamStateBinding.lavAvatarCircle.cancelAnimation()
            }
        }
    }

    fun setProfile(profile: LiveUserSimpleInfo?) {
        // A null profile leaves the current name and avatar; a null avatar URL is passed as an
        // empty string.
        profile ?: return
        streamStateBinding.tvFansCallNick.text = profile.name
        streamStateBinding.sdvFansCallAvatar.controller =
            Fresco.newDraweeControllerBuilder().setUri(profile.avatar.orEmpty()).build()
    }

    private fun showVideoDisable() {
        tryHideStreamCoverAndAvatar()
    }

    private fun showVideoEnable() {
        tryHideStreamCoverAndAvatar()
    }

    /**
     * Shows the mute badge and starts the ring.
     */
    private fun showAudioDisable() {
        streamStateBinding.sdvFansCallMute.visibility = VISIBLE
        if (!streamStateBinding.lavAvatarCircle.isAnimating) {
            streamStateBinding.lavAvatarCircle.playAnimation()
        }
    }

    private fun showAudioEnable() {
        streamStateBinding.sdvFansCallMute.visibility = GONE
        // Pauses rather than cancels the ring; this happens even when the ring is visible because
        // video is off.
        if (streamStateBinding.lavAvatarCircle.isAnimating) {
            streamStateBinding.lavAvatarCircle.pauseAnimation()
        }
    }

    private fun showMsg(msg: CharSequence?) {
        // A null or empty message hides the label.
        streamStateBinding.tvFansCallState.setViewVisible(!msg.isNullOrEmpty())
        streamStateBinding.tvFansCallState.text = msg
    }

    override fun setStreamCover(coverUrl: String?) {
        val img = if (coverUrl.isNullOrEmpty()) {
            "res://${context.packageName}/${R.mipmap.default_image_avatar}"
        } else {
            coverUrl
        }
        //已经加载过一样的封面就不再加载了
        if (img == streamStateBinding.sdvStreamCover.tag) return
        try {
            // Asks the pipeline to downsample the decoded cover to about 10×10 pixels, so it shows
            // as a very low-resolution image.
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(img))
                .setResizeOptions(ResizeOptions(10, 10))
                .build()

            streamStateBinding.sdvStreamCover.controller =
                Fresco.newDraweeControllerBuilder()
                    .setOldController(streamStateBinding.sdvStreamCover.controller)
                    .setImageRequest(request)
                    .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The tag is set even after a failed load, so the same URL is not tried again until a
        // different cover is set.
        streamStateBinding.sdvStreamCover.tag = img
    }

    override fun dismissStreamState() {
        // Only a loading state hides the message; otherwise just the audio and video state is
        // applied again.
        if (loading) {
            loading = false
            tryHideStreamCoverAndAvatar()
            streamStateBinding.tvFansCallState.visibility = GONE
        }

        if (!audioEnable) {
            showAudioDisable()
        } else {
            showAudioEnable()
        }
        if (!videoEnable) {
            showVideoDisable()
        } else {
            showVideoEnable()
        }
    }

    override fun showAudioEnable(enable: Boolean) {
        // Repeating the current value does nothing; enabling goes through dismissStreamState,
        // which also ends any loading state.
        if (audioEnable != enable) {
            audioEnable = enable
            if (enable) dismissStreamState() else showAudioDisable()
        }
    }

    override fun showVideoEnable(enable: Boolean) {
        if (videoEnable != enable) {
            videoEnable = enable
            if (enable) dismissStreamState() else showVideoDisable()
        }
    }

    override fun showStreamState(img: String?, msg: CharSequence?) {
        // loading is set first so that tryHideStreamCoverAndAvatar shows the cover and avatar even
        // while video is on.
        loading = true
        tryHideStreamCoverAndAvatar()
        showMsg(msg)
    }

    override fun showStreamState(iconRes: Int, msg: CharSequence?) {
        // Same handling as the string overload: enter the loading state and show the message.
        loading = true
        tryHideStreamCoverAndAvatar()
        showMsg(msg)
    }
}
