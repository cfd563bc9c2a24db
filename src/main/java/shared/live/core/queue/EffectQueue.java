package shared.live.core.queue;

import java.util.ArrayDeque;

import common.framework.live.anim.AnimPlayer;

/**
 * Feeds a player one effect at a time: an item goes to the player at once when it is free,
 * otherwise waits its turn (at the front when urgent); each time the player is free the next
 * waiting item plays.
 */
public class EffectQueue<T> {

    private final ArrayDeque<T> waiting = new ArrayDeque<>();
    private AnimPlayer<T> player;
    private boolean busy;

    public EffectQueue(AnimPlayer<T> player) {
        this.player = player;
        player.setOnIdleListener(this::onIdle);
    }

    public void enqueue(T item, boolean urgent) {
        if (player == null || item == null) return;
        if (!busy) {
            busy = true;
            player.play(item);
        } else if (urgent) {
            waiting.addFirst(item);
        } else {
            waiting.addLast(item);
        }
    }

    private void onIdle() {
        T next = waiting.pollFirst();
        if (next == null || player == null) {
            busy = false;
            return;
        }
        player.play(next);
    }

    public void release() {
        waiting.clear();
        if (player != null) player.setOnIdleListener(null);
        player = null;
        busy = false;
    }
}
