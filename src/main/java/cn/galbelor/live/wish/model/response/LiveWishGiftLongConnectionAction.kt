package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

/**
 * model of long connection data
 */
@Keep
data class LiveWishGiftLongConnectionAction(
    val id: Long?,
    val type: Long?,
    val data: WishGiftLongConnectionData?
) {
    /**
     * action codes carried in type: 1311 replaces the whole list, 1310 a single item.
     */
    companion object {
        /**
         * whole list update
         */
        const val TYPE_LONG_CONNECTION_UPDATE_LIST = 1311

        /**
         * single item update
         */
        const val TYPE_LONG_CONNECTION_UPDATE_SINGLE = 1310
    }
}
