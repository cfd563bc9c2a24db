/*
 * Binds a two-type wish-gift list for a RecyclerView. Type 0 rows show a gift's icon, name, coin
 * amount, progress text and bar, plus complete, delete and submit controls whose visibility
 * depends on edit mode and the anchor flag. Type 1 rows show an empty-state message and image,
 * with different text and image for anchors and for audience. setNewData gives the base adapter a
 * copy of the list and keeps the caller's list on the view model as selectedWishGifts.
 * changeEditState updates the flag and rebinds every row, and the delete and submit views are
 * registered as child click targets for the host.
 */
package cn.galbelor.live.wish.adapters

import cn.galbelor.live.utils.addOnClickListener
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.galbelor.live.R
import cn.galbelor.live.wish.model.response.WishGift
import cn.galbelor.live.wish.viewmodel.LiveWishGiftViewModel
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.noober.background.drawable.DrawableCreator
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.LogUtils
import base.common.live.utils.NumberFormatUtils
import cn.galbelor.live.utils.ResourceUtils
import app.live.common.module.progress.ProgressCalculator
import com.bumptech.glide.request.RequestOptions

/**
 * 功能:愿望礼物面板的Adapter
 */
class LiveWishGiftPanelAdapter(val viewModel: LiveWishGiftViewModel?) :
    BaseMultiItemQuickAdapter<LiveWishGiftPanelAdapter.PanelItemEntity, BaseViewHolder>(null) {

    /**
     * Nullable: when null, both the complete badge (which needs exactly false) and the delete
     * button (which needs exactly true) stay hidden.
     */
    var isEditMode: Boolean? = false

    /**
     * Built once and reused as the root background of every bound row, whatever its type.
     */
    private val bg = DrawableCreator.Builder().setSolidColor(Color.parseColor("#36FFFFFF"))
        .setCornersRadius(ResourceUtils.dpToPx(8f)).build()

    /**
     * Gradient background for the submit button, with only two corners rounded.
     */
    private val submitBg = DrawableCreator.Builder()
        .setGradientAngle(0)
        .setGradientColor(Color.parseColor("#54F15C"), Color.parseColor("#00EA89"))
        .setCornersRadius(ResourceUtils.dpToPx(8f), ResourceUtils.dpToPx(8f), 0f, 0f)
        .build()

    /**
     * These view type numbers must match the type values given to PanelItemEntity, or rows get no
     * layout.
     */
    init {
        addItemType(0, R.layout.item_live_wish_gift_panel)
        addItemType(1, R.layout.item_live_wish_gift_panel_empty)
    }

    /**
     * The base adapter holds a copy, while the view model keeps the original reference, so later
     * changes to one list do not appear in the other. A null input leaves selectedWishGifts null.
     */
    override fun setNewData(data: MutableList<PanelItemEntity>?) {
        super.setNewData(data?.toMutableList())
        viewModel?.selectedWishGifts = data
        LogUtils.log("LiveWishGift", "setNewData :${viewModel?.selectedWishGifts?.toTypedArray()?.contentToString()}")

    }

    override fun convert(helper: BaseViewHolder, item: PanelItemEntity) {
        helper?.getView<View>(R.id.root_view)?.run {
            background = bg
        }
        val itemType = helper?.itemViewType

        // Any other type gets only the shared background.
        when (itemType) {
            0 -> handleNormalViewHolder(helper, item)

            1 -> {
                helper?.setText(
                    R.id.tv_live_wish_gift_panel_item_empty,
                    ResourceUtils.getString(
                        if (viewModel?.isAnchor == true) {
                            R.string.live_wish_gift_panel_item_empty
                        } else {
                            R.string.live_wish_gift_panel_item_empty_audience
                        }
                    )
                )

                helper?.getView<ImageView>(
                    R.id.iv_live_wish_gift_panel_item_empty
                )!!.setImageResource(
                    if (viewModel?.isAnchor == true) {
                        R.drawable.ic_live_wish_gift_panel_gift_empty
                    } else {
                        R.drawable.ic_live_wish_gift_panel_gift_empty_audience
                    }
                )
            }
        }
    }

    private fun handleNormalViewHolder(helper: BaseViewHolder?, item: PanelItemEntity?) {
        helper?.run {
            getView<ImageView>(R.id.iv_live_wish_gift_panel_item_coin)?.run {
                ImageBinder.loadImage(this, item?.gift?.coinIconUrl)
            }

            getView<View>(R.id.tv_live_wish_gift_panel_submit)?.run {
                background = submitBg
            }

            getView<ImageView>(R.id.iv_live_wish_gift_panel_item)?.run {
                ImageBinder.loadImageWithOptions(
                    this, item?.gift?.giftIcon, RequestOptions().placeholder(R.mipmap.ic_gift_place_holder)
                        .error(R.mipmap.ic_gift_place_holder)
                )
            }

            setText(R.id.tv_live_wish_gift_panel_item_name, item?.gift?.name)
            setCoin(helper, item)

            setText(
                R.id.tv_live_wish_gift_panel_item_progress,
                "${item?.gift?.actualValue}/${item?.gift?.expectedValue}"
            )

            // The calculator's result is truncated to an Int before it is applied as the bar's
            // progress.
            getView<LinearProgressIndicator>(R.id.progress_live_wish_gift_panel_item).run {
                setProgress(
                    ProgressCalculator.calculate(
                        item?.gift?.actualValue, item?.gift?.expectedValue
                    ).toInt()
                )
            }

            // The badge shows only outside edit mode when actual reaches expected. A missing
            // actual counts as -1 and a missing expected as 0, so actual 5 with no expected shows
            // it, and no actual never does.
            setGone(R.id.iv_live_wish_gift_panel_item_complete,
                !(this@LiveWishGiftPanelAdapter.isEditMode == false && (item?.gift?.actualValue?:-1) >=
                        (item?.gift?.expectedValue?:0)))

            // Delete shows only when isEditMode is exactly true.
            setGone(R.id.tv_live_wish_gift_panel_item_delete,
                this@LiveWishGiftPanelAdapter.isEditMode != true)


            // Submit shows only when isAnchor is exactly false, so a null view model or a null
            // flag also hides it.
            setGone(R.id.tv_live_wish_gift_panel_submit, viewModel?.isAnchor != false)

            addOnClickListener(R.id.tv_live_wish_gift_panel_item_delete, R.id.tv_live_wish_gift_panel_submit)
        }
    }

    private fun setCoin(holder: BaseViewHolder?, item: PanelItemEntity?) {
        val wishGift = item?.gift
        val view: TextView = holder!!.getView(R.id.tv_live_wish_gift_panel_item_coin)
        holder.itemView.run {
            view.setTextColor(ContextCompat.getColor(context, R.color.live_co_l2))

        }
        // A null, zero or negative finalCoin shows "0". Otherwise the number's string is passed to
        // the formatter.
        if ((wishGift?.finalCoin ?: 0) <= 0) {
            view.text = "0"
            return
        }
        view.text =
            NumberFormatUtils.format((wishGift?.finalCoin?.toString() ?: "").toString())
    }

    /**
     * notifyDataSetChanged rebinds all rows, so badges and delete buttons switch together.
     */
    fun changeEditState(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    /**
     * item 数据类
     */
    class PanelItemEntity(val type: Int, val gift: WishGift? = null) : MultiItemEntity {

        /**
         * Returns the constructor type, which picks the layout registered in init.
         */
        override val itemType: Int get() = type

        override fun toString(): String {
            return "LiveWishGiftPanelItemEntity(type=$type, data=(id:${gift?.id}, config id :${gift?.configId} " +
                    ", name:${gift?.name} , expected value:${gift?.expectedValue}))"
        }

    }

}
