package cn.galbelor.live.ui.views.panel

/**
 * Picks which exchange buttons PropsExchangeDialog shows: none, only the single one, or both.
 */
enum class PropsExchangeState {
    CAN_NOT_EXCHANGE,//不能兑换
    EXCHANGE_ONE,//一次兑换
    EXCHANGE_MORE,//多次兑换
}
