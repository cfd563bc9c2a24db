package shared.live.module.ui.bullet;

import cn.galbelor.live.controller.long_connection.actions.BulletAction;
import cn.galbelor.live.ui.views.OnUserClickedListener;

/**
 * A view that floats paid bullets across the room: it takes one bullet at a time and says when
 * it can take the next.
 */
public interface BulletView {

    /** Told when the view has room for another bullet. */
    interface OnCanPushNextBulletListener {
        void onCanPushNextBullet(BulletView view);
    }

    void pushBullet(BulletAction action, long duration);

    boolean isCanPushBullet();

    boolean isHasBulletShow();

    void clear();

    void release();

    void setup(boolean anchor);

    void setOnUserClickedListener(OnUserClickedListener listener);

    void setOnCanPushNextBulletListener(OnCanPushNextBulletListener listener);
}
