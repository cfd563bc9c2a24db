/*
 * Groups a nullable title with a nullable list of LiveBottomMenu items.
 */
package cn.galbelor.live.bottommenu.model

import androidx.annotation.Keep

import cn.galbelor.live.bottommenu.api.result.LiveBottomMenu

@Keep
class LiveBottomMenuEntity {
    var title: String? = null
    var bottomMenu: List<LiveBottomMenu>? = null//子菜单
    /**
     * A null bottomMenu prints as "null", since contentToString accepts a null array.
     */
    override fun toString(): String {
        return "LiveBottomMenuEntity(bottomMenu=${bottomMenu?.toTypedArray().contentToString()}, title=$title)"
    }

}
