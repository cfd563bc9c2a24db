/*
 * A LottieAnimationView that, during construction, replaces the library's private failure listener
 * with one that logs load failures to two loggers. It also remembers the last asset name passed to
 * setAnimation. The replacement is done by reflection on the field named failureListener. If that
 * field is missing or inaccessible, the stack trace is printed and the library's own listener
 * stays in place.
 */
package cn.galbelor.zuiyouLite.widget.lottie;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import java.lang.reflect.Field;

import com.airbnb.lottie.LottieListener;

public class LottieAnimationExView extends LottieAnimationView {

    private String assetName;
    private RestoreStateListener mOnResoredInstanceStateListener;

    /**
     * The tag is the simple name of the library base class rather than this subclass, so failures
     * from this view are logged under the base class name.
     */
    private static final String TAG = LottieAnimationView.class.getSimpleName();

    public static String getLogTag() {
        return TAG;
    }

    public LottieAnimationExView(Context context) {
        super(context);
        infletFailureListener();
    }

    public LottieAnimationExView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infletFailureListener();
    }

    public LottieAnimationExView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        infletFailureListener();
    }

    // 通过反射替换默认的失败监听，改为记录日志
    private void infletFailureListener() {
        try {
            // Each failure passed in is written with the same tag to both the Xlog logger and the
            // error logger.
            LottieListener<Throwable> lottieFailureListener = new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    String tag = getLogTag();
                    XlogLogger.logError(tag, result);
                    ErrorLogger.logThrowable(tag, result);
                }
            };

            try {
                // The lookup goes through LottieAnimationView.class rather than getClass(),
                // because getDeclaredField only finds fields declared on that exact class, and the
                // field lives on the library class.
                Field field = LottieAnimationView.class.getDeclaredField("failureListener");
                field.setAccessible(true);
                field.set(this, lottieFailureListener);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            String tag = getLogTag();
            XlogLogger.logError(tag, e);
            ErrorLogger.logThrowable(tag, e);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public void setOnResoredInstanceStateListener(RestoreStateListener listener) {
    }

    public interface RestoreStateListener {
    }

    @Override
    public void setAnimation(String animationAssetName) {
        // The name is stored before the superclass loads the asset, so getAssetName returns the
        // requested name even if loading then fails.
        this.assetName = animationAssetName;
        super.setAnimation(animationAssetName);
    }

    public String getAssetName() {
        return assetName;
    }
}
