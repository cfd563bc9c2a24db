/*
 * Button whose background is a two-state drawable: a horizontal gradient with 6 dp corners when
 * enabled, and a solid fill with the same corners when disabled. The drawable follows the enabled
 * state by itself, and setEnabled keeps the text color in step with it.
 */
package cn.galbelor.live.wish.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import cn.galbelor.live.utils.ResourceUtils
import com.noober.background.drawable.DrawableCreator

class LiveWishGiftPanelSaveButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatButton(context, attrs, defStyleAttr) {

    init {
        background = DrawableCreator.Builder()
            .setEnabledDrawable(
                DrawableCreator.Builder()
                    .setGradientAngle(0)
                    .setGradientColor(
                        Color.parseColor("#54F15C"),
                        Color.parseColor("#00EA89")
                    )
                    .setCornersRadius(ResourceUtils.dpToPx(6f).toFloat())
                    .build()
            )
            .setUnEnabledDrawable(
                DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor("#6C6C6C"))
                    .setCornersRadius(ResourceUtils.dpToPx(6f).toFloat())
                    .build()
            )
            .build()
    }

    /**
     * Text color is not part of the state drawable, so every enable change sets it here: white
     * when enabled, a fixed gray-toned color otherwise.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setTextColor(
            if (enabled) {
                Color.WHITE
            } else {
                Color.parseColor("#979797")
            }
        )
    }


}
