package shared.core.live.model.noble

import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.net.data.OpeningEffectModel

/**
 * One "member opened a nobility" effect waiting to play: its animation is downloaded first
 * (state 0 waiting, 1 downloaded, 2 playing, -1 failed; up to 3 retries).
 */
class NobleEffectModel(val id: String, val user: LiveUserSimpleInfo?, val anim: OpeningEffectModel) {
    var state: Int = 0
    var retryCount: Int = 0
    var localPath: String = ""

    /** The downloaded animation file. */
    val filePath: String get() = localPath
}
