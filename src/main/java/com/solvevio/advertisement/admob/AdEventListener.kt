package com.solvevio.advertisement.admob

/**
 * What happens to a shown ad: "impression" or "click".
 */
interface AdEventListener {
    fun onAdEvent(event: String, ad: IAd)
}
