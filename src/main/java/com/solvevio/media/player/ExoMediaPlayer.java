/*
 * Wraps a SimpleExoPlayer built with closest-sync seeking and forwards control, query and listener
 * calls to it, guarding each call on the player so that after release() most calls do nothing or
 * return a default value. State changes from the player start or stop a main-thread progress loop
 * that reports position and duration to the play listener and the video monitor. The current media
 * source is kept so its tag can be turned into a Uri, which feeds analytics in prepare() and a
 * fallback in getDuration(). The usual order is construct, attach listeners, prepare(), play(),
 * and finally release(), after which the instance cannot be reused.
 */
package com.solvevio.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.solvevio.media.analytic.VideoMonitorListener;

import k.q.j.f.c;
import k.q.j.f.d.a;
import k.q.j.f.d.b;
import k.q.j.h.d;

public class ExoMediaPlayer {

  /**
   * Volumes below this threshold count as muted, so a volume of exactly 0 or a tiny float reads as
   * muted in isMuted().
   */
  private final static double MIN_DOUBLE = 0.0000001;
  /**
   * Static, so the volume saved by setMuted(true) is shared by every instance; muting a second
   * player before unmuting the first overwrites the value the first one restores.
   */
  public static float volume;
  private final VideoMonitorListener videoMonitor = new VideoMonitorListener();
  private SimpleExoPlayer mInternalPlayer;
  private a playListener;
  private b listenerCallback;

  /**
   * Set only by release(); isReleased() needs both this flag and a null player.
   */
  private boolean playerReleased;

  @Nullable
  private MediaSource mediaSource;

  private c videoAnalytic;

  /**
   * Starts true and is used by isMuted() only once the player is gone; setMuted() updates it even
   * when there is no player.
   */
  private boolean isMuted = true;

  private final Handler mainLooper = new Handler(Looper.getMainLooper());

  /**
   * Self-rescheduling progress loop on the main thread, started and stopped by eventListener and
   * ended by itself once the player has been released.
   */
  private final Runnable updateProgress = new Runnable() {
    @Override
    public void run() {
      if (mInternalPlayer == null) {
        mainLooper.removeCallbacks(this);
        return;
      }

      long duration, position;
      duration = mInternalPlayer.getDuration();
      position = mInternalPlayer.getCurrentPosition();

      // Progress goes to the play listener only when the duration is known, so listeners never
      // receive C.TIME_UNSET as a length.
      if (playListener != null && duration != C.TIME_UNSET) {
        playListener.b(position, duration);
      }

      if (videoMonitor != null) {
        videoMonitor.g(position);
      }
      // Keep periodic update
      float speed = mInternalPlayer.getPlaybackParameters().speed;

      long startDelayMs = 50L;
      long delayMs = 50L;

      // The 50 ms base is divided by the playback speed, and a speed of zero or less leaves it at
      // 50 ms.
      if (speed > 0) {
        delayMs = (long) (startDelayMs / speed);
      }

      // Dropping any pending copy first keeps a single chain running, even when
      // onPlayerStateChanged posts this runnable again while one is already queued.
      mainLooper.removeCallbacks(this);
      // The floor makes 50 ms the shortest interval: at speed 2 the 25 ms result is raised to 50,
      // while at speed 0.5 the delay becomes 100 ms.
      final long realDelay = Math.max(delayMs, 50);
      mainLooper.postDelayed(this, realDelay);
    }
  };

  /**
   * Registered on the player in init(); forwards errors and state changes to both callbacks and
   * drives the progress loop.
   */
  private final b eventListener = new b() {
    @Override
    public void onPlayerError(ExoPlaybackException error) {
      if (listenerCallback != null) {
        listenerCallback.onPlayerError(error);
      }

      if (playListener != null) {
        playListener.onPlayerError(error);
      }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady,
        @Player.State int playbackState) {
      super.onPlayerStateChanged(playWhenReady, playbackState);
      if (listenerCallback != null) {
        listenerCallback.onPlayerStateChanged(playWhenReady, playbackState);
      }

      // Progress updates run only while playback is wanted and the player is buffering or ready;
      // pausing, ending or going idle cancels the pending run.
      if (playWhenReady && playbackState != Player.STATE_ENDED
          && playbackState != Player.STATE_IDLE) {
        mainLooper.post(updateProgress);
      } else {
        mainLooper.removeCallbacks(updateProgress);
      }
    }

  };

  /**
   * Forwards video size changes and the first rendered frame to the play listener, if one is set.
   */
  private final VideoListener videoListener = new VideoListener() {
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
        float pixelWidthHeightRatio) {
      if (playListener != null) {
        playListener.onVideoSizeChanged(width, height, unappliedRotationDegrees,
            pixelWidthHeightRatio);
      }
    }

    @Override
    public void onRenderedFirstFrame() {
      if (playListener != null) {
        playListener.a();
      }
    }
  };

  /**
   * Uses a DefaultTrackSelector built from the context.
   */
  public ExoMediaPlayer(
      @NonNull Context context,
      @NonNull RenderersFactory renderersFactory) {
    init(
        context,
        renderersFactory,
        new DefaultTrackSelector(context)
    );
  }

  public ExoMediaPlayer(
      @NonNull Context context,
      @NonNull RenderersFactory renderersFactory,
      @NonNull MappingTrackSelector mappingTrackSelector) {
    init(
        context,
        renderersFactory,
        mappingTrackSelector
    );
  }

  /**
   * Returns the tag directly when it is a Uri, asks a d tag for its Uri through a(), and returns
   * null for no source or any other tag type.
   */
  @Nullable
  private Uri getMediaSourceTag() {
    if (mediaSource == null) {
      return null;
    }

    Object tag = mediaSource.getTag();

    if (tag instanceof Uri) {
      return (Uri) tag;
    } else if (tag instanceof d) {
      return ((d) tag).a();
    }

    return null;
  }

  /**
   * The remove-then-add pairs keep each listener registered once; on a freshly built player the
   * removals do nothing.
   */
  private void init(Context context,
      @NonNull RenderersFactory renderersFactory,
      @NonNull MappingTrackSelector mappingTrackSelector) {
    DefaultLoadControl loadControl = new DefaultLoadControl();

    mInternalPlayer = new SimpleExoPlayer
        .Builder(context, renderersFactory)
        .setTrackSelector(mappingTrackSelector)
        .setLoadControl(loadControl)
        .setSeekParameters(SeekParameters.CLOSEST_SYNC)
        .build();

    mInternalPlayer.removeListener(eventListener);
    mInternalPlayer.addListener(eventListener);
    mInternalPlayer.removeVideoListener(videoListener);
    mInternalPlayer.addVideoListener(videoListener);
    videoAnalytic = new c(mappingTrackSelector);
    mInternalPlayer.removeAnalyticsListener(videoAnalytic);
    mInternalPlayer.addAnalyticsListener(videoAnalytic);

    // The video monitor is attached only on API 17 and above, matching the same check in
    // prepare().
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      mInternalPlayer.removeAnalyticsListener(videoMonitor);
      mInternalPlayer.addAnalyticsListener(videoMonitor);
    }
  }

  /**
   * Removing first means adding the same listener twice leaves a single registration.
   */
  public void addAnalyticsListener(AnalyticsListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeAnalyticsListener(listener);
      mInternalPlayer.addAnalyticsListener(listener);
    }
  }

  public void addAudioListener(AudioListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.addAudioListener(listener);
    }
  }

  public void addMetadataOutput(MetadataOutput output) {
    if (mInternalPlayer != null) {
      mInternalPlayer.addMetadataOutput(output);
    }
  }

  /**
   * Replaces any earlier callback; only one is held at a time.
   */
  public void addPlayListenerCallback(b callback) {
    this.listenerCallback = callback;
  }

  public void addPlayerEventListener(Player.EventListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeListener(listener);
      mInternalPlayer.addListener(listener);
    }
  }

  public void addVideoListener(VideoListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeVideoListener(listener);
      mInternalPlayer.addVideoListener(listener);
    }
  }

  public void clearVideoSurface() {
    if (mInternalPlayer != null) {
      mInternalPlayer.clearVideoSurface();
    }
  }

  public void clearVideoTextureView(TextureView textureView) {
    if (mInternalPlayer != null) {
      mInternalPlayer.clearVideoTextureView(textureView);
    }
  }

  /**
   * Needs a live player; after release() this throws NullPointerException.
   */
  public PlayerMessage createMessage(PlayerMessage.Target target) {
    return mInternalPlayer.createMessage(target);
  }

  @Nullable
  public Format getAudioFormat() {
    if (mInternalPlayer != null) {
      return mInternalPlayer.getAudioFormat();
    }
    return null;
  }

  public int getBufferedPercentage() {
    return mInternalPlayer != null ? mInternalPlayer.getBufferedPercentage() : 0;
  }

  public long getBufferedPosition() {
    return mInternalPlayer != null ? mInternalPlayer.getBufferedPosition() : 0;
  }

  public long getCurrentPosition() {
    return mInternalPlayer != null ? mInternalPlayer.getCurrentPosition() : 0;
  }

  /**
   * Needs a live player; after release() this throws NullPointerException.
   */
  public int getCurrentWindowIndex() {
    return mInternalPlayer.getCurrentWindowIndex();
  }

  public long getDuration() {
    if (mInternalPlayer == null) {
      return C.TIME_UNSET;
    }
    long duration = mInternalPlayer.getDuration();
    // The fallback is tried only when the player does not yet know the length and the source tag
    // yields a Uri.
    if (duration == C.TIME_UNSET) {
      // Fall back to the duration stored for the source's path
      @Nullable Uri uri = getMediaSourceTag();
      if (uri != null) {
        String dur = k.q.j.a.c(uri.getPath(), "duration");
        if (dur != null) {
          // A stored value that is not a decimal long makes this throw NumberFormatException.
          duration = Long.parseLong(dur);
        }
      }
    }
    return duration;
  }

  public SimpleExoPlayer getInternalPlayer() {
    return mInternalPlayer;
  }

  public boolean getLoop() {
    // Only REPEAT_MODE_ONE counts as looping; REPEAT_MODE_ALL returns false.
    return mInternalPlayer != null && mInternalPlayer.getRepeatMode() == Player.REPEAT_MODE_ONE;
  }

  @Nullable
  public MediaSource getMediaSource() {
    return mediaSource;
  }

  public boolean getPlayWhenReady() {
    return mInternalPlayer != null && mInternalPlayer.getPlayWhenReady();
  }

  public int getRepeatMode() {
    return mInternalPlayer != null ? mInternalPlayer.getRepeatMode() : Player.REPEAT_MODE_OFF;
  }

  public int getState() {
    // 0 matches none of the Player state constants, so callers can tell a released player apart
    // from STATE_IDLE.
    return mInternalPlayer != null ? mInternalPlayer.getPlaybackState() : 0;
  }

  @Nullable
  public Format getVideoFormat() {
    if (mInternalPlayer != null) {
      return mInternalPlayer.getVideoFormat();
    }
    return null;
  }

  public float getVolume() {
    return mInternalPlayer != null ? mInternalPlayer.getVolume() : 0;
  }

  public boolean isLoading() {
    return mInternalPlayer != null && mInternalPlayer.isLoading();
  }

  public boolean isMuted() {
    return mInternalPlayer != null ? mInternalPlayer.getVolume() < MIN_DOUBLE : isMuted;
  }

  /**
   * True only while buffering or ready with playWhenReady set, so a stall during playback still
   * counts as playing.
   */
  public boolean isPlaying() {
    if (mInternalPlayer == null) {
      return false;
    }

    int playbackState = mInternalPlayer.getPlaybackState();
    switch (playbackState) {
      case Player.STATE_BUFFERING:
      case Player.STATE_READY:
        return mInternalPlayer.getPlayWhenReady();
      case Player.STATE_IDLE:
      case Player.STATE_ENDED:
      default:
        return false;
    }
  }

  public boolean isReadyState() {
    return getState() == Player.STATE_READY;
  }

  public boolean isReleased() {
    return mInternalPlayer == null && playerReleased;
  }

  public boolean isValid() {
    return mInternalPlayer != null;
  }

  public void pause() {
    if (mInternalPlayer != null) {
      mInternalPlayer.pause();
    }
  }

  public void play() {
    if (mInternalPlayer != null) {
      mInternalPlayer.play();
    }
  }

  /**
   * Does nothing after release(), and in that case the new source is not stored either.
   */
  public void prepare(MediaSource mediaSource) {
    if (mInternalPlayer != null) {
      if (videoAnalytic != null) {
        videoAnalytic.b(mediaSource);
      }

      // Must be stored before getMediaSourceTag() runs below, because that method reads this
      // field.
      this.mediaSource = mediaSource;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Uri uri = getMediaSourceTag();
        if (uri != null) {
          videoMonitor.i(mInternalPlayer, uri);
          k.q.j.b.d.c.e(uri);
        }
      }

      // The source is handed to the player and prepared only after the analytics hooks have seen
      // it.
      mInternalPlayer.setMediaSource(mediaSource);
      mInternalPlayer.prepare();
    }
  }

  public void release() {
    if (mInternalPlayer != null) {
      // The pending progress runnable is not removed here; it stops on its next run because the
      // player is then null.
      mInternalPlayer.removeAnalyticsListener(videoAnalytic);
      mInternalPlayer.release();
      mInternalPlayer = null;
      playerReleased = true;
    }
  }

  public void removeAnalyticsListener(AnalyticsListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeAnalyticsListener(listener);
    }
  }

  public void removeAudioListener(AudioListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeAudioListener(listener);
    }
  }

  public void removeMetadataOutput(MetadataOutput output) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeMetadataOutput(output);
    }
  }

  public void removePlayerEventListener(Player.EventListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeListener(listener);
    }
  }

  public void removeVideoListener(VideoListener listener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.removeVideoListener(listener);
    }
  }

  public void seekTo(long positionMs) {
    if (mInternalPlayer != null) {
      // Negative positions become C.TIME_UNSET, which the player takes as the default position of
      // the current window.
      if (positionMs < 0) {
        positionMs = C.TIME_UNSET;
      }
      mInternalPlayer.seekTo(positionMs);
    }
  }

  public void setLoop(boolean loop) {
    if (mInternalPlayer != null) {
      mInternalPlayer.setRepeatMode(
          loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }
  }

  public void setMuted(boolean mute) {
    // Acts only when the requested state differs from the current one, so muting twice does not
    // overwrite the saved volume with 0.
    if (mInternalPlayer != null && mute != isMuted()) {
      if (mute) {
        // Example: at volume 0.8, muting stores 0.8 and sets 0, and unmuting later sets 0.8 again.
        volume = mInternalPlayer.getVolume();
        mInternalPlayer.setVolume(0);
      } else {
        if (Math.abs(volume) >= 0) {
          mInternalPlayer.setVolume(volume);
        }
      }
    }

    isMuted = mute;
  }

  public void setOnPlayListener(a playListener) {
    this.playListener = playListener;
  }

  /**
   * Calls the player only when the value actually changes.
   */
  public void setPlayWhenReady(boolean bool) {
    if (bool != getPlayWhenReady() && mInternalPlayer != null) {
      mInternalPlayer.setPlayWhenReady(bool);
    }
  }

  public void setSeekParameters(@Nullable SeekParameters parameters) {
    if (mInternalPlayer != null) {
      mInternalPlayer.setSeekParameters(parameters);
    }
  }

  public void setSpeed(float speed) {
    if (mInternalPlayer != null) {
      // Only the speed is set; the pitch comes from the PlaybackParameters constructor.
      PlaybackParameters params = new PlaybackParameters(speed);
      mInternalPlayer.setPlaybackParameters(params);
    }
  }

  public void setVideoFrameMetadataListener(VideoFrameMetadataListener metadataListener) {
    if (mInternalPlayer != null) {
      mInternalPlayer.setVideoFrameMetadataListener(metadataListener);
    }
  }

  @Deprecated
  public void setVideoSurface(Surface surface) {
    if (mInternalPlayer != null) {
      mInternalPlayer.setVideoSurface(surface);
    }
  }

  public void setVideoTexture(TextureView textureView) {
    if (mInternalPlayer != null) {
      mInternalPlayer.setVideoTextureView(textureView);
    }
  }

  /**
   * Sets the player volume without touching the saved mute volume or the isMuted field.
   */
  public void setVolume(float volume) {
    if (mInternalPlayer != null) {
      mInternalPlayer.setVolume(volume);
    }
  }

  /**
   * Leaves the player usable, unlike release().
   */
  public void stop(boolean reset) {
    if (mInternalPlayer != null) {
      mInternalPlayer.stop(reset);
    }
  }

}
