package cn.jzvd;

public abstract class MediaPlayerBase {
    public boolean playWhenReady;
    /**
     * Must be non-null before prepare2, which calls toString() on it.
     */
    public Object url;
    public Object[] mediaArgs;
}
