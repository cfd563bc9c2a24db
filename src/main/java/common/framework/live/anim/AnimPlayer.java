package common.framework.live.anim;

/** Something that plays one animation item at a time and says when it is free again. */
public interface AnimPlayer<T> {
    void play(T item);

    void setOnIdleListener(OnIdleListener listener);
}
