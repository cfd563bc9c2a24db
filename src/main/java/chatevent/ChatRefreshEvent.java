package chatevent;

/**
 * The stored chat sessions have changed; session lists reload.
 */
public class ChatRefreshEvent {
}
