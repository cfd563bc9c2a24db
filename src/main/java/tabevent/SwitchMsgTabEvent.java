package tabevent;

/**
 * The main screen switched to the message tab.
 */
public class SwitchMsgTabEvent {
}
