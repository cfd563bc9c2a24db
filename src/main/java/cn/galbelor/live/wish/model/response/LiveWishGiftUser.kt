package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.solvevio.basedatawrapper.post.data.ImgUrlStruct

/**
 * Live wish gift user data.
 *
 */
@Keep
data class LiveWishGiftUser(
    @SerializedName("mid")
    var mId: Long?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("avatar")
    var avatar: Long?,
    @field:SerializedName("avatar_urls")
    var avatarUrls: ImgUrlStruct? = null,
    var score: Long?,
    var rank: Long?,
)
