/*
 * An empty event type; HomeTabFragment posts one to EventBus when the status_feed tab is selected.
 */
package cn.galbelor.zuiyouLite.ui.home;

public class StatusFeedEvent {



}
