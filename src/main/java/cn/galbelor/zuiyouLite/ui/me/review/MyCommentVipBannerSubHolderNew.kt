/*
 * Shows one VIP comment card inside a banner. Each bind first clears the card image, expiry text
 * and text color. It then loads the card's image URL when one is present, and writes a formatted
 * expiry line when the card has an expiry time. The card's own text color is applied only when
 * that expiry line is shown.
 */
package cn.galbelor.zuiyouLite.ui.me.review

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import app.collections.TimeFormatter
import sg.selsavik.R
import app.resource.StringResources
import cn.melbezo.android.adapter.FlowHolder
import cn.galbelor.zuiyouLite.databinding.HolderVipCommentBannerBinding
import cn.galbelor.zuiyouLite.json.comment.CommentVipData

class MyCommentVipBannerSubHolderNew(view: View) : FlowHolder<CommentVipData>(view) {

    private val binding = HolderVipCommentBannerBinding.bind(view)
    /**
     * Keeps the layout's original colors so that every bind can restore them before it may
     * override them.
     */
    private val defaultTimeColors = binding.holderCommentVipTime.textColors

    override fun onUpdateData(data: CommentVipData): Boolean {
        return false
    }

    override fun onBindData(data: CommentVipData) {
        binding.run {
            // The reset comes first so that a reused holder keeps no image, text or color from the
            // item it showed before.
            holderCommentVipImg.setImageResource(R.drawable.pic_noloaded_gray)
            holderCommentVipTime.text = ""
            holderCommentVipTime.setTextColor(defaultTimeColors)
            if (data.cardInfo != null && !TextUtils.isEmpty(data.cardInfo.imageUrl)) {
                holderCommentVipImg.setImageURI(data.cardInfo.imageUrl)
            }
            // A null expireTime gives a null timeStr. The expiry line then stays empty and keeps
            // the default color.
            val timeStr = data.expireTime?.let { TimeFormatter.timestamp(it.toLong()) }
            if (!TextUtils.isEmpty(timeStr)) {
                val expireStr = StringResources.getStringFormat(R.string.comment_time_expire, timeStr)
                holderCommentVipTime.text = expireStr
                if (data.cardInfo != null && !TextUtils.isEmpty(data.cardInfo.textColor)) {
                    holderCommentVipTime.setTextColor(Color.parseColor(data.cardInfo.textColor))
                }
            }
        }
    }

}
