/*
 * Parameter and result types of a first-recharge bridge call; @Keep preserves them through code
 * shrinking.
 */
package cn.galbelor.live.web.bridge

import androidx.annotation.Keep

class JSFirstRecharge {

    @Keep
    data class Param(
        val sid: Long = 0,
        val from: String = ""
    )

    @Keep
    data class Result(
        val result: Int = 0 // -1: 已经充过值, -2: 关闭游戏入口, -3 : 支付失败, 0: 首充转盘左侧充值, 1: 首充转盘右侧充值
    ) {
        /**
         * Named values for result; every negative code means no recharge happened.
         */
        companion object {
            const val ALREADY_RECHARGED = -1
            const val CANCEL = -2
            const val FAILED = -3
            const val RECHARGE_LEFT = 0
            const val RECHARGE_RIGHT = 1
        }
    }
}
