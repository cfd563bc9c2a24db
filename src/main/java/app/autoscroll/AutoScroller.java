/*
 * Plays a back-and-forth nudge on one or two views. start sends backward steps of 12 pixels every
 * 1 ms until stepLimit steps are done, then pauses 800 ms and sends the same number of forward
 * steps. After that, release hides the secondary view and drops the handler. Every step is a
 * handler message, and stepCount counts steps within the current phase. setup must run before
 * start, since stepLimit and direction come from it.
 */
package app.autoscroll;

import android.os.Message;
import android.view.View;

import app.push2.SafeHandler;

/**
 * Scrolls a view (and an optional second view) back and forth in small
 * steps, driven by handler messages.
 */
public class AutoScroller {

    private static final int DEFAULT_DISPLACEMENT = 12;
    private static final int STEP_DELAY = 1;
    private static final int IDLE_DELAY = 8 * 100;

    private static final int CMD_SCROLL_BACK = 0;
    private static final int CMD_SCROLL_FORWARD = 1;
    private static final int CMD_SCROLL_DISABLE = 2;

    public View primaryView;
    public View secondaryView;
    /**
     * Steps per phase, set by setup.
     */
    public int stepLimit;
    public int direction;
    public int stepCount;
    public SafeHandler handler;

    public AutoScroller() {
        this.createHandler();
    }

    public void setSecondaryView(View view) {
        this.secondaryView = view;
    }

    /** Sets the view to scroll, the total scroll distance and the direction. */
    public void setup(View primary, int height, int direction) {
        this.primaryView = primary;
        // Integer division: a height of 100 gives 8 steps, so 96 pixels move and the remaining 4
        // are never scrolled.
        this.stepLimit = height / DEFAULT_DISPLACEMENT;
        this.direction = direction;
    }

    /** Restarts the forward scroll from the first step. */
    public void restartCycle() {
        // After release the handler is null, so this does nothing until start builds a new one.
        if (this.handler == null) {
            return;
        }

        this.stepCount = 0;
        this.handler.sendEmptyMessageDelayed(CMD_SCROLL_FORWARD, 0);
    }

    public final void createHandler() {
        // Each message is routed to handleMessage on this instance.
        this.handler = new SafeHandler(this::handleMessage);
        this.stepCount = 0;
    }

    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CMD_SCROLL_BACK:
                this.scrollBackward();
                break;
            case CMD_SCROLL_FORWARD:
                this.scrollForward();
                break;
            case CMD_SCROLL_DISABLE:
                // Restarts the forward phase from step 0.
                this.restartCycle();
                break;
        }
        return false;
    }

    public final void scrollForward() {
        if (this.stepCount >= this.stepLimit) {
            // Done: stop scrolling and hide the secondary view.
            this.release();
            return;
        }

        // Which axis carries the movement.
        float dx = 0.0f;
        float dy = 0.0f;
        // Forward vector per direction: 0 gives (-1, 0), 2 gives (1, 0), 1 gives (0, -1) and 3
        // gives (0, 1). Any other value falls to both else branches and moves diagonally by (1,
        // -1).
        if (this.direction == 3 || this.direction == 1) {
            dx = 0.0f;
        } else if (this.direction == 0) {
            dx = -1.0f;
        } else {
            dx = 1.0f;
        }

        if (this.direction == 0 || this.direction == 2) {
            dy = 0.0f;
        } else if (this.direction == 3) {
            dy = 1.0f;
        } else {
            dy = -1.0f;
        }

        if (this.primaryView != null) {
            // Each step moves 12 pixels; scrollBy shifts the view's content, not the view itself.
            this.primaryView.scrollBy((int) (dx * DEFAULT_DISPLACEMENT), (int) (dy * DEFAULT_DISPLACEMENT));
        }

        if (this.secondaryView != null) {
            this.secondaryView.scrollBy((int) (dx * DEFAULT_DISPLACEMENT), (int) (dy * DEFAULT_DISPLACEMENT));
        }

        this.handler.sendEmptyMessageDelayed(CMD_SCROLL_FORWARD, STEP_DELAY);
        this.stepCount++;
    }

    public final void scrollBackward() {
        if (this.stepCount >= this.stepLimit) {
            // Wait a little, then scroll forward.
            this.stepCount = 0;
            this.handler.sendEmptyMessageDelayed(CMD_SCROLL_FORWARD, IDLE_DELAY);
            return;
        }

        // Which axis carries the movement.
        float dx = 0.0f;
        float dy = 0.0f;
        // Mirror of the forward vector: equal step counts in both phases leave the views where
        // they started.
        if (this.direction == 3 || this.direction == 1) {
            dx = 0.0f;
        } else if (this.direction == 0) {
            dx = 1.0f;
        } else {
            dx = -1.0f;
        }

        if (this.direction == 0 || this.direction == 2) {
            dy = 0.0f;
        } else if (this.direction == 3) {
            dy = -1.0f;
        } else {
            dy = 1.0f;
        }

        if (this.primaryView != null) {
            this.primaryView.scrollBy((int) (dx * DEFAULT_DISPLACEMENT), (int) (dy * DEFAULT_DISPLACEMENT));
        }

        if (this.secondaryView != null) {
            this.secondaryView.scrollBy((int) (dx * DEFAULT_DISPLACEMENT), (int) (dy * DEFAULT_DISPLACEMENT));
        }

        this.handler.sendEmptyMessageDelayed(CMD_SCROLL_BACK, STEP_DELAY);
        this.stepCount++;
    }

    public void release() {
        if (this.secondaryView != null) {
            this.secondaryView.setVisibility(View.GONE);
        }

        if (this.handler != null) {
            this.handler.removeMessages(CMD_SCROLL_BACK);
            this.handler.removeMessages(CMD_SCROLL_FORWARD);
            this.handler.removeMessages(CMD_SCROLL_DISABLE);
            // Nulling the handler ends the cycle, since scrollForward and scrollBackward only run
            // from its messages.
            this.handler = null;
        }

        this.stepCount = 0;
    }

    public void start() {
        if (this.handler == null) {
            // Rebuilds the handler when release has dropped it.
            this.createHandler();
        }

        if (this.secondaryView != null) {
            this.secondaryView.setVisibility(View.VISIBLE);
        }

        this.stepCount = 0;
        this.handler.sendEmptyMessageDelayed(CMD_SCROLL_BACK, 0);
    }
}
