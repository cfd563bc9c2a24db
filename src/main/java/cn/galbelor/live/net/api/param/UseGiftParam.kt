package cn.galbelor.live.net.api.param

import com.google.gson.annotations.SerializedName

//使用道具
data class UseGiftParam(var sid: Long, @SerializedName("item_id") var id: Long)
