package cn.galbelor.live.manage.event;

/**
 * Asks the muted-member list to reload.
 */
public class MuteListRefreshEvent {
}
