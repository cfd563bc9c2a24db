/*
 * Holds the room, origin, role and wallet references for the bottom play area; every field stays
 * null until a caller assigns it.
 */
package cn.galbelor.live.ui.view_model

import cn.galbelor.live.common.app.BaseLiveViewModel
import common.live.core.room.LiveRoom

class LiveBottomPlayViewModel : BaseLiveViewModel() {

    var from: String? = null
    var liveRoom: LiveRoom? = null
    var userRoomActionViewModel: UserRoomActionViewModel? = null

    var isAnchor: Boolean? = null

    /**
     * 金币余额
     */
    var liveUserWalletViewModel: LiveUserWalletViewModel? = null
}
