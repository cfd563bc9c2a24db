package cn.galbelor.zuiyouLite.ui.home;

/**
 * Asks the main screen to show one of its tabs, and on the home tab one of its feed tabs.
 */
public class SwitchTabEvent {
    /** The bottom tab (0 home, 1 discovery, 3 messages, 4 me). */
    public int tabIndex;
    /** The home page's feed tab. */
    public int homeTab;
}
