/*
 * Holder for a nullable list of items; @Keep stops code shrinking from removing it.
 */
package cn.galbelor.live.common.net.model

import androidx.annotation.Keep

@Keep
open class LiveListModel<D>() {
    var list : List<D>? = null
}
