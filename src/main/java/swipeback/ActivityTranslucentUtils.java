/*
 * Switches an Activity's window between translucent and opaque by calling hidden Activity methods
 * through reflection. To make a window translucent, it finds the nested listener interface by name
 * and builds a dynamic proxy for it. The proxy is passed together with the activity's options, and
 * its handler calls the callback when the first argument is true. Reflection failures are
 * swallowed, so callers get false or simply no callback. A shared main-looper Handler is also
 * provided for posting work.
 */
package swipeback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 用反射实现透明主题或普通主题切换。
 */
public class ActivityTranslucentUtils {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface TranslucentCallback {
        void onTranslucentConverted();
    }

    /**
     * Returns true only when the reflective call completes. Any Throwable gives false.
     */
    public static boolean tryConvertFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
            return true;
        } catch (Throwable Ignored) {
        }
        return false;
    }

    /**
     * Whether the activity's theme makes its window translucent.
     */
    public static boolean isTranslucent(Activity activity) {
        // Reads windowIsTranslucent from the theme, defaulting to false. The array is recycled
        // even if the read throws.
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }

    public static void convertToTranslucent(final Activity activity, TranslucentCallback callback) {
        reflectConvertToTranslucent(activity, callback);
    }

    /**
     * 设置透明主题。
     */
    @SuppressLint("DiscouragedPrivateApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void reflectConvertToTranslucent(final Activity activity, final TranslucentCallback callback) {
        try {
            Class<?> translucentConversionListenerClazz = null;
            // The activity's current options are fetched only to pass them back unchanged below.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            // The last nested class whose simple name contains the text wins. If none matches,
            // creating the proxy throws and the catch below swallows it.
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            // Because the reference is weak, the callback is skipped if it has been
            // garbage-collected before the result arrives.
            WeakReference<TranslucentCallback> callbackRef = new WeakReference<>(callback);
            TranslucentInvocationHandler translucentInvocationHandler = new TranslucentInvocationHandler(callbackRef);
            //动态创建一个实现 translucentConversionListenerClazz 接口的代理对象
            Object newProxyInstance = Proxy.newProxyInstance(
                    Activity.class.getClassLoader(),
                    new Class[]{translucentConversionListenerClazz},
                    translucentInvocationHandler);

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, newProxyInstance, options);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 将透明转换的结果回调出去
     */
    public static class TranslucentInvocationHandler implements InvocationHandler {
        public WeakReference<TranslucentCallback> callbackRef;

        public TranslucentInvocationHandler(WeakReference<TranslucentCallback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Every method called on the proxy ends up here, and only a true first argument
                // triggers the callback. Exceptions, including a call with no arguments, are
                // printed, and null is returned in all cases.
                if ((Boolean) args[0] && callbackRef.get() != null)
                    callbackRef.get().onTranslucentConverted();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Null runnables are ignored.
     */
    public static void postToMain(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }
}
