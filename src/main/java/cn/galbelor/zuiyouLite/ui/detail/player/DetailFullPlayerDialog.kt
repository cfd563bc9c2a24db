/*
 * Overlay view that shows one of three gesture readouts for a full-screen player: brightness, seek
 * or volume. Each show call makes the view visible and rewrites the shared icon, the two text
 * fields and the progress bar, so the last call decides what is displayed. hide only sets the view
 * to GONE. Only a seek call updates the stored percentage that getVideoPosition returns.
 */
package cn.galbelor.zuiyouLite.ui.detail.player

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.jzvd.JZUtils
import cn.galbelor.zuiyouLite.databinding.LayoutDetailFullPlayerDialogBinding
import sg.selsavik.R

class DetailFullPlayerDialog : LinearLayout {

    /**
     * Inflates the layout into this view and binds it once, so every show method reuses the same
     * child views.
     */
    private val binding = LayoutDetailFullPlayerDialogBinding.bind(
        inflate(context, R.layout.layout_detail_full_player_dialog, this)
    )

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun hide() {
        visibility = GONE
    }

    fun showBrightness(brightness: Int) {
        visibility = VISIBLE
        var brightness1 = brightness
        // Clamps the value to 0..100, so 130 shows 100 and -5 shows 0. Both checks test the raw
        // argument, which gives the same result.
        brightness1 = if (brightness <= 0) 0 else brightness1
        brightness1 = if (brightness >= 100) 100 else brightness1
        binding.fullPlayerDialogImage.setImageResource(R.drawable.jz_brightness_video)
        // Brightness and volume hide the left text, and only showSeek makes it visible again.
        binding.fullPlayerDialogTextPre.visibility = GONE
        binding.fullPlayerDialogTextNext.text = java.lang.String.valueOf(brightness1)
        binding.fullPlayerDialogProgress.progress = brightness1
    }

    private var videoPosition = 0

    fun showSeek(slideType: Int, position: Long, duration: Long) {
        visibility = VISIBLE
        val img: Int
        // slideType 0 picks the backward icon, and any other value picks forward.
        img = if (slideType == 0) {
            R.drawable.jz_backward_icon
        } else {
            R.drawable.jz_forward_icon
        }
        binding.fullPlayerDialogImage.setImageResource(img)
        binding.fullPlayerDialogTextPre.text = JZUtils.stringForTime(position)
        binding.fullPlayerDialogTextPre.visibility = VISIBLE
        binding.fullPlayerDialogTextNext.text = "/" + JZUtils.stringForTime(duration)
        // This is the truncated percentage of the duration: position 30000 of duration 120000
        // gives 0.25 * 100 = 25.
        videoPosition = (position * 1.0f / duration * 100).toInt()
        binding.fullPlayerDialogProgress.progress = videoPosition
    }

    fun showVolume(volume: Int) {
        visibility = VISIBLE
        var volume1 = volume
        volume1 = if (volume <= 0) 0 else volume1
        volume1 = if (volume >= 100) 100 else volume1
        // The icon is chosen from the clamped value, so any volume of 0 or below shows the
        // close-volume icon.
        val img: Int = if (volume1 <= 0) {
            R.drawable.jz_close_volume
        } else {
            R.drawable.jz_add_volume
        }
        binding.fullPlayerDialogImage.setImageResource(img)
        binding.fullPlayerDialogTextPre.visibility = GONE
        binding.fullPlayerDialogTextNext.text = volume1.toString()
        binding.fullPlayerDialogProgress.progress = volume1
    }

    /**
     * This still returns the last seek percentage after brightness or volume calls, since those
     * leave it untouched.
     */
    fun getVideoPosition(): Int {
        return videoPosition
    }
}
