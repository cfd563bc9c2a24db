/*
 * Inflates layout_member_ultra into itself and fills it from a member's moverInfo: it always sets
 * the text, and it loads the image only when a medal URL is present.
 */
package cn.galbelor.zuiyouLite.ui.user.member

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import cn.galbelor.zuiyouLite.databinding.LayoutMemberUltraBinding
import app.image.ImageLoadBuilder
import sg.selsavik.R

class MemberUltraBadgeView : LinearLayout {
    constructor(context: Context) : super(context)

    lateinit var binding: LayoutMemberUltraBinding

    init {
        // With attachToRoot true, inflate returns this layout, so the binding is made on the
        // container itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_member_ultra, this, true)
        binding = LayoutMemberUltraBinding.bind(view)
    }

    /**
     * Reads member.moverInfo without a null check, so callers must pass a member whose moverInfo
     * is set, as MemberMedalView checks first. An empty medalUrl sets the image GONE so it takes
     * no space.
     */
    fun setData(member: MemberInfoBean) {
        binding.apply {
            root.isVisible = true
            tvTrans.text = member.moverInfo.content
            if (!TextUtils.isEmpty(member.moverInfo.medalUrl)) {
                ivTrans.isGone = false
                ImageLoadBuilder.with(context).setImageUri(Uri.parse(member.moverInfo.medalUrl))
                    .into(ivTrans)
            } else {
                ivTrans.isGone = true
            }
        }
    }
}
