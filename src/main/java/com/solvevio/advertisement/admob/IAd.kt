package com.solvevio.advertisement.admob

/**
 * One loaded ad: its id, the slot it filled and the SDK's ad object (a NativeAd).
 */
class IAd(
    val aid: Long,
    val adSlot: String,
    val adCore: Any?
)
