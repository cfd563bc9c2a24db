/*
 * Gson-mapped user action that carries the opening effect model read from the JSON field
 * open_noble_config.
 */
package cn.galbelor.live.controller.long_connection.actions

import cn.galbelor.live.net.data.OpeningEffectModel
import com.google.gson.annotations.SerializedName

class OpeningNobleAction(
        @SerializedName("open_noble_config") val anim: OpeningEffectModel
) : UserAction()
