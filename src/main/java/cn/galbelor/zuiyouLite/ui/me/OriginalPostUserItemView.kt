/*
 * Fills an inflated panel from one OriginalPostUserData: an icon, a title, an optional tip mark,
 * up to three description/count rows, and a bottom area that shows an image, a message with a
 * button, or nothing. setData is the only entry point. It first sets row and divider visibility
 * through setInfoShow from the list size, then fills the rows through setInfoData, so list items
 * past the third are ignored. Each call also replaces the click listener on the whole view, which
 * opens data.scheme.
 */
package cn.galbelor.zuiyouLite.ui.me

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.audit.OriginalPostUserData
import app.collections.PostOperationHelper
import app.image.ImageLoadBuilder
import cn.galbelor.zuiyouLite.databinding.ItemOriginalPostUserPanelBinding
import util.AccountUtils
import util.DensityUtils
import scheme.SchemeUtil
import imagescale.ImageScaleType

class OriginalPostUserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ItemOriginalPostUserPanelBinding? =
        ItemOriginalPostUserPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Writes one item into the fixed row chosen by index; any index other than 0, 1 or 2 writes
     * nothing.
     */
    private fun setInfoData(index: Int, itemData: OriginalPostUserData.DescItem) {
        binding?.run {
            when (index) {
                0 -> {
                    this.first.text = itemData.desc
                    this.firstNum.text = itemData.count
                }
                1 -> {
                    second.text = itemData.desc
                    secondNum.text = itemData.count
                }
                2 -> {
                    third.text = itemData.desc
                    thirdNum.text = itemData.count
                }
            }
        }
    }

    /**
     * A null size counts as 0. For 2 items, firstLine and secondLayout show while secondLine and
     * thirdLayout hide. For 0 or 1 item, both lines and the second and third rows hide. The first
     * row is never hidden here.
     */
    private fun setInfoShow(data: Int?) {
        val count: Int = data ?: 0
        binding?.run {
            firstLine.visibility = if (count > 1) View.VISIBLE else View.GONE
            secondLine.visibility = if (count > 2) View.VISIBLE else View.GONE
            secondLayout.visibility = if (count >= 2) View.VISIBLE else View.GONE
            thirdLayout.visibility = if (count < 3) View.GONE else View.VISIBLE
        }
    }

    fun setData(data: OriginalPostUserData) {
        binding?.run {
            iconMyAuditor.setImageURI(data.imageUrl)
            layoutTitle.text = data.title
            // Only a showMark of exactly 1 shows the tip icon, and its click listener is set only
            // in that case.
            if (data.showMark == 1) {
                layoutImageWhatTiIs.visibility = View.VISIBLE
                layoutImageWhatTiIs.setOnClickListener { PostOperationHelper.mOriginalUserTip(layoutImageWhatTiIs.context, layoutImageWhatTiIs) }
            } else {
                layoutImageWhatTiIs.visibility = View.GONE
            }

            val itemList = data.itemDataList
            setInfoShow(itemList?.size)
            if (itemList != null) {
                if (itemList.isNotEmpty()) {
                    setInfoData(0, itemList[0])
                }
                if (itemList.size > 1) {
                    setInfoData(1, itemList[1])
                }
                if (itemList.size > 2) {
                    setInfoData(2, itemList[2])
                }
            }

            // A detail image takes priority over the task row. The task row needs both message and
            // button to be non-empty; otherwise the whole bottom area is hidden.
            if (!AccountUtils.isEmpty(data.detailImageUrl)) {
                bottomImage.visibility = View.VISIBLE
                bottomTask.visibility = View.GONE
                ImageLoadBuilder.with(context)
                    .setImageUri(Uri.parse(data.detailImageUrl))
                    .setCornerRadius(DensityUtils.dpToPx(6f))
                    .setActualScaleType(ImageScaleType.STANDARD)
                    .into(bottomImage)
            } else if (!AccountUtils.isEmpty(data.message) && !AccountUtils.isEmpty(data.button)) {
                bottomImage.visibility = View.GONE
                bottomTask.visibility = View.VISIBLE
                taskMessage.text = data.message
                taskButton.text = data.button
            } else {
                bottomImage.visibility = View.GONE
                bottomTask.visibility = View.GONE
            }
            setOnClickListener { SchemeUtil.open(reviewAudit.context as Activity, data.scheme, "") }
        }
    }
}
