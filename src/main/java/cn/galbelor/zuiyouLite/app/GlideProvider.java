/*
 * Returns Glide.with(context) cast to AppRequestManager; the cast throws ClassCastException unless
 * Glide creates that class.
 */
package cn.galbelor.zuiyouLite.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideProvider {
    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
