package holder;

/**
 * A search result was opened: the search page records the typed keyword in its history.
 */
public class HistorySaveEvent {
}
