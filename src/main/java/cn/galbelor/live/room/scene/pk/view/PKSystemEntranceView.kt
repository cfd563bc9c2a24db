/*
 * A ConstraintLayout that inflates its own binding and forwards taps on the join button to
 * whatever OnJoinClickListener is currently set, while showMe fills its two image views from the
 * given strings.
 */
package cn.galbelor.live.room.scene.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.live.databinding.ViewPkSystemEntranceBinding
import cn.galbelor.live.utils.loadAvatar
import cn.galbelor.live.utils.loadUrl
import cn.galbelor.live.utils.onClick

/**
 * pk开启后的pk入口控件
 */
class PKSystemEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val viewBinding: ViewPkSystemEntranceBinding =
        ViewPkSystemEntranceBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Nullable, so a tap made before a listener is set does nothing.
     */
    var onJoinClickListener: OnJoinClickListener? = null

    init {
        viewBinding.btnJoinPkSystem.onClick {
            onJoinClickListener?.onJoinClick()
        }
    }


    /**
     * Changes no visibility itself; it only passes avatar to ivAvatar through loadAvatar and
     * srAvatar to sdvFrame through loadUrl.
     */
    fun showMe(avatar: String, srAvatar: String) {
        viewBinding.ivAvatar.loadAvatar(context, avatar)
        viewBinding.sdvFrame.loadUrl(srAvatar)
    }

    interface OnJoinClickListener {
        fun onJoinClick()
    }
}
