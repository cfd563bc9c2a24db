/*
 * Represents a live-stream post in the PostContent model. Gson fills session, room and audience,
 * and the bean then exposes the stream address and a play item. getAuthPlayUriItem builds its
 * ImageBadgeInfo from the session member's id and getRtmp, stores it in authPlayUriItem and reuses
 * it on later calls.
 */
package cn.galbelor.zuiyouLite.data.post.live

import androidx.annotation.Keep

import cn.galbelor.zuiyouLite.data.ReportReason

import app.data.callback.PostContent

import java.io.Serializable

import play.ImageBadgeInfo

import com.google.gson.annotations.SerializedName

@Keep
open class LivePostDataBean : PostContent, Serializable {
    //直播会话信息
    @SerializedName("session")
    var liveSession: LiveSessionInfo? = null

    //直播间信息
    @SerializedName("room")
    var liveRoom: LiveRoomInfo? = null

    //观众人数
    @SerializedName("audience")
    var audience: Long? = 0

    //直播是否结束
    open var isFinishLive = false

    var reportReason: ReportReason? = null

    fun getRtmp(): String? = liveSession?.rtmpUrl

    open fun getAuthPlayUriItem(): ImageBadgeInfo? {
        // The item is built only while the cache is null. If the session or its member is missing,
        // it stays null and the next call tries again.
        if (authPlayUriItem == null) {
            authPlayUriItem = liveSession?.liveMemberInfo?.run {
                ImageBadgeInfo(
                    id,
                    getRtmp(),
                    0L,
                )
            }
        }
        return authPlayUriItem
    }

    override fun canCache(): Boolean = false

    open fun isAd(): Boolean = false

    var deleStatus: Int = 0

    override fun getPostType(): Int = 200

    override fun isPost(): Boolean = true

    override fun resetWaterDownloadState(isNoWater: Boolean) {
    }

    private var authPlayUriItem: ImageBadgeInfo? = null

}
