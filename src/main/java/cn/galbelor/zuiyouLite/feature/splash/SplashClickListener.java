/*
 * Callbacks from the splash view for a tap on the image and a tap on skip.
 */
package cn.galbelor.zuiyouLite.feature.splash;

public interface SplashClickListener {

    void onSplashClicked();

    void onSkipClicked();
}
