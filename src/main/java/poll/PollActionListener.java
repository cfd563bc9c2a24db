package poll;

/**
 * Told what the user did on a poll being published: 0 delete it, 1 edit it.
 */
public interface PollActionListener {
    void onAction(int type);
}
