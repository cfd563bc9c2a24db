/*
 * Wraps the seat pair that Gson reads from the JSON "list" key.
 */
package cn.galbelor.live.room.scene.fans_call.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FansSeatModel(
    @SerializedName("list") var list: FansSeatListModel? = null
)
