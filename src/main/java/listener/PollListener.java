package listener;

/**
 * Told about one poll option being typed: its text changed, or it was deleted.
 */
public interface PollListener {
    void onInputChanged(String text);

    void onDelete();
}
