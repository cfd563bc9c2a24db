/*
 * Reads the build model and brand, then returns false whether or not either is empty.
 */
@file:JvmName("DeviceCheckKt")

package app.collections

import android.os.Build
import android.text.TextUtils

/**
 * Check Device Info
 */
fun isBlockedDevice(): Boolean {
    //check model & brand
    val model = Build.MODEL
    val brand = Build.BRAND
    if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand)) {
        return false
    }
    return false
}
