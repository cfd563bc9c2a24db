/*
 * Holds a room's stream response, with its session, PK data, room type, robot media resources and
 * fans call seat list. The three public getters each pass one scene constant to a private helper
 * that picks a CDN url for that scene.
 */
package cn.galbelor.live.net.data

import androidx.annotation.Keep

import cn.galbelor.live.room.scene.fans_call.model.FansSeatListModel
import cn.galbelor.live.room.type.RoomType
import cn.galbelor.live.room.type.game.model.RobotMediaInfo

import com.google.gson.annotations.SerializedName

@Keep
data class LiveStreamResponse(
        @SerializedName("session")
        var session: LiveRoomSession?,
        @SerializedName("pk_data")
        var pkData: PkDataModel?,
        @SerializedName("type")
        var roomType: RoomType? = RoomType.GENERAL,
        @SerializedName("auto_resources")
        var robotMediaInfo: RobotMediaInfo? = null,
        @SerializedName("link_mic_info")
        var fansSeatListModel: FansSeatListModel? = null
) {
    /**
     * Scene codes passed to getCdnUrlOrEmpty.
     */
    companion object {
        const val LIVE_SCENE_NORMAL = 0
        const val LIVE_SCENE_PK = 1
        const val LIVE_SCENE_FANS_CALL = 2
    }

    // Only scenes other than PK and fans call use the session's RTMP url
    private fun getCdnUrlOrEmpty(liveScene: Int): String {
        // Any value other than PK or fans call, including an unknown code, takes the session
        // branch.
        return if (liveScene != LIVE_SCENE_PK && liveScene != LIVE_SCENE_FANS_CALL) {
            this.session?.let {
                // Example: the normal scene with liveStreamType 1 returns rtmpUrl, while any other
                // stream type or a null session returns "".
                if (it.liveStreamType == 1) it.rtmpUrl else ""
            } ?: ""
        } else {
            ""
        }
    }

    fun getNormalCdnUrlOrEmpty(): String {
        return getCdnUrlOrEmpty(LIVE_SCENE_NORMAL)
    }

    fun getPkCdnUrlOrEmpty(): String {
        return getCdnUrlOrEmpty(LIVE_SCENE_PK)
    }

    fun getFansCallCdnUrlOrEmpty(): String {
        return getCdnUrlOrEmpty(LIVE_SCENE_FANS_CALL)
    }
}
