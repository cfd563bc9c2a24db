package cn.galbelor.zuiyouLite.app;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import wb.a_2;
import wb.f_2;

/**
 * Each override calls the parent and narrows the return type so chained calls keep
 * AppRequestOptions. Every cast needs the parent to return an instance of this class, or
 * ClassCastException is thrown at the call.
 */
public final class AppRequestOptions extends f_2 implements Cloneable {

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.subscribe();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.subscribe();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions W(int width, int height) {
        return (AppRequestOptions) super.W(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions X(@DrawableRes int drawableRes) {
        return (AppRequestOptions) super.X(drawableRes);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions Y(@NonNull Priority priority) {
        return (AppRequestOptions) super.Y(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions c0(@NonNull eb.c_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.c0(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions d0(@NonNull eb.b_2 key) {
        return (AppRequestOptions) super.d0(key);
    }

    /**
     * The 0 to 1 range is checked by lint only, not at run time.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions e0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.e0(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions f0(boolean enabled) {
        return (AppRequestOptions) super.f0(enabled);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions h0(@NonNull eb.g_2<Bitmap> transformation) {
        return (AppRequestOptions) super.h0(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions l0(boolean enabled) {
        return (AppRequestOptions) super.l0(enabled);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions a(@NonNull a_2<?> o) {
        return (AppRequestOptions) super.a(o);
    }

    @NonNull
    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Cloning keeps the runtime class, so the cast holds as long as the parent clones through
        // Object.clone.
        return (AppRequestOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions f(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions g(@NonNull gb.c_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestOptions h(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions i(@DrawableRes int drawableRes) {
        return (AppRequestOptions) super.i(drawableRes);
    }

    /**
     * Frame time is in microseconds. The non-negative bound is a lint check only.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions j(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestOptions) super.j(frameTimeMicros);
    }

    @NonNull
    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.subscribe();
    }
}
