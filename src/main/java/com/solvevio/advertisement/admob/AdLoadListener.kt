package com.solvevio.advertisement.admob

/**
 * Result of one ad request of a slot.
 */
interface AdLoadListener {
    fun onAdLoaded(ad: IAd)

    fun onAdLoadFailed(adSlot: String, code: Int, message: String?)
}
