/*
 * Response of the confirm call; every field has a default, so JSON keys that are missing leave
 * zero or null.
 */
package cn.galbelor.live.pay.api.result

import cn.galbelor.live.net.data.TextConfigModel
import com.google.gson.annotations.SerializedName

data class RechargeConfirmModel(
    @SerializedName("gold_coin_balance") var goldCoinBalance: Long = 0,
    var status: Int = 0,
    @SerializedName("text_config") var textConfig: TextConfigModel? = null,
    var order: RechargeOrderModel? = null
)
