/*
 * Serializable activity link with thumbnail, title and button text, mapped from JSON; all
 * parameters default to null, so a no-argument constructor exists.
 */
package cn.galbelor.zuiyouLite.data.post

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class PostActivityAction(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("thumburl")
    var thumbUrl: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("button_txt")
    var btnTxt: String? = null
) : Serializable
