/*
 * Singleton implementation of the player callback interface whose methods answer from app
 * configuration and experiments rather than from player state. The queries read ConfigDataManager,
 * DohStrategyConfig, VideoQuicConfig or the release-timeout experiment. setPlayWhenReady and
 * release log statistic events, and onPlayerError forwards playback errors to the error reporter.
 */
package app.player4;

import android.content.Context;

import app.player.PlayerErrorReporter;

import cn.jzvd.PlayerCore;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.abtest.ABPlayerReleaseTimeMills;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;

import abtest.DohStrategyConfig;
import abtest.VideoQuicConfig;

public class VideoPlayerDelegate implements PlayerCore {

    public static VideoPlayerDelegate instance;

    public static VideoPlayerDelegate getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerDelegate.class) {
                if (instance == null) {
                    instance = new VideoPlayerDelegate();
                }
            }
        }
        return instance;
    }

    @Override
    public int getPlaybackState() {
        return ConfigDataManager.getInstance().getPlayerType();
    }

    @Override
    public boolean isPlaying() {
        return DohStrategyConfig.isVideoEnable();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Logs a texture_fix statistic with the current wall-clock time and the requested flag. No
        // playback is changed here.
        Map<String, Object> values = new HashMap<>();
        values.put("record_ct", System.currentTimeMillis());
        values.put("state", playWhenReady);
        values.put("type", "stat");

        StatLogger.statWithContext(BaseApplication.getAppContext(), "statement", "texture_fix", "", values);
    }

    @Override
    public boolean isPrepared() {
        return ConfigDataManager.getInstance().isTextureFix();
    }

    @Override
    public boolean isBuffering() {
        return VideoQuicConfig.isEnabled();
    }

    @Override
    public boolean isNetworkConnected(Context context) {
        return context instanceof MainActivity;
    }

    @Override
    public void release() {
        // Logs the same texture_fix statistic as setPlayWhenReady, but tagged as type fix instead
        // of stat and without a state.
        Map<String, Object> values = new HashMap<>();
        values.put("record_ct", System.currentTimeMillis());
        values.put("type", "fix");

        StatLogger.statWithContext(BaseApplication.getAppContext(), "statement", "texture_fix", "", values);
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error, Object mediaId, Format format) {
        // Errors for media whose id starts with file: are dropped, so only the other ids are
        // reported.
        if (mediaId != null && mediaId.toString().startsWith("file:")) {
            return;
        }
        PlayerErrorReporter.reportUnsupportedH265Async("video_play", error, mediaId, format);
    }

    @Override
    public int getBufferPercentage() {
        return ConfigDataManager.getInstance().getVideoBufferSize();
    }

    @Override
    public long getBufferedPosition() {
        // Clamps the experiment's release timeout to at least 500: a value of 200 returns 500, and
        // 800 returns 800.
        long releaseTimeMills = ABPlayerReleaseTimeMills.Companion.getReleaseTimeoutMills();
        if (releaseTimeMills < 500) {
            return 500;
        }
        return releaseTimeMills;

    }
}
