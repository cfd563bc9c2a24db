/*
 * Data holder pairing a nullable, mutable uri and path.
 */
package cn.galbelor.live.bottommenu.event

import androidx.annotation.Keep

@Keep
data class BottomMenuClickEvent(
    var uri: String?,
    var path: String?,
)
