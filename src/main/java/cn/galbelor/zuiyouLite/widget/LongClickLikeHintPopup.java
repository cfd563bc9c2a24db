/*
 * Shows a full-screen, half-transparent hint popup holding a looping animation, and tracks in
 * shared preferences whether the hint has been shown. isHintShown reads that flag into a static
 * cache and, when asked to reset, records the hint as shown for later calls. The popup does not
 * take touches itself; dismissing it clears likeHintVisible.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;

public class LongClickLikeHintPopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    public LinearLayout hintContainer;

    public static boolean likeHintVisible;
    /**
     * Cached copy of the preference; once true, the preference is not read again.
     */
    public static boolean likeHintShown = false;

    /**
     * Returns true once the preference is set. Otherwise, if isReset is true, it writes the
     * preference but still returns false this time, so the caller shows the hint once. The cache
     * is left false, so the next call reads the new value and returns true.
     */
    public static boolean isHintShown(Boolean isReset) {
        if (!likeHintShown) {
            likeHintShown = AppStorage.getCommonPrefs().getBoolean("is_show_long_click_like_hint", false);
        }
        if (likeHintShown) {
            return true;
        } else {
            if (isReset) {
                AppStorage.getCommonPrefs().edit().putBoolean("is_show_long_click_like_hint", true).apply();
            }
        }
        return false;
    }

    public LongClickLikeHintPopup(Context context) {
        super(View.inflate(context, R.layout.layout_long_click_like_hint, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;


        setTouchable(false);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer.MIN_VALUE as an ARGB color is 0x80000000, which is half-transparent black.
        setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));

        initViews();
    }

    public final void initViews() {
        // Any failure while wiring the views, such as a missing view id, is caught and only
        // logged. The popup is then left without the back-key handler or the dismiss listener.
        try {
            hintContainer = getContentView().findViewById(R.id.ll_like_hint_container);

            hintContainer.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });

            LottieAnimationExView animationView = getContentView().findViewById(R.id.long_like_animation);
            animationView.setAnimation("longclicklike/data.json");
            animationView.setImageAssetsFolder("longclicklike/images/");
            animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            animationView.setRepeatCount(Integer.MAX_VALUE);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Cleared on every dismissal so callers can tell the hint is gone; nothing in
                    // this class sets it to true.
                    likeHintVisible = false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
