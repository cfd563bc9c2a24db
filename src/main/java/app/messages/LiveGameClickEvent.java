package app.messages;

/**
 * A live game entry of the discovery tab was opened; the tab reloads the game config when it shows again.
 */
public class LiveGameClickEvent {
}
