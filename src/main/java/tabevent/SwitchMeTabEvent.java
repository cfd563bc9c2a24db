package tabevent;

/**
 * Asks the main screen to open the me tab.
 */
public class SwitchMeTabEvent {
}
