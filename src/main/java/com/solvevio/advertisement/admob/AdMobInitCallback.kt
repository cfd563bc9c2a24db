/*
 * Lets callers of AdMobInitHelper.initAdMob learn when SDK initialization has finished.
 */
package com.solvevio.advertisement.admob

interface AdMobInitCallback {
    fun onFinished()
}
