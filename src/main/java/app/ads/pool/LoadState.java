/*
 * Holds a busy flag and an attempt counter checked against a limit; hasAttemptsLeft stays true
 * while attempts is at most limit, so a limit of 2 still passes after 0, 1 and 2 recorded
 * attempts.
 */
package app.ads.pool;

public class LoadState {
    public boolean busy = false;
    public int attempts = 0;
    public int limit = 0;

    public void recordAttempt() {
        ++attempts;
    }

    public boolean hasAttemptsLeft() {
        return attempts <= limit;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Keeps limit; releaseAndClearLimit instead keeps attempts and zeroes limit.
     */
    public void reset() {
        busy = false;
        attempts = 0;
    }

    public void markBusy() {
        busy = true;
    }

    public void releaseAndClearLimit() {
        busy = false;
        limit = 0;
    }

    // Non-positive limits fall back to the shared default
    public void setLimit(int newLimit) {
        limit = newLimit <= 0 ? defaultLimit : newLimit;
    }

    public static int defaultLimit;
}
