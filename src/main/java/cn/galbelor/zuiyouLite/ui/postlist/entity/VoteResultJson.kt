/*
 * Serializable Gson model whose only field, an optional vote, is read from the "vote" key.
 */
package cn.galbelor.zuiyouLite.ui.postlist.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
class VoteResultJson(@field:SerializedName("vote") var vote: Vote? = null) : Serializable
