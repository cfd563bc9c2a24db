/*
 * Wraps the PK configuration, which Gson reads from the configs key by field name and leaves null
 * when absent.
 */
package cn.galbelor.live.room.scene.pk.api.result

import androidx.annotation.Keep

@Keep
class PKConfigResult {
    var configs: PKConfigModel? = null
}
