/*
 * Shows a carousel of wish gifts, each with an icon, a progress text and an optional progress bar,
 * in either a normal or a pk layout. refreshList turns a response into a gift list.
 * changeBannerStyle reuses the gifts already held by the current adapter. Both go through
 * bindGifts, which hides the view when there is nothing to show and otherwise resizes, restyles
 * and installs a fresh adapter. refreshSingleGift changes the adapter's gift objects in place and
 * redraws them. Clicks on the top image or on a banner item are passed to control, so nothing
 * happens until setData supplies one.
 */
package cn.galbelor.live.wish.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import cn.galbelor.live.utils.clickDebounce
import cn.galbelor.live.utils.viewDebounceClick
import cn.galbelor.live.utils.visible
import lib.core.live.widget.gesture.TouchGestureHandler
import app.live.base.wish.data.convert.toWishGiftList
import app.live.base.wish.helper.WishProgressHelper
import cn.galbelor.live.R
import cn.galbelor.live.databinding.ItemLiveWishGiftBannerBinding
import cn.galbelor.live.databinding.ItemLiveWishGiftBannerPkBinding
import cn.galbelor.live.databinding.ViewLiveWishGiftBannerBinding
import cn.galbelor.live.wish.model.response.LiveWishGiftResponse
import cn.galbelor.live.wish.model.response.WishGift
import cn.galbelor.live.wish.model.response.WishGiftLongConnectionData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.noober.background.drawable.DrawableCreator
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import com.bumptech.glide.request.RequestOptions

class LiveWishGiftBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: ViewLiveWishGiftBannerBinding? =
        ViewLiveWishGiftBannerBinding.inflate(LayoutInflater.from(context), this, true)
    var control: TouchGestureHandler? = null

    init {
        // Starts in the non-pk style before any data arrives; bindGifts sets the style again for
        // the actual mode.
        updateBannerBackground(false)
        binding?.ivWishGiftBannerTop?.viewDebounceClick {
            control?.onWishGiftBannerClick()
        }
    }

    fun updateBannerBackground(isPkMode: Boolean?) {
        // Only exactly true selects pk mode, so null is styled like false; pk mode rounds all four
        // corners, while the other branch rounds two corners and leaves two square.
        binding?.bannerLiveWishGift?.background = if (isPkMode == true) {
            DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#54000000"))
                .setCornersRadius(ResourceUtils.dpToPx(6.5f).toFloat())
                .build()
        } else {
            DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#54000000"))
                .setCornersRadius(
                    ResourceUtils.dpToPx(6.5f).toFloat(),
                    ResourceUtils.dpToPx(6.5f).toFloat(),
                    0f,
                    0f
                )
                .build()
        }
    }

    fun changeBannerStyle(activity: FragmentActivity?, isPkMode: Boolean?) {
        LogUtils.log("LiveWishGift", "LiveWishGiftBanner changeBannerStyle isPkMode: $isPkMode")
        setPkMode(isPkMode)
        // update adapter
        var data: List<WishGift>? = null
        // If the current adapter is not a LiveWishGiftBannerAdapter, data stays null and bindGifts
        // hides the whole view.
        val adapter = binding?.bannerLiveWishGift?.adapter
        if (adapter is LiveWishGiftBannerAdapter) {
            data = adapter.data
        }
        bindGifts(activity, data, isPkMode)
    }

    fun updateRootLayoutParams(isPkMode: Boolean?) {
        // Pk mode fixes the box at 88x26 dp; any other value, null included, lets it wrap its
        // content.
        binding?.root?.layoutParams = if (isPkMode == true) {
            val width = ResourceUtils.dpToPx(88f)
            val height = ResourceUtils.dpToPx(26f)
            LayoutParams(width, height)
        } else {
            val width = LayoutParams.WRAP_CONTENT
            val height = LayoutParams.WRAP_CONTENT
            LayoutParams(width, height)
        }
    }

    fun refreshList(
        activity: FragmentActivity?,
        result: LiveWishGiftResponse?,
        isPkMode: Boolean?
    ) {
        LogUtils.log("LiveWishGift", "LiveWishGiftBanner refreshList result: $result,isPkMode: $isPkMode")
        setPkMode(isPkMode)
        val gifts = result.toWishGiftList()
        bindGifts(activity, gifts, isPkMode)
    }

    fun refreshSingleGift(longConnectionData: WishGiftLongConnectionData?) {
        LogUtils.log("LiveWishGift", "LiveWishGiftBanner refreshSingleGift")
        val configId = longConnectionData?.configId
        // Every gift whose non-null configId equals the incoming one takes the new actualValue, so
        // two gifts sharing configId 7 both change to, say, 30. A null payload matches nothing but
        // still triggers a redraw.
        binding?.bannerLiveWishGift?.adapter?.let {
            if (it is LiveWishGiftBannerAdapter) {
                val data = it.data
                data?.forEach { gift ->
                    if (gift.configId != null && gift.configId == configId) {
                        gift.actualValue = longConnectionData?.actualValue
                    }
                }
            }
            // Runs for any adapter type, because the gift objects were changed in place rather
            // than replaced.
            it.notifyDataSetChanged()
        }
    }

    fun bindGifts(
        activity: FragmentActivity?,
        wishGifts: List<WishGift>?,
        isPkMode: Boolean?
    ) {
        val gifts = wishGifts
        // An empty or null list hides the view and keeps the old adapter, which changeBannerStyle
        // may still read later.
        if (gifts.isNullOrEmpty()) {
            visible(false)
            return
        }
        updateRootLayoutParams(isPkMode)
        updateBannerBackground(isPkMode)
        // The top image shows only when isPkMode is exactly false, so a null mode hides it even
        // though the size and background then follow the non-pk branch.
        binding?.ivWishGiftBannerTop?.visible(isPkMode == false)
        visible(true)
        // A new adapter is built on every call because it captures isPkMode at construction;
        // switching modes therefore always goes through bindGifts.
        binding?.bannerLiveWishGift
            ?.setAdapter(LiveWishGiftBannerAdapter(gifts, isPkMode))
            ?.addBannerLifecycleObserver(activity)
            // vertical in pk mode, horizontal otherwise
            ?.setOrientation(if (isPkMode == true) 1 else 0)
            ?.setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any, position: Int) {
                    // Taps are debounced on the banner view itself, so rapid repeat taps reach
                    // control once.
                    if (binding?.bannerLiveWishGift.clickDebounce()) {
                        control?.onWishGiftBannerClick()
                    }
                }
            })
    }

    /**
     * Chooses the item layout from the mode it was built with and binds each gift's icon, progress
     * text and optional progress bar.
     */
    class LiveWishGiftBannerAdapter(
        mDatas: List<WishGift>,
        val isPkMode: Boolean?
    ) :
        BannerAdapter<WishGift, BaseViewHolder>(mDatas) {

        /**
         * Exposes the backing list so the outer view can reuse it on a mode change and patch gifts
         * from live updates.
         */
        val data: List<WishGift>?
            get() = mDatas

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            return if (isPkMode == true) {
                BaseViewHolder(
                    ItemLiveWishGiftBannerPkBinding.inflate(
                        LayoutInflater.from(parent?.context)
                        ,parent,false
                    ).root
                )
            } else {
                BaseViewHolder(
                    ItemLiveWishGiftBannerBinding.inflate(
                        LayoutInflater.from(parent?.context)
                        ,parent,false
                    ).root
                )
            }

        }

        override fun onBindView(
            holder: BaseViewHolder?,
            data: WishGift?,
            position: Int,
            size: Int
        ) {
            // The same placeholder covers both loading and failed loads.
            holder?.getView<ImageView>(R.id.iv_live_wish_gift_banner_icon)?.let {
                ImageBinder.loadImageWithOptions(
                    it,
                    data?.giftIcon,
                    RequestOptions()
                        .placeholder(R.mipmap.ic_gift_place_holder)
                        .error(R.mipmap.ic_gift_place_holder)
                )
            }

            // A null actual counts as -1 and a null expected as 0, so actual 5 of 5 shows the
            // completion string, 3 of 10 shows "3/10", and actual 0 with no expected value counts
            // as complete.
            holder?.setText(
                R.id.tv_live_wish_gift_banner_progress,
                if ((data?.actualValue
                        ?: -1) >= (data?.expectedValue ?: 0)
                ) ResourceUtils.getString(R.string.live_wish_gift_banner_wish_complete)
                else "${data?.actualValue}/${data?.expectedValue}"
            )

            // The bar is looked up with getViewOrNull, so an item layout without it gets only the
            // icon and the text.
            holder?.getViewOrNull<LinearProgressIndicator>(R.id.progress_live_wish_gift_banner)
                ?.run {
                    setProgress(
                        WishProgressHelper.calculateProgress(
                            data?.actualValue,
                            data?.expectedValue
                        )
                    )
                }
        }
    }

    /**
     * Stores the handler that receives both kinds of banner click.
     */
    fun setData(control: TouchGestureHandler?) {
        this.control = control
    }

    /**
     * A null mode is ignored; a non-null one goes to the Boolean overload.
     */
    fun setPkMode(isPkMode: Boolean?) {
        isPkMode?.let { setPkMode(it) }
    }

    fun setPkMode(isPkMode: Boolean) {
        // No pk-mode state is kept here.
    }

}
