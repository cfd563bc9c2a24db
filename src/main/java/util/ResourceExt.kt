package util

import android.util.TypedValue
import cn.galbelor.base.BaseApplication

/** This many dp in pixels, unrounded. */
fun Float.dp2px2Float(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, BaseApplication.getAppContext().resources.displayMetrics)

/** The colour this colour resource id names. */
fun Int.getColor(): Int = ColorUtils.getColor(this)
