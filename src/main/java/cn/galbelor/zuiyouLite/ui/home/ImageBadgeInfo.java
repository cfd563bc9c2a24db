package cn.galbelor.zuiyouLite.ui.home;

/**
 * Posted when the home feed switches between a video tab and the other tabs, so the views that
 * look different on the video tabs redraw.
 */
public class ImageBadgeInfo {
}
