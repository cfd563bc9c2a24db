@file:JvmName("DimensionsKt")

package app.collections

import util.DensityUtils

/**
 *  Converts dp to px.
 */
 fun dpToPx(dp: Float) = DensityUtils.dpToPx(dp)
