/*
 * Plays one video clip as an editor layer: an ExoPlayer decodes into a SurfaceTexture on an
 * external OES texture, and each new frame triggers a redraw. onResume builds that texture and
 * sets up or re-points the player on a background executor, and syncPosition keeps the player in
 * step with the editor timeline. draw and obtainFrame render the clip with pivot, scale, rotation
 * and effects. Between pause and resumePlayback a VideoDecoder feeds a separate export texture,
 * which getCurrentSource and obtainFrame then prefer over the preview. Cached start and end frames
 * are shared under the ExoClip.class lock and dropped when the offset changes.
 */
package app.layer;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.solvevio.sauron.model.SurfaceTextureInfo;
import com.solvevio.sauron.model.TextureTarget;

import com.solvevio.sauron.animation.Animation2;
import com.solvevio.sauron.animation.Effect;
import app.audio2.DrawContext;
import app.audio2.IdGenerator;
import app.checks.EditorContext;
import app.view.BoundsHolder;
import com.solvevio.sauron.graphics.gl.Canvas2;
import com.solvevio.sauron.graphics.gl.FrameBuffer;
import com.solvevio.sauron.graphics.gl.GlTexture;
import pk.PlayerOptions;
import schedulers.AndroidSchedulers;
import recorder.TransitionProgram;
import video.MediaInfo;
import video.VideoDecoder;

import java.io.File;
import java.util.List;

public class ExoClip extends MediaLayer implements MetadataOutput, VideoListener,
        Player.EventListener, SurfaceTexture.OnFrameAvailableListener, VideoFrameMetadataListener {

    private final static String TAG = "ExoClip";

    public SimpleExoPlayer player;
    public SurfaceTextureInfo textureInfo;                   // 渲染到屏幕的 Clip
    public TextureTarget exportTarget;  // 导出用的目标
    /**
     * Frames at source offset 0 and at offset equal to getDuration, cached by obtainFrame for
     * feedback rendering; marked persistent, read or cleared under the ExoClip.class lock, and
     * released on pause or offset change.
     */
    public volatile FrameBuffer startFrame, endFrame;

    public volatile boolean frameReady = true;
    public MediaSource mediaSource;
    public MediaInfo clipInfo;
    public Effect progressListener;
    /**
     * Kept even with no player so setupPlayer can apply it to a newly built player.
     */
    public float volume = 1f;
    public Uri sourceUri;
    /**
     * The URI given at construction; onPlayerError falls back to it when playing sourceUri fails
     * with a source error.
     */
    public Uri originalUri;
    /**
     * Non-null only between pause and resumePlayback; while set, setRenderedTime drives it and
     * obtainFrame seeks it instead of the player.
     */
    public VideoDecoder exportSession;

    /**
     * Created lazily by computeFrameIndex at the layer's size, recreated when no longer valid, and
     * freed in destroy.
     */
    public FrameBuffer filterBuffer = null;

    public GlTexture exportTexture = null;

    public ExoClip(EditorContext editorContext, Uri source) {
        super(editorContext);
        originalUri = source;
    }

    /**
     * Must run before onResume and setupPlayer: computeVideoRect reads clipInfo's size and the
     * player is built from sourceUri.
     */
    public void setClipInfo(MediaInfo videoClip) {
        clipInfo = videoClip;
        sourceUri = clipInfo.source;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setDuration later pushes the clip duration into the object held by
        // TransitionProgram.defaultProgram.
        progressListener = TransitionProgram.defaultProgram;
        // Throws IllegalStateException for a clip with non-positive width or height, before any
        // texture is made.
        Rect rect = computeVideoRect();
        SurfaceTextureInfo oldTextureInfo = textureInfo;
        // The texture is sized to the clip's own pixel size, not the layer's, e.g. 720x1280 for a
        // 720x1280 clip in a 1080x1920 layer.
        GlTexture texture = new GlTexture(getCanvas(), GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        texture.setSize(rect.width(), rect.height());
        textureInfo = new SurfaceTextureInfo(texture);
        textureInfo.setOnFrameAvailableListener(this);
        textureInfo.setTextureRect(new Rect(0, 0, texture.getWidth(), texture.getHeight()));
        textureInfo.setDrawRect(textureInfo.getTextureRect());

        // textureInfo is assigned above before the player is set up on the executor, since
        // initPlayerWithTexture reads its surface. The old one is released once the player has
        // moved to the new surface.
        AndroidSchedulers.getInstance().getExecutor().execute(() -> {
            initPlayerWithTexture();
            if (oldTextureInfo != null) oldTextureInfo.release();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (startFrame != null) {
            startFrame.release();
            startFrame = null;
        }
        if (endFrame != null) {
            endFrame.release();
            endFrame = null;
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null)
            player.setVolume(volume);
    }

    public final void initPlayerWithTexture() {
        setupPlayer(textureInfo.getSurface());
    }

    public final void setupPlayer(Surface surface) {
        // An existing player keeps its prepared source and position; only its video output moves
        // to the new surface, with the old one cleared first.
        if (player != null) {
            ExoPlayer.VideoComponent videoComponent = player.getVideoComponent();
            if (videoComponent != null) {
                videoComponent.clearVideoSurface();
                videoComponent.setVideoFrameMetadataListener(this);
                videoComponent.setVideoSurface(surface);
            }
            return;
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context.getContext(), Util.getUserAgent(context.getContext(), "sauron"));
        // The tag is the file path, which onPlayerError prints when reporting a failure.
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setTag(sourceUri.getPath()).createMediaSource(sourceUri);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context.getContext());
        final PlayerOptions playerOptions = new PlayerOptions(context.getContext());
        playerOptions.setLegacyMode(false).setEnableDecoderFallback(true);

        SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(context.getContext(), playerOptions)
                .setTrackSelector(trackSelector)
                .build();
        newPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        newPlayer.addVideoListener(this);
        newPlayer.addListener(this);
        newPlayer.setVolume(getVolume());
        newPlayer.prepare(mediaSource);
        // Starts paused; syncPosition and obtainFrame start and stop playback to follow the
        // editor.
        newPlayer.setPlayWhenReady(false);
        // EXACT makes seekTo land on the requested position rather than on a nearby key frame.
        newPlayer.setSeekParameters(SeekParameters.EXACT);

        ExoPlayer.VideoComponent videoComponent = newPlayer.getVideoComponent();
        if (videoComponent != null) {
            videoComponent.clearVideoSurface();
            videoComponent.setVideoFrameMetadataListener(this);
            videoComponent.setVideoSurface(surface);
        }

        // Turns off ExoPlayer's exception for calls from a thread other than the one it was built
        // on; the player is built on the scheduler's executor.
        newPlayer.setThrowsWhenUsingWrongThread(false);
        player = newPlayer;
    }

    @Override
    public void draw(Canvas2 canvas, boolean forceRender) {

        // The time is relative to the clip's in point; getCurrentSource returns the export target
        // while one exists, otherwise the preview texture.
        BoundsHolder source = getCurrentSource(renderedTime - getInPoint());
        if (!canDraw(source)) {
            return;
        }

        // The transform order is pivot translation, then uniform scale about the layer centre,
        // then rotation about the centre; e.g. a 720x1280 layer scales and rotates around (360,
        // 640). getScaleX serves both axes.
        canvas.save();

        PointF pivot = getPivot();
        canvas.translate(pivot.x, pivot.y);
        float pw = getWidth() * 0.5f;
        float ph = getHeight() * 0.5f;
        canvas.translate(pw, ph);

        float scale = getScaleX();
        canvas.scale(scale, scale, 1f);
        canvas.translate(-pw, -ph);

        float rotation = getRotation();
        canvas.translate(pw, ph);
        // Rotation is negated and applied around the z axis; getRotation already subtracts the
        // clip's own rotation.
        canvas.rotate(-rotation, 0, 0, 1);
        canvas.translate(-pw, -ph);

        List<Effect> clips = queryClipsWithTrack(renderedTime, getInPoint());
        // 渲染
        renderEffects(renderedTime - getInPoint(), source, clips);

        canvas.restore();
    }

    public boolean canDraw(BoundsHolder holder) {
        return isActive() && holder != null && getBounds() != null && getBounds().width() != 0;
    }

    public final void requestRender2() {
        requestRender();
    }

    @Override
    public int computeFrameIndex(long millisecond, BoundsHolder source, List<Effect> clips) {

        // The result of super is discarded; this returns the GL texture id of filterBuffer after
        // drawing the source into it.
        super.computeFrameIndex(millisecond, source, clips);
        if (filterBuffer == null || !filterBuffer.isValid()) {
            filterBuffer = new FrameBuffer();
            filterBuffer.setSize(getWidth(), getHeight());
            filterBuffer.setOpaque(false);
        }

        RectF bounds = new RectF(0, 0, filterBuffer.getWidth(), filterBuffer.getHeight());
        // The current viewport is saved here and restored after unbind, so drawing at the buffer's
        // size leaves the caller's viewport unchanged.
        int[] dv = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, dv, 0);
        GLES20.glViewport(0, 0, filterBuffer.getWidth(), filterBuffer.getHeight());

        filterBuffer.bind();

        getCanvas().clear();
        getCanvas().drawTexture(source.getTarget(), source.getTransform(), bounds);

        filterBuffer.unbind();
        GLES20.glViewport(dv[0], dv[1], dv[2], dv[3]);

        return filterBuffer.getTextureId();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, @Nullable MediaFormat mediaFormat) {
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Runs for each new decoded frame; marks a frame as ready and requests a redraw.
        if (!frameReady) {
            frameReady = true;
        }
        requestRender2();
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void setOffset(long offset) {
        super.setOffset(offset);
        // The start and end frames depend on the offset, so they are released on the GL thread
        // under the same lock that obtainFrame holds while filling them.
        if (startFrame != null || endFrame != null) {
            postToGlThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (ExoClip.class) {
                        if (startFrame != null) {
                            startFrame.release();
                            startFrame = null;
                        }
                        if (endFrame != null) {
                            endFrame.release();
                            endFrame = null;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void syncPosition(long millisecond, long position, boolean continuous) {
        super.syncPosition(millisecond, position, continuous);
        if (player != null) {
            // While the editor plays, the player is re-seeked and started only when it is paused
            // or the jump is not continuous, so continuous ticks let it play on; e.g. position
            // 5000 with offset 1000 seeks to 5980.
            if (context.getPlayer().isPlaying()) {
                if (!player.getPlayWhenReady() || !continuous) {
                    // 播放时提前 20ms seek
                    player.seekTo(position + getOffset() - 20L);
                    player.setPlayWhenReady(true);
                }
            } else {
                // While the editor is paused, every call pauses the player and seeks to the exact
                // source position, e.g. 6000 for position 5000 and offset 1000.
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }
                player.seekTo(position + getOffset());
            }
        }
        requestRender2();
    }

    @Override
    public void setSource(DrawContext source) {
        super.setSource(source);
        // Video-track sources take an id from nextSmallId and others from nextMediumId; the id is
        // passed to attach on the scene.
        int id = IdGenerator.nextMediumId();
        if (isVideoTrackSource()) {
            id = IdGenerator.nextSmallId();
        }
        attach(context.getScene(), id);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the player, the surface texture and the filter buffer; the export resources are
        // freed by resumePlayback instead.
        if (player != null) {
            player.release();
        }
        if (textureInfo != null) {
            textureInfo.release();
        }
        if (filterBuffer != null) {
            filterBuffer.release();
            filterBuffer.delete();
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.EventListener.super.onPlaybackStateChanged(state);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // At the end of the media, a video-track clip resets renderedTime to -1 and redraws, then
        // stop pauses the player on the executor.
        if (playbackState == Player.STATE_ENDED) {
            if (isVideoTrackSource()) {
                renderedTime = -1;
                requestRender2();
            }
            stop();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.e(TAG, "PlayBackError: " + error.getMessage() + ", mediaSource: " + mediaSource.getTag());
        // The fallback runs only for source errors while a URI other than originalUri is playing;
        // afterwards sourceUri equals originalUri, so a later source error is only logged.
        if (error.type == ExoPlaybackException.TYPE_SOURCE && sourceUri != null && !sourceUri.equals(originalUri)) {
            File file = new File(sourceUri.getPath());
            // The file at sourceUri's path is deleted before switching back; a failed delete only
            // skips the log line.
            if (file.delete()) {
                Log.d(TAG, "playback error, delete iFrames file");
            }
            sourceUri = originalUri;
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context.getContext(), Util.getUserAgent(context.getContext(), "sauron"));
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setTag(sourceUri.getPath()).createMediaSource(sourceUri);
            // The existing player is re-prepared with the new source and left paused, keeping its
            // surface and listeners.
            player.prepare(mediaSource);
            player.setPlayWhenReady(false);
            Log.d(TAG, "restart player, uri: " + sourceUri.toString());
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void stop() {
        // Pausing is posted to the same executor that onResume uses to set up the player.
        AndroidSchedulers.getInstance().getExecutor().execute(this::pausePlayer);
    }

    public final void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void setDuration(long duration) {
        // The duration is narrowed to int for the effect program, so values above
        // Integer.MAX_VALUE wrap.
        super.setDuration(duration);
        Animation2 progressListener = this.progressListener;
        if (progressListener != null) {
            progressListener.setDuration((int) getDuration());
        }
    }

    public Rect computeVideoRect() throws IllegalStateException {

        // The clip is centred in the layer, and its rect width always equals clipInfo.width
        // because the same left is added back, so the check below fails only for non-positive clip
        // sizes. E.g. a 1080x1920 layer with a 720x1280 clip gives left 180, right 900, top 320,
        // bottom 1600.
        int bw = getWidth(), bh = getHeight();

        Rect rect = new Rect();
        int vw = clipInfo.width;
        int vh = clipInfo.height;
        rect.left = (bw - vw) / 2;       // 水平居中
        rect.right = rect.left + vw;

        rect.top = (bh - vh) / 2;         // 垂直居中
        rect.bottom = rect.top + vh;

        if (rect.width() <= 0 || rect.height() <= 0) {
            throw new IllegalStateException("video height or width is not illegal");
        }

        RectF area = new RectF(rect);

        // The layer's bounds become this centred rect, which canDraw checks before drawing.
        setBounds(area);
        return rect;
    }

    //================================================ export ========================================

    @Override
    public float getRotation() {
        // The clip's own rotation is subtracted, e.g. a layer rotation of 0 with a clip rotation
        // of 90 gives -90, which draw negates into a 90 degree canvas rotation.
        return super.getRotation() - clipInfo.rotation;
    }

    @Override
    public void setRenderedTime(long renderedTime) {
        super.setRenderedTime(renderedTime);

        // Source position is timeline time minus in point plus offset, e.g. renderedTime 12000, in
        // point 10000 and offset 500 give 2500.
        long position = (this.renderedTime - getInPoint() + getOffset());

        // The decoder is asked for that frame only while exporting; preview frames come from the
        // player via syncPosition.
        if (exportSession != null) {
            exportSession.decodeFrame(position, getOffset());
        }
    }

    @Override
    public FrameBuffer obtainFrame(long millisecond, long offset, boolean needFeedback) {

        // With an export target, frames come from the decoder, otherwise from the preview player.
        // Each returned FrameBuffer is new, and null is returned when neither source exists.
        if (exportTarget != null) {
            // Without feedback the decoder is seeked to offset plus clip offset and one frame is
            // rendered with the layer transform applied.
            if (!needFeedback) {
                seekExporter(getOffset() + offset);
                FrameBuffer frame = new FrameBuffer();
                renderFrameTo(millisecond, frame, true, true);
                return frame;
            }
            RectF area = new RectF(0, 0, getWidth(), getHeight());
            synchronized (ExoClip.class) {
                // Feedback requests at the two clip ends reuse a persistent cached frame rendered
                // without transform, e.g. offset 0 or offset 3000 for a duration of 3000;
                // renderWithEffect then copies it with the transform into a new frame.
                if (offset == 0) {
                    if (startFrame == null) {
                        seekExporter(getOffset() + offset);
                        startFrame = new FrameBuffer();
                        startFrame.setPersistent(true);
                        renderFrameTo(millisecond, startFrame, false, true);
                    }
                    return renderWithEffect(area, startFrame, true);
                } else if (offset == getDuration()) {
                    if (endFrame == null) {
                        seekExporter(getOffset() + offset);
                        endFrame = new FrameBuffer();
                        endFrame.setPersistent(true);
                        renderFrameTo(millisecond, endFrame, false, true);
                    }
                    return renderWithEffect(area, endFrame, true);
                }
            }
            seekExporter(getOffset() + offset);
            FrameBuffer frame = new FrameBuffer();
            renderFrameTo(millisecond, frame, true, true);
            return frame;

        } else if (textureInfo != null && player != null) {// for video play
            // Preview feedback caches the end frames the same way, but pauses and seeks the player
            // instead of the decoder; other offsets fall through to the fresh render below.
            if (needFeedback) {
                RectF area = new RectF(0, 0, getWidth(), getHeight());
                synchronized (ExoClip.class) {
                    if (offset == 0) {
                        if (startFrame == null) {
                            player.setPlayWhenReady(false);
                            player.seekTo(getOffset() + offset);
                            startFrame = new FrameBuffer();
                            startFrame.setPersistent(true);
                            renderFrameTo(millisecond, startFrame, false, false);
                        }
                        return renderWithEffect(area, startFrame, false);
                    } else if (offset == getDuration()) {
                        if (endFrame == null) {
                            player.setPlayWhenReady(false);
                            player.seekTo(getOffset() + offset);
                            endFrame = new FrameBuffer();
                            endFrame.setPersistent(true);
                            renderFrameTo(millisecond, endFrame, false, false);
                        }
                        return renderWithEffect(area, endFrame, false);
                    }
                }

            } else if (context.getPlayer().isPlaying()) {
                // Without feedback while the editor plays, the player is seeked and started only
                // if it is paused.
                if (!player.getPlayWhenReady()) {
                    player.seekTo(getOffset() + offset);
                    player.setPlayWhenReady(true);
                }
            } else {
                // With the editor paused, the player is paused and seeked to the exact source
                // position on every call.
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }
                player.seekTo(getOffset() + offset);
            }
            FrameBuffer frameBuffer = new FrameBuffer();
            renderFrameTo(millisecond, frameBuffer, true, false);
            return frameBuffer;
        }
        return null;
    }

    public final void seekExporter(long position) {
        if (exportSession != null && exportTarget != null) {
            exportSession.seekTo(position);
        }
    }

    public void renderFrameTo(long millisecond, FrameBuffer target, boolean scale, boolean export) {
        // Size comes from the layer and opacity from the preview texture, so textureInfo must
        // exist even when export frames are rendered.
        target.setSize(getWidth(), getHeight());
        target.setOpaque(textureInfo.getTexture().isOpaque());
        getCanvas().save();

        // The scale flag applies the same pivot, scale and rotation as draw; cached start and end
        // frames are rendered without it.
        if (scale) {
            getCanvas().translate(getPivot().x, getPivot().y);
            float pw = getWidth() * 0.5f;
            float ph = getHeight() * 0.5f;
            getCanvas().translate(pw, ph);
            float scaleX = getScaleX();
            getCanvas().scale(scaleX, scaleX, 1f);
            getCanvas().translate(-pw, -ph);

            float rotation = getRotation();
            getCanvas().translate(pw, ph);
            getCanvas().rotate(-rotation, 0, 0, 1);
            getCanvas().translate(-pw, -ph);
        }

        drawWithEffects(context.getRenderer(), millisecond, getInPoint(), export ? exportTarget : textureInfo, target, scale);
        getCanvas().restore();
    }

    @NonNull
    public FrameBuffer renderWithEffect(RectF area, FrameBuffer buffer, boolean export) {

        // Returns a new frame on each call; the cached buffer is only read here.
        FrameBuffer frame = new FrameBuffer();
        frame.setSize(getWidth(), getHeight());
        frame.setOpaque(textureInfo.getTexture().isOpaque());
        getCanvas().save();
        getCanvas().translate(getPivot().x, getPivot().y);

        float pw = getWidth() * 0.5f;
        float ph = getHeight() * 0.5f;
        getCanvas().translate(pw, ph);
        float scale = getScaleX();
        getCanvas().scale(scale, scale, 1f);
        getCanvas().translate(-pw, -ph);

        float rotation = getRotation();
        getCanvas().translate(pw, ph);
        getCanvas().rotate(-rotation, 0, 0, 1);
        getCanvas().translate(-pw, -ph);

        frame.bind();
        // The renderer is prepared while the new frame is bound, before the cached buffer is drawn
        // over the full area.
        context.getRenderer().prepare(getCanvas());
        getCanvas().drawFrameBuffer(buffer, area, area);
        frame.unbind();

        getCanvas().restore();
        return frame;
    }

    @Override
    public void pause() {
        Log.d(TAG, "id: " + getStartTime() + ", begin export.");
        super.pause();
        // If export resources already exist this returns early, so repeated calls keep one
        // decoder.
        if (exportTarget != null && exportSession != null) {
            return;
        }

        // The export texture matches the preview texture's rect, so the textureInfo built in
        // onResume must exist.
        Rect videoRect = textureInfo.getTextureRect();
        exportTexture = new GlTexture(getCanvas(), GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        exportTexture.setSize(videoRect.width(), videoRect.height());
        Log.d(TAG, "create texture in queueEvent, id: " + exportTexture.getTextureId());
        exportTarget = new TextureTarget(exportTexture);
        exportTarget.setTextureRect(new Rect(0, 0, exportTexture.getWidth(), exportTexture.getHeight()));
        exportTarget.setDrawRect(exportTarget.getTextureRect());

        // The decoder reads sourceUri over the clip's offset and duration and writes frames to the
        // target's surface.
        exportSession = new VideoDecoder(context.getContext(), sourceUri, getOffset(), getDuration());
        exportSession.startDecoding(exportTarget.getOutputSurface());

    }

    @Override
    public void resumePlayback() {
        Log.d(TAG, "id: " + getStartTime() + ", finish export.");
        super.resumePlayback();
        // Teardown releases the decoder before the target whose surface it was given, then deletes
        // the texture behind that target.
        if (exportSession != null) {
            exportSession.release();
            exportSession = null;
        }
        if (exportTarget != null) {
            exportTarget.release();
            exportTarget = null;
        }
        if (exportTexture != null) {
            exportTexture.delete();
            exportTexture = null;
        }
    }

    public BoundsHolder getCurrentSource(long millisecond) {
        // The export target is returned whenever set, so draw shows decoded export frames between
        // pause and resumePlayback.
        return exportTarget != null ? exportTarget : textureInfo;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) {
            stop();
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {/* do nothing now */}

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onSeekProcessed() {
        // A finished seek marks a frame as ready.
        frameReady = true;
        Log.d(TAG, "seek position complete");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onStaticMetadataChanged(List metadataList) {
        Player.EventListener.super.onStaticMetadataChanged(metadataList);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    public void onExperimentalSleepingForOffloadChanged(boolean sleepingForOffload) {
    }

    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {
    }

}
