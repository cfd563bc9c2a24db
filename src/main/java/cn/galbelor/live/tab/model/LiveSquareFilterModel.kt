/*
 * A filter option; selected is mutable so the adapter can flip it in place.
 */
package cn.galbelor.live.tab.model

import androidx.annotation.Keep

@Keep
data class LiveSquareFilterModel(
    val type: Int = 0,
    val name: String = "",
    var selected: Boolean = false,
    var pageType: Int = 0
)
