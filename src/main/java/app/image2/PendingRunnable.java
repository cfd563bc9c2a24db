/*
 * Runnable with a token where -1 means idle; setIfIdle always stores the new token and returns
 * whether it was idle before.
 */
package app.image2;

public abstract class PendingRunnable implements Runnable {

    public int token = -1;

    public void reset() {
        token = -1;
    }

    public boolean setIfIdle(int newToken) {
        boolean idle = token == -1;
        token = newToken;
        return idle;
    }
}
