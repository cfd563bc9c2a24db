/*
 * Guide view that inflates its layout into itself and, once at construction, gives bgWishGift a
 * white background with every corner rounded by 9 dp.
 */
package cn.galbelor.live.wish.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.databinding.ViewLiveWishGiftBannerGuideBinding
import com.noober.background.drawable.DrawableCreator

class LiveWishGiftBannerGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ViewLiveWishGiftBannerGuideBinding? =
        ViewLiveWishGiftBannerGuideBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding?.apply {
            // The radius is converted from dp with dpToPx, so the rounding scales with screen
            // density.
            bgWishGift?.background = DrawableCreator.Builder()
                .setSolidColor(Color.WHITE)
                .setCornersRadius(ResourceUtils.dpToPx(9f).toFloat())
                .build()
        }
    }

}
