package cn.galbelor.zuiyouLite.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import tb.l_2;
import tb.q_2;

import wb.f_2;

/**
 * The builder-returning overrides below cast the parent's result. That holds only while the parent
 * creates builders through b.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, @NonNull l_2 lifecycle, @NonNull q_2 requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }


    @NonNull
    @Override
    @CheckResult
    public <ResourceType extends Object> AppRequestBuilder<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        // Creates AppRequestBuilder directly from the parent's a and b fields. The narrowing casts
        // in h, k, p, q and r rely on this.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> h() {
        return (AppRequestBuilder<Bitmap>) super.h();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> k() {
        return (AppRequestBuilder<Drawable>) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> p(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.p(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> q(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.q(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> r(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.r(string);
    }

    @Override
    public void w(@NonNull f_2 toSet) {
        // Stored options are always wrapped as AppRequestOptions
        if (toSet instanceof AppRequestOptions) {
            super.w(toSet);
        } else {
            // Merges the given options into a fresh AppRequestOptions through a(), so the stored
            // object is the new instance, not toSet.
            super.w(new AppRequestOptions().a(toSet));
        }
    }
}
