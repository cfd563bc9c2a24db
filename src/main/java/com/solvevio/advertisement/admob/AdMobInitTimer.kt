/*
 * Holds one mutable, process-wide initTime value, starting at zero.
 */
package com.solvevio.advertisement.admob

object AdMobInitTimer {
    var initTime: Long = 0
}
