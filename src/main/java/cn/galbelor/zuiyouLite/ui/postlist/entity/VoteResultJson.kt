package cn.galbelor.zuiyouLite.ui.postlist.entity

import androidx.annotation.Keep
import java.io.Serializable
import serialization.SerializedName

@Keep
class VoteResultJson(@field:SerializedName("vote") var vote: Vote? = null) : Serializable
