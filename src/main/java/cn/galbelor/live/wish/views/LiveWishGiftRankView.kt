/*
 * Rank slot that shows a rank badge, an avatar and a score, using a first-place group or a common
 * group of views. initRankView picks the group and records rankType, which setAvatar reads to pick
 * the matching avatar view, so initRankView should run first. Tapping the view posts a
 * RoomManageClickEvent on the default EventBus with the id and source stored by setData.
 */
package cn.galbelor.live.wish.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import common.kit.live.event.room.RoomManageClickEvent
import app.live.core.utils.ImageBinder
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.visible
import cn.galbelor.live.R
import cn.galbelor.live.databinding.ViewLiveWishGiftRankBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus

class LiveWishGiftRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ViewLiveWishGiftRankBinding? = null

    var rankType: Int? = null

    /**
     * Starts at 0, which the click handler treats as no user, so taps post nothing until setData
     * supplies a non-zero id.
     */
    var mId: Long? = 0
    var from: String? = null

    init {
        binding = ViewLiveWishGiftRankBinding.inflate(LayoutInflater.from(context), this)
        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                val uid = mId
                // Both null and 0 skip the event.
                if (uid != null && uid != 0L) {
                    EventBus.getDefault().post(
                        RoomManageClickEvent(
                            uid,
                            from
                        )
                    )
                }
            }
        })

    }

    fun initRankView(rankType: Int, resId: Int) {
        this.rankType = rankType
        // 0 (TYPE_RANK_FIRST) shows the first-place group; any other value, not just
        // TYPE_RANK_OTHER, shows the common group, and resId goes to that group's badge image.
        if (rankType == 0) {
            binding?.groupLiveWishGiftFirst?.visible(true)
            binding?.groupLiveWishGiftCommon?.visible(false)
            binding?.ivLiveWishGiftFirst?.setImageResource(resId)
        } else {
            binding?.groupLiveWishGiftFirst?.visible(false)
            binding?.groupLiveWishGiftCommon?.visible(true)
            binding?.ivLiveWishGiftCommon?.setImageResource(resId)
        }

    }

    fun setAvatar(url: String?) {
        LogUtils.log("LiveWishGift", "set avatar, url:$url , rank type:$rankType")
        // Before initRankView, rankType is null, so the avatar loads into the common view.
        val avatarView = if (rankType == 0) {
            binding?.ivLiveWishGiftRankAvatarFirst
        } else {
            binding?.ivLiveWishGiftRankAvatarCommon
        }

        avatarView?.let {
            // The avatar is cropped to a circle, with the same placeholder shown while loading and
            // on error.
            ImageBinder.loadImage(
                it, url, RequestOptions()
                    .placeholder(R.drawable.ic_live_wish_gift_rank_place_holder)
                    .error(R.drawable.ic_live_wish_gift_rank_place_holder)
                    .transform(CircleCrop())
            )
        }

    }

    fun setScore(score: String?) {
        binding?.tvLiveWishGiftRankScore?.text = score
    }

    /**
     * Only stores the values for the next tap; no view is redrawn.
     */
    fun setData(mid: Long?, from: String?) {
        mId = mid
        this.from = from
    }


    /**
     * These values match the checks in initRankView and setAvatar, where 0 means first place.
     */
    companion object {
        const val TYPE_RANK_FIRST = 0
        const val TYPE_RANK_OTHER = 1
    }
}
