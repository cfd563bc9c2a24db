package common.framework.live.anim;

/** Told when an animation player has finished and can play the next item. */
public interface OnIdleListener {
    void onIdle();
}
