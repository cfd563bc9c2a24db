package cn.galbelor.zuiyouLite.json.config;

/**
 * The reply of the activity splash request; the app reads only that it came.
 */
public class SplashConfigJson {
}
