/*
 * Paging request parameters, which default to offset 0 and a page size of 20.
 */
package cn.galbelor.live.common.paging

import androidx.annotation.Keep

@Keep
open class LivePagingParam() {
    var offset: Int = 0
    var limit: Int = 20
}
