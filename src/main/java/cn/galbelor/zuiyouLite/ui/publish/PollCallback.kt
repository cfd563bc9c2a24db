/*
 * Declares a single callback that receives a nullable poll result.
 */
package cn.galbelor.zuiyouLite.ui.publish

import cn.galbelor.zuiyouLite.ui.publish.entity.PollData

interface PollCallback {
    fun onPollResult(data: PollData?)
}
