/*
 * An empty event type; HomeTabFragment posts a new one to EventBus on each onResume.
 */
package cn.galbelor.zuiyouLite.ui.home;

public class ResumeEvent {

}
