package cn.galbelor.zuiyouLite.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import wb.a_2;

/**
 * Mirrors the parent's builder methods with the return type narrowed to AppRequestBuilder, so
 * chains keep this type. Each cast needs the parent to return this class, or it throws
 * ClassCastException.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * All arguments pass straight to RequestBuilder unchanged.
     */
    public AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> m0(@Nullable wb.e_2<TranscodeType> targetListener) {
        // m0 and z0 both take a listener of the same type, but they are separate parent methods
        // and are not interchangeable.
        return (AppRequestBuilder<TranscodeType>) super.m0(targetListener);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> a(@NonNull a_2<?> requestOptions) {
        // Any a_2 subtype is accepted. The result is still an AppRequestBuilder because the parent
        // returns this builder type.
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The clone must keep the runtime class for this cast to succeed.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> f(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> g(@NonNull gb.c_2 networkCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(networkCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> h(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.h(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> i(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> z0(@Nullable wb.e_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.z0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> A0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.A0(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> B0(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.B0(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> C0(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.C0(model);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> D0(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.D0(string);
    }

    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> O() {
        return (AppRequestBuilder<TranscodeType>) super.subscribe();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> P() {
        return (AppRequestBuilder<TranscodeType>) super.subscribe();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> R() {
        return (AppRequestBuilder<TranscodeType>) super.subscribe();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> S() {
        return (AppRequestBuilder<TranscodeType>) super.S();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> W(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.W(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> X(@DrawableRes int placeholderId) {
        return (AppRequestBuilder<TranscodeType>) super.X(placeholderId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> Y(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.Y(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestBuilder<TranscodeType> c0(@NonNull eb.c_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.c0(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> d0(@NonNull eb.b_2 signature) {
        return (AppRequestBuilder<TranscodeType>) super.d0(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> e0(@FloatRange(from = 0, to = 1) float value) {
        return (AppRequestBuilder<TranscodeType>) super.e0(value);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> f0(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.f0(enabled);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> h0(@NonNull eb.g_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.h0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> l0(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.l0(enabled);
    }
}
