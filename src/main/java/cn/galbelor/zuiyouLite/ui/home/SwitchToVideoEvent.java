package cn.galbelor.zuiyouLite.ui.home;

/**
 * The home page switched to its full-screen video tab.
 */
public class SwitchToVideoEvent {
}
