/*
 * Splash screen variant for a hot start. open() launches it, and finishActivity only closes it,
 * once, fading out when needAd is true, instead of opening the main screen the way SplashActivity
 * does.
 */
package cn.galbelor.zuiyouLite.feature.splash;

import android.content.Context;
import android.content.Intent;

import sg.selsavik.R;

public class HotSplashActivity extends SplashActivity {

    public static void open(Context context) {
        Intent intent = new Intent(context, HotSplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finishActivity(boolean needAd) {
        try {
            if (isFinishing()) return;
            if (isCheckLaunch) return;
            isCheckLaunch = true;
            finish();
            if (needAd) {
                overridePendingTransition(0, R.anim.anim_fade_out);
            } else {
                overridePendingTransition(0, 0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
