package cn.galbelor.zuiyouLite.ui.postdetail.widget;

/**
 * Told when a finger goes down on and comes up from a TouchListenerLayout; both do nothing
 * unless overridden.
 */
public class PressListener {
    public void onPressDown() {
    }

    public void onPressUp() {
    }
}
