package tabevent;

/**
 * Asks the main screen to open the message tab.
 */
public class SwitchMsgTabEvent {
}
