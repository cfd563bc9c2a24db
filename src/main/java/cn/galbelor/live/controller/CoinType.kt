package cn.galbelor.live.controller

/**
 * The currency a gift costs: the number the server sends for it, and back.
 */
enum class CoinType(val value: Int) {
    GOLD_COIN(0),
    DIAMOND(1),
    SILVER_COIN(2),
    CRYSTAL(3);

    companion object {
        @JvmStatic
        fun ofInt(value: Int): CoinType = values().firstOrNull { it.value == value } ?: GOLD_COIN
    }
}
