package app.net.upload;

/**
 * Told how many bytes of a request body have gone out: current of total, for the block index.
 */
public interface CalendarTaskStore {
    void onProgress(long current, long total, int index);
}
