/*
 * Process-wide singleton that holds the active PlayerCore along with flags about the current
 * playback: URL, state codes, debug mode, fullscreen, retry count and a switching marker. Most
 * members are plain getters and setters, and the query methods return defaults when no player is
 * set. Nothing here is synchronized except instance creation, so callers share these fields
 * without locking.
 */
package cn.jzvd.cache;

import cn.jzvd.H265Support;
import cn.jzvd.JzvdManager;
import cn.jzvd.PlayerCore;

public class PlayerManager {


    public PlayerCore player;
    public String currentUrl;
    /**
     * Only this flag and instance are volatile; the other fields carry no guarantee of visibility
     * across threads.
     */
    public volatile boolean enabled = true;
    public int playerState = 0;
    public int debugState = 0;
    public int playerFlag = 0;   //播放 操作 标记
    public boolean fullscreen = false;
    public int retryCount = 0;
    public boolean switching = false;

    public volatile static PlayerManager instance;

    public static PlayerManager getInstance() {
        if (null == instance) {
            synchronized (PlayerManager.class) {
                if (null == instance) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }


    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getPlayerFlag() {
        return playerFlag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPlayerState() {
        return playerState;
    }

    public PlayerCore getPlayer() {
        return player;
    }

    /**
     * Falls back to H265Support.defaultBufferSize when there is no player or it reports a
     * percentage of 0 or less; otherwise it returns that percentage.
     */
    public int getBufferSize() {
        int bufferSize = H265Support.defaultBufferSize;
        if (player != null) {
            int bufferPercentage = player.getBufferPercentage();
            if (bufferPercentage > 0) {
                bufferSize = bufferPercentage;
            }
        }
        return bufferSize;
    }

    public void setPlayer(PlayerCore player) {
        this.player = player;
    }

    public boolean isPrepared() {
        if (hasPlayer()) {
            return player.isPrepared();
        }
        return false;
    }

    public boolean hasPlayer() {
        return player != null;
    }

    /**
     * Compares the engine's playback state with 1, and returns false when there is no player.
     */
    public boolean isPlayingState() {
        return player != null && player.getPlaybackState() == 1;
    }

    public void clearUrl() {
        currentUrl = null;
    }

    /**
     * Takes the first element, which must be a String or null. Without one, it falls back to the
     * current Jzvd's URL when that is a String; with neither, currentUrl becomes null.
     */
    public void setUrl(Object[] objects) {
        String url = null;
        if (objects != null && objects.length > 0) {
            url = (String) objects[0];
        } else if (JzvdManager.getCurrentJzvd() != null) {
            Object jzcurrentUrl = JzvdManager.getCurrentJzvd().getCurrentUrl();
            if (jzcurrentUrl instanceof String) {
                url = (String) jzcurrentUrl;
            }
        }
        currentUrl = url;
    }

    public void setDebugState(int state) {
        this.debugState = state;
    }

    public void setPlayerFlag(int state) {
        this.playerFlag = state;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPlayerState(int state) {
        this.playerState = state;
    }

    /**
     * Debug mode is on only when debugState is 1; any other value counts as off.
     */
    public boolean isDebugEnabled(){
        return debugState == 1;
    }


}
