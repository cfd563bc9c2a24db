package tabevent;

/**
 * The messages tab was clicked.
 */
public class MsgTabClickEvent {
}
