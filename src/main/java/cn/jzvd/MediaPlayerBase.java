package cn.jzvd;

import android.view.TextureView;

public abstract class MediaPlayerBase {
    public boolean playWhenReady;
    /**
     * Must be non-null before prepare2, which calls toString() on it.
     */
    public Object url;
    public Object[] mediaArgs;

    /** Builds the player if needed and loads url. */
    public abstract void prepare2() throws Exception;

    /** Plays, loading url again first when there is no player or it ended. */
    public abstract void start2();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo2(long timeMs);

    public abstract void release2();

    public abstract long getCurrentPosition();

    public abstract long getDuration2();

    public abstract void setTextureView2(TextureView textureView);

    public abstract void setMuted(boolean muted);
}
