package cn.galbelor.live.video.quality.model

/**
 * 视频编码配置
 */
data class LiveVideoConfigModel(

    val level: Int, // 清晰度类型
    val name: String = "",
    var bitrate: Int = 500,
    var fps: Int = 15,
    var height: Int = 960,
    var width: Int = 540,
    var selected: Boolean = false

)
