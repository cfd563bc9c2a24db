/*
 * Gson model for the "list" array of SearchHotInfoNew; both the list and its items may be null.
 */
package cn.galbelor.zuiyouLite.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class SearchHotInfoListNew : Serializable {
    @SerializedName("list")
    var list: List<SearchHotInfoNew?>? = null
        private set
}
