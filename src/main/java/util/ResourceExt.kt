package util

import android.util.TypedValue
import cn.galbelor.base.BaseApplication

/** This many dp in pixels, unrounded. */
fun Float.dp2px2Float(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, BaseApplication.getAppContext().resources.displayMetrics)

/** The colour this colour resource id names. */
fun Int.getColor(): Int = ColorUtils.getColor(this)

/** The drawable this drawable resource id names. */
fun Int.getDrawable(): android.graphics.drawable.Drawable? = ColorUtils.getDrawable(this)

/** The text this string resource id names. */
fun Int.getStringValue2(): String = app.resource.StringResources.getString(this)
