/*
 * Body for searchMember, carrying the search text in query.
 */
package cn.galbelor.live.room.scene.pk.api.param

import androidx.annotation.Keep

@Keep
data class PKSearchParam(
    val query: String
)
