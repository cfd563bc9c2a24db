package app.core.live.controller.message.manager;

import java.util.ArrayList;
import java.util.List;

import cn.galbelor.live.controller.long_connection.actions.BulletAction;

/**
 * The chat lines received in the current room, newest last, at most MAX of them.
 */
public class BulletManager {

    private static final int MAX = 200;
    private final List<BulletAction> bullets = new ArrayList<>();

    public synchronized void addBullet(BulletAction bullet) {
        bullets.add(bullet);
        if (bullets.size() > MAX) bullets.remove(0);
    }

    public synchronized List<BulletAction> getBullets() {
        return new ArrayList<>(bullets);
    }

    public synchronized void clear() {
        bullets.clear();
    }
}
