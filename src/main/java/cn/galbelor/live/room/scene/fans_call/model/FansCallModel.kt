package cn.galbelor.live.room.scene.fans_call.model

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import com.google.gson.annotations.SerializedName
import cn.galbelor.live.utils.ViewUtils

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor, and absent JSON fields
 * keep these defaults.
 */
@Keep
data class FansCallModel(
    var sid: Long = 0L,
    @SerializedName("link_id") var callId: Long = 0L, //连麦id
    @SerializedName("stream_id")var streamId: String? = "", //流id
    @SerializedName("mix_stream_name") var mixedStreamId: String? = "", //混流id
    @SerializedName("mix_stream_name_fs")var mixedStreamIdFS: String? = "", //混流全屏id
    @SerializedName("link_mode", alternate = ["mode"]) var callMode: Int = 0, //连麦方式，0 摄像头，1 视频,2 仅音频
    var mute: Int = 0, //是否被禁麦
    @SerializedName("member") var fans: LiveUserSimpleInfo? = null,  //fansInfo
    @SerializedName("pos")var position: Int = -1,  //连麦用户的位置
    var count: Int = 0  //剩余可用免费多播次数
) {
    // 屏幕宽高比超过 16:9 时使用全屏混流
    var streamIdForViewer: String? = null
        get() {
            // Multiplying by 1.0f forces float division. A 2400x1080 screen gives 2.22, which
            // exceeds 1.78, so the FS id is used. The longer side is divided by the shorter, so a portrait 1080x2400 screen also gives 2.22.
            val isFSOn =  maxOf(ViewUtils.getDeviceScreenWidth(), ViewUtils.getDeviceScreenHeight()) * 1.0f/minOf(ViewUtils.getDeviceScreenWidth(), ViewUtils.getDeviceScreenHeight()) > 16f/9f
             return if (isFSOn) {
                 mixedStreamIdFS
             } else {
                 mixedStreamId
             }
        }
}
