/*
 * One page of results as read by Gson. The JSON keys list and has_next fill dateSet and hasMore,
 * and the private setters leave callers read-only access.
 */
package cn.galbelor.live.common.paging

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class LivePagingResult<D>() {

    @SerializedName("list")
    var dateSet: List<D>? = null
        private set
    var total: Long = 0
        private set

    @SerializedName("has_next")
    var hasMore: Boolean = false
        private set

}
