package app.collections

import utils.DensityUtils

/**
 *  Converts dp to px.
 */
 fun dpToPx(dp: Float) = DensityUtils.dpToPx(dp)
