package app.live.core.wish.helper

import android.app.Activity
import base.common.live.utils.NumberFormatUtils
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.ui.view_model.LiveUserWalletViewModel
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel
import com.alibaba.fastjson.JSONObject
import com.solvevio.basedatawrapper.post.data.ImgUrlStruct
import common.live.core.room.LiveRoom
import app.live.core.net.ResultCallback
import util.ToastUtils
import cn.galbelor.live.R
import cn.galbelor.live.utils.ResourceUtils

/**
 * What the wish panel needs besides its data: avatars and scores of the rank, and sending a
 * wished gift to the anchor.
 */
object WishGiftHelper {

    @JvmStatic
    fun getAvatarUrl(avatarUrls: ImgUrlStruct): String =
        avatarUrls.origin?.urlList?.firstOrNull()
            ?: avatarUrls.aspectLow?.urlList?.firstOrNull()
            ?: ""

    @JvmStatic
    fun formatScore(score: Long): String = NumberFormatUtils.format(score)

    /**
     * A viewer sends [count] of the wished gift to the room; the anchor sends nothing, and a
     * balance too low for the price is told instead of sent.
     */
    @JvmStatic
    fun submit(
        activity: Activity?,
        gift: Gift?,
        isAnchor: Boolean?,
        count: Int,
        walletViewModel: LiveUserWalletViewModel?,
        roomActionViewModel: UserRoomActionViewModel?,
        liveRoom: LiveRoom?
    ) {
        if (activity == null || gift == null || isAnchor == true || liveRoom == null) return
        val price = gift.finalCoin * count
        if (walletViewModel != null && !walletViewModel.checkBalance(price, gift.coinTypeEnum)) {
            ToastUtils.show(ResourceUtils.getString(R.string.live_balance_not_enough))
            return
        }
        roomActionViewModel?.sendGift(liveRoom.sid, gift, count, -1, null, System.currentTimeMillis(), "wish_gift")
            ?.subscribe(object : ResultCallback<JSONObject>() {})
    }
}
