/*
 * A LottieAnimationView that switches between a day asset and a night asset, whose name is the day
 * path with "_night" appended, according to NightModeManager's current mode. The day path is read
 * from the XML attributes in the attribute constructors, and applyNightMode then runs once.
 * Callers run applyNightMode again whenever the mode may have changed. As in the extended Lottie
 * view, the library's failure listener is replaced by reflection with one that logs failures to
 * both loggers.
 */
package cn.galbelor.zuiyouLite.widget.lottie;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.galbelor.zuiyouLite.R;

import com.airbnb.lottie.LottieAnimationView;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import java.lang.reflect.Field;

import com.airbnb.lottie.LottieListener;

import theme.NightModeManager;

public class LottieAnimationSupportNightView extends LottieAnimationView {
    /**
     * Stays empty unless an XML attribute supplies a path. While it is empty, applyNightMode loads
     * nothing.
     */
    private String mLottieAssertPath = "";
    /**
     * Starts false, meaning day. In day mode the first applyNightMode call therefore returns at
     * the early check and loads nothing itself.
     */
    private boolean mLastNightMode = false;

    private RestoreStateListener mOnResoredInstanceStateListener;

    private static final String TAG = LottieAnimationView.class.getSimpleName();

    public static String getLogTag() {
        return TAG;
    }

    public LottieAnimationSupportNightView(Context context) {
        super(context);
        infletFailureListener();
    }

    public LottieAnimationSupportNightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLottiePath(attrs);
        infletFailureListener();
    }

    public LottieAnimationSupportNightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLottiePath(attrs);
        infletFailureListener();
    }

    /**
     * Same reflective swap as in the extended Lottie view. A missing or inaccessible field only
     * prints a stack trace, and other exceptions are logged under the shared tag.
     */
    private void infletFailureListener() {
        try {
            LottieListener<Throwable> lottieFailureListener = new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    String tag = getLogTag();
                    XlogLogger.logError(tag, result);
                    ErrorLogger.logThrowable(tag, result);
                }
            };

            try {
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

    // 应用当前的夜间模式
    public void applyNightMode() {
        // Skips reloading when the mode matches the last applied one. Example: with night mode on
        // and the flag false, the path plus "_night" is loaded and the flag becomes true, so a
        // second call in night mode returns here.
        if (mLastNightMode == NightModeManager.INSTANCE.isNightMode()) {
            return;
        }

        // The flag is only updated when a path exists. Without a path, the mode comparison above
        // keeps differing and each call falls through to here and does nothing.
        if (!TextUtils.isEmpty(mLottieAssertPath)) {
            if (NightModeManager.INSTANCE.isNightMode()) {
                setAnimation(mLottieAssertPath + "_night");
                mLastNightMode = true;
            } else {
                setAnimation(mLottieAssertPath);
                mLastNightMode = false;
            }
        }
    }

    public void initLottiePath(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.LottieAnimationView);
            // In the layout editor the path is never read and stays empty. The TypedArray is
            // recycled whenever attributes were given.
            if (!isInEditMode() && arr.hasValue(4)) {
                mLottieAssertPath = arr.getString(4);
            }
            arr.recycle();
        }

        // Called only from the two attribute constructors, before the failure listener is
        // replaced. With no path, this call changes nothing.
        applyNightMode();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public void setOnResoredInstanceStateListener(RestoreStateListener listener) {
    }

    public interface RestoreStateListener {
    }
}
