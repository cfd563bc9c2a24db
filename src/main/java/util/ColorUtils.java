package util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.ColorResources;

/**
 * Reads colours and drawables from the application's resources, and normalises colour strings
 * from the server ("ff3b30" or "#ff3b30") for Color.parseColor.
 */
public class ColorUtils {

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), colorResId);
    }

    public static Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), drawableResId);
    }

    public static ColorDrawable getColorDrawable(int colorResId) {
        return new ColorDrawable(getColor(colorResId));
    }

    /** The drawable tinted with the link colour, or null when it can't be loaded. */
    public static Drawable tint(int drawableResId) {
        Drawable drawable = getDrawable(drawableResId);
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, ColorResources.getLinkColor());
        return wrapped;
    }

    public static Drawable getTintedDrawable(int drawableResId) {
        return tint(drawableResId);
    }

    public static String formatColor(String color) {
        return normalizeColor(color);
    }

    /** Prefixes "#" when the string has none. */
    public static String normalizeColor(String color) {
        if (TextUtils.isEmpty(color) || color.startsWith("#")) {
            return color;
        }
        return "#" + color;
    }
}
