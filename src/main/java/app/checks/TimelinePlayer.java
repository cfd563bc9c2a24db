package app.checks;

import timeline.MediaItem;
import timeline.Item;
import timeline.SoundItem;
import timeline.Transition;
import timeline.TransitionItem;

import app.audio2.EffectManager;
import app.audio2.FModTrackManager;
import app.audio2.TrackManager;
import app.audio2.VideoTrackManager;

import app.gesture.BaseLayer;

import app.layer.ExoClip;
import app.layer.Layer;
import app.layer.LayerFactory;
import app.layer.MediaLayer;
import app.layer.SoundLayer;
import app.layer.TransitionLayer;

import android.net.Uri;

import com.solvevio.audioengine.fmod.FModSoundEngine;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.solvevio.sauron.engine.Clock;

import com.solvevio.sauron.animation.Effect;

import storage.UriResolver;

/**
 * The TimelinePlayer class is responsible for managing the playback of various types of tracks (main, secondary, audio, effects).
 * It controls the play, pause, seek, and stopping actions, and manages the handling of media layers and their synchronization.
 * <p>
 * This class implements {@link Player} and {@link Clock.Listener} interfaces to control playback and respond to timeline events.
 */
public class TimelinePlayer implements Player, TrackEditor, AudioTrackEditor, EffectTrackQuery, ClipTrackOps, Clock.Listener, ActiveClipSource, EngineControl, PlaybackController {
    // Main track, secondary track, audio track, and effect track for managing layers.
    public VideoTrackManager mainTrack;          // The main video track manager.
    public TrackManager secondaryTrack;          // The secondary track manager.
    public FModTrackManager audioTrack;          // The audio track manager.
    public EffectManager effectTrack;            // The effect track manager.

    // Reference to the editor context, which provides various utilities for playback.
    public EditorContext editorContext;

    // Clock used to keep track of the playback position and timing.
    public Clock clock;

    // Track flags to manage the state of different track types.
    public ImageBadgeInfo trackFlags;
    /**
     * Holds every item added through the add methods: main, secondary, audio, effects and
     * transitions. Export and hasAudioClips iterate this map.
     */
    public Map<Long, Item> clipsById = new HashMap<>();
    /**
     * -1 means no clip is active. getActiveClip checks for this value.
     */
    public long activeClipId = -1;


    /**
     * Constructor initializes the TimelinePlayer with necessary components.
     *
     * @param ctx The context for playback, including utilities and player bridge.
     */
    public TimelinePlayer(EditorContext ctx) {
        this.editorContext = ctx;
        this.mainTrack = new VideoTrackManager(ctx.getContext());  // Initialize main track manager
        this.secondaryTrack = new TrackManager();  // Initialize secondary track manager
        this.audioTrack = new FModTrackManager(ctx.getContext());  // Initialize audio track manager
        this.effectTrack = new EffectManager();    // Initialize effect track manager
        this.clock = new Clock(this);  // Initialize the clock for playback timing
        // A mask of 0 leaves every flag false. enforceClipFlags then makes each added BaseLayer
        // interactive.
        this.applyTrackMask(0);
    }

    /**
     * Exports audio from the tracks to a specified file, ensuring the audio data is mixed and processed.
     *
     * @param dst The destination file where the exported audio will be saved.
     * @param exportDuration The duration of the audio to export.
     */
    @Override
    public void exportAudio(File dst, long exportDuration) {
        // The export engine is created before any sound is added and destroyed only after
        // exportSound.
        FModSoundEngine.getInstance().createExportEngine(dst.getAbsolutePath());

        for (Item clip : this.clipsById.values()) {
            if (clip instanceof SoundItem) {
                // Handle audio clips
                Layer genericClip = this.audioTrack.findTrack((clip.getItemId()));
                // Defaults to the layer's full duration and is shortened below only when the clip
                // crosses exportDuration.
                long duration = genericClip.getDuration();
                // Clips whose in point is at or after exportDuration add nothing. Example: with
                // exportDuration = 10000, inPoint = 4000 and endTime = 12000, duration becomes 6000.
                if (genericClip.getInPoint() >= exportDuration) {
                    // The clip is out of range
                    continue;
                }
                if (genericClip.getInPoint() < exportDuration && genericClip.getEndTime() > exportDuration) {
                    // The clip is partly in range
                    duration = exportDuration - genericClip.getInPoint();
                }
                float volume = ((SoundLayer) genericClip).getVolume();
                // Clips at or below 5% volume, including exactly 0.05, are left out of the mix.
                if (volume > 0.05f) {
                    FModSoundEngine.getInstance().addSound(
                            genericClip.getStartTime(),
                            ((SoundItem) clip).wavPath,
                            genericClip.getInPoint(),
                            genericClip.getOffset(),
                            duration,
                            volume
                    );
                }
            } else if (clip instanceof MediaItem) {
                // Handle media clips
                if (!((MediaItem) clip).metaInfo.hasAudio) {
                    // Disabled clip
                    continue;
                }
                // Every enabled MediaItem in clipsById needs a layer on the main or secondary
                // track. Otherwise genericClip stays null and getDuration below throws
                // NullPointerException.
                Layer genericClip = this.mainTrack.getLayerAt(clip.getItemId());
                long transitionOffset = 0;
                if (genericClip != null) {
                    Layer possibleA = this.mainTrack.getLayerByItemId(clip.getItemId());
                    if (possibleA instanceof TransitionLayer) {
                        if (((TransitionLayer) possibleA).getLayerIndex() == 1) {
                            // A transition with layer index 1 shifts the clip half its duration
                            // earlier. Example: duration 1000 gives an offset of -500, so an in
                            // point of 4000 is treated as 3500.
                            transitionOffset = -((possibleA).getDuration() / 2);
                        }
                    }
                }
                if (null == genericClip) {
                    genericClip = this.secondaryTrack.findTrack((clip.getItemId()));
                }
                long duration = genericClip.getDuration();
                // This out-of-range test uses the in point without the transition offset. Only the
                // partial-range test below applies it.
                if (genericClip.getInPoint() >= exportDuration) {
                    // The clip is out of range
                    continue;
                }
                // Example: with exportDuration = 10000, inPoint = 4000, endTime = 12000 and an
                // offset of -500, duration becomes 10000 - 3500 = 6500.
                if (genericClip.getInPoint() + transitionOffset < exportDuration && genericClip.getEndTime() + transitionOffset > exportDuration) {
                    // The clip is partly in range
                    duration = exportDuration - (genericClip.getInPoint() + transitionOffset);
                }
                // Layers found for MediaItem must be ExoClip, and audio-track layers must be
                // SoundLayer (above), or the cast throws.
                float volume = ((ExoClip) genericClip).getVolume();
                if (volume > 0.05f) {
                    String uriString = ((MediaItem) clip).getSourceUri();
                    // The source URI is resolved first. Its path is handed to the sound engine as
                    // a file path.
                    Uri uri = UriResolver.resolve(this.editorContext.getContext(), Uri.parse(uriString));
                    FModSoundEngine.getInstance().addSound(
                            genericClip.getStartTime(),
                            uri.getPath(),
                            genericClip.getInPoint() + transitionOffset,
                            genericClip.getOffset(),
                            duration,
                            volume);
                }
            }
        }

        // Export the sound and destroy the export engine
        FModSoundEngine.getInstance().exportSound(exportDuration);
        FModSoundEngine.getInstance().destroyExportEngine();

    }


    /**
     * Returns the timeline duration.
     *
     * @return The duration reported by {@link #getDuration()}.
     */
    @Override
    public long getTotalDuration() {
        // Same value as getDuration: the main track's duration.
        return this.getDuration();
    }

    @Override
    public void setClipEnabledAt(long clipId, boolean enabled) {
        // The argument is treated as a clip id. Only MediaLayer is affected: enabled calls onTap,
        // disabled calls refreshScene, and other layer types are ignored.
        Layer layer = findClipAt(clipId);
        if (layer instanceof MediaLayer) {
            if (enabled) {
                ((MediaLayer) layer).onTap();
            } else {
                ((MediaLayer) layer).refreshScene();
            }
        }
    }

    /**
     * Finds the layer with the given id across all tracks (main, secondary, and audio).
     *
     * @param clipId The id of the clip.
     * @return The matching layer, or null if no layer is found.
     */
    public Layer findClipAt(long clipId) {
        // Check main track first
        Layer clip = mainTrack.getLayerAt(clipId);
        // Searches main, then secondary, then audio. If an id exists on several tracks, the first
        // match wins.
        if (clip == null) {
            clip = secondaryTrack.findTrack(clipId); // Fallback to secondary track
        }
        if (clip == null) {
            clip = audioTrack.findTrack(clipId); // Fallback to audio track
        }
        return clip;
    }

    /**
     * Layer index 1 is image, 2 video, 3 audio and 4 effect. Unlike applyTrackMask, this also
     * switches unflagged BaseLayers back to interactive. Other layer types are left alone.
     */
    public final void enforceClipFlags(Layer clip) {
        if (null == trackFlags) return;
        if (clip instanceof BaseLayer) {
            if (
                    (trackFlags.image && 1 == clip.getLayerIndex())
                            || (trackFlags.video && 2 == clip.getLayerIndex())
                            || (trackFlags.audio && 3 == clip.getLayerIndex())
                            || (trackFlags.effect && 4 == clip.getLayerIndex())
            ) {
                ((BaseLayer) clip).setInteractive(false);
            } else {
                ((BaseLayer) clip).setInteractive(true);
            }
        }
    }

    /**
     * Stops the clock, then the first main-track layer at the current position and every secondary
     * and audio layer there. It then cancels pending progress ticks.
     */
    public final void stopAllClips() {
        this.clock.stop();
        Layer activeVideoLayer = null;
        List<Layer> activeVideoLayers = this.mainTrack.getLayersAt(this.getPosition());
        if (!activeVideoLayers.isEmpty()) {
            activeVideoLayer = activeVideoLayers.get(0);
        }
        if (activeVideoLayer != null) {
            activeVideoLayer.stop();
        }
        List<Layer> activeSecondaryVideoLayers = this.secondaryTrack.getTracksAt(this.getPosition());
        for (Layer layer2 : activeSecondaryVideoLayers) {
            if (layer2 != null) {
                layer2.stop();
            }
        }
        List<Layer> activeAudioLayers = this.audioTrack.getTracksAt(this.getPosition());
        for (Layer layer2 : activeAudioLayers) {
            if (layer2 != null) {
                layer2.stop();
            }
        }
        this.editorContext.getHandler().cancelProgress();
    }

    /**
     * Adds a clip to the main track.
     *
     * @param position The position on the main track where the clip should be added.
     * @param item     The clip to add.
     * @return The layer that was created.
     * @throws IllegalArgumentException If the clip is not a valid media or audio type.
     */
    @Override
    public Layer addMainClip(int position, Item item) {
        // Ensure that the clip is of a valid type
        if (!TypeChecks.isMediaOrAudio(item)) {
            throw new IllegalArgumentException("can not add to main track");
        }

        // Create the appropriate layer based on the clip type
        Layer layer = LayerFactory.create(this.editorContext, item);
        // The instanceof check already excludes null. A layer that is not a BaseLayer is returned
        // but is neither added to the track nor recorded.
        if (layer instanceof BaseLayer && null != layer) {
            // Apply flags and add the layer to the main track
            this.enforceClipFlags(layer);
            this.mainTrack.addLayer(position, layer);
            this.clipsById.put(item.getItemId(), item);
        }
        return layer;
    }

    /**
     * Finds effects at a given position and optionally allows for concurrent effects.
     *
     * @param position        The position on the timeline.
     * @param allowConcurrent Whether multiple concurrent effects should be allowed.
     * @return A list of effects at the given position.
     */
    @Override
    public List<Effect> findEffectsAt(long position, boolean allowConcurrent) {
        return this.effectTrack.getEffectsAt(position, allowConcurrent);
    }

    @Override
    public boolean removeAudioClip(Item item) {
        // Found by item id. Returns false without changing anything if the audio track has no such
        // layer.
        Layer originLayer = this.audioTrack.findTrack(item.getItemId());
        if (originLayer != null) {
            audioTrack.removeTrack(originLayer);
            this.clipsById.remove(item.getItemId());
            return true;
        }
        return false;
    }

    @Override
    public boolean hasAudioClips() {
        // True for any sound or media item, even a disabled or muted one. True therefore does not
        // guarantee that exportAudio adds any sound.
        for (Item clip : this.clipsById.values()) {
            if ((clip instanceof SoundItem) || (clip instanceof MediaItem))
                return true;
        }
        return false;
    }

    /**
     * Destroys the TimelinePlayer, releasing resources and stopping playback tracks.
     */
    @Override
    public void destroy() {
        // The null checks let destroy run on a partly built player. clipsById is left as it is.
        if (null != this.clock) {
            this.clock.stop();  // Stop the clock
        }
        if (null != this.mainTrack) {
            this.mainTrack.clearTracks();
        }
        if (null != this.secondaryTrack) {
            this.secondaryTrack.clearTracks();
        }
        if (null != this.effectTrack) {
            this.effectTrack.releaseAll();
        }
        if (null != this.audioTrack) {
            this.audioTrack.releaseAll();
        }
    }

    /**
     * Removes a clip from the main track.
     *
     * @param item The clip to remove.
     * @return True if the clip was successfully removed, false otherwise.
     */
    @Override
    public boolean removeMainClip(Item item) {
        Layer originLayer = this.mainTrack.getLayerAt(item.getItemId());
        if (originLayer != null) {
            this.mainTrack.removeLayer(originLayer);
            clipsById.remove(item.getItemId());
            return true;
        }
        return false;
    }

    @Override
    public void resumeEngine() {
        // Deactivates both tracks before resuming the scene. Exceptions are printed and swallowed,
        // so callers never see a failure.
        try {
            this.mainTrack.deactivateAll();
            this.secondaryTrack.deactivateAll();
            this.editorContext.getScene().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a clip to the audio track.
     *
     * @param position The position on the audio track where the clip should be added.
     * @param item     The clip to add.
     * @return The layer that was added to the audio track.
     * @throws IllegalArgumentException If the clip is not a valid audio type.
     */
    @Override
    public Layer addAudioClip(int position, Item item) {
        if (!(item instanceof SoundItem)) {
            throw new IllegalArgumentException("can not add to audio track");
        }

        // Create the layer for the clip and add it to the audio track
        Layer layer = LayerFactory.create(this.editorContext, item);
        // A null layer is returned as is and nothing is recorded.
        if (layer != null) {
            this.audioTrack.addTrack(-1, layer);
            this.clipsById.put(item.getItemId(), item);
        }
        return layer;
    }

    /**
     * Returns the duration of the main track; the secondary and audio tracks are queried too,
     * but their durations are not used.
     *
     * @return The main track duration.
     */
    @Override
    public long getDuration() {
        // Returns 0 when there is no main track.
        long mainDuration = 0;

        if (null != this.mainTrack) {
            mainDuration = this.mainTrack.getDuration();
        }
        if (null != this.secondaryTrack) {
            this.secondaryTrack.getDuration();
        }
        if (null != this.audioTrack) {
            this.audioTrack.getDuration();
        }

        return mainDuration;
    }

    /**
     * Gets the current position of the playback on the timeline.
     *
     * @return The current playback position.
     */
    @Override
    public long getPosition() {
        return this.clock.getPosition();
    }

    /**
     * Passes the position and flag on to all tracks (main, secondary, and audio).
     *
     * @param position The position of the timeline.
     * @param isMuted  The flag passed on to each track.
     */
    @Override
    public void setMuteAt(long position, boolean isMuted) {
        // Position and flag go to all three tracks in this order.
        this.mainTrack.seek(position, isMuted);
        this.secondaryTrack.seek(position, isMuted);
        this.audioTrack.seek(position, isMuted);
    }

    /**
     * Adds an effect to the timeline based on the provided {@link Item}.
     * The item is checked to ensure it is a valid video type before adding it to the effect track.
     *
     * @param item The Item to be added as an effect.
     * @return The created Effect object.
     * @throws IllegalArgumentException If the item is not a valid video item for the effect track.
     */
    @Override
    public Effect addEffect(Item item) {
        // Validate that the item is a valid video item for the effect track.
        if (!TypeChecks.isVideoItem(item)) {
            // Throw an error if the item is not allowed to be added to the effect track.
            throw new IllegalArgumentException("can not be add to effect track");
        }

        // Create an effect from the provided Item.
        Effect effect = this.effectTrack.createEffect(item);
        // Effects are recorded in clipsById like clips, so removeEffect must remove them again.
        clipsById.put(item.getItemId(), item);

        // Return the created effect object.
        return effect;
    }

    /**
     * Checks if the current playback is active.
     *
     * @return {@code true} if the playback is active; {@code false} otherwise.
     */
    @Override
    public boolean isPlaying() {
        return this.clock.isPlaying();
    }

    /**
     * Moves a main clip to a new position within the main track.
     *
     * @param item     The clip to move.
     * @param position The new position for the clip.
     * @return The index where the clip was moved.
     * @throws IllegalArgumentException If the clip is not in the main track.
     */
    @Override
    public int moveMainClip(Item item, int position) {
        Layer originLayer = this.mainTrack.getLayerAt(item.getItemId());
        if (originLayer != null) {
            // Returns moveLayer's result. Items that exist only on the secondary or audio track
            // make this throw.
            return this.mainTrack.moveLayer(originLayer, position);
        } else {
            throw new IllegalArgumentException("clip not in main track");
        }
    }

    /**
     * This function is called when the timeline playback stops.
     * It stops all clips across all tracks and stops any ongoing progress.
     */
    @Override
    public void onTimelineStop() {
        // Stop all clips in the playback
        stopAllClips();
    }

    /**
     * Applies the track mask: layers whose kind is flagged in the mask are made non-interactive.
     *
     * @param indices A bitmask of layer kinds.
     */
    @Override
    public void applyTrackMask(int indices) {
        // Bit 0x01: image layers
        boolean hasImage = (indices & 0b00000001) == 1;

        // Bit 0x02: video layers
        boolean hasVideo = (indices & 0b00000010) == 2;

        // Bit 0x10: effect layers
        boolean hasEffect = (indices & 0b00010000) == 16;

        // Bit 0x08
        boolean hasText = (indices & 0b00001000) == 8;

        // Bit 0x04: audio layers
        boolean hasAudio = (indices & 0b00000100) == 4;

        // Whether the main track has flagged layer kinds (image or video)
        boolean hasMainTrack = hasImage || hasVideo;

        // Whether the secondary track has flagged layer kinds
        boolean hasSecondaryTrack = hasEffect || hasText || hasAudio;

        // Update track flags
        this.trackFlags = new ImageBadgeInfo(hasImage, hasVideo, hasEffect, hasText, hasAudio, hasMainTrack, hasSecondaryTrack);

        // List to collect layers that should not interact with touch input
        LinkedList<Layer> nonInteractiveLayers = new LinkedList<>();

        // Process the main track
        if (hasMainTrack) {
            // Iterate through all layers in the main track
            List<Layer> layers = this.mainTrack.getLayers();
            for (int j = 0; j < layers.size(); j++) {
                Layer clip = layers.get(j);

                // Collect image layers if the image flag is set
                if (hasImage && 1 == clip.getLayerIndex()) {
                    // Uses else-if, since a layer has exactly one layer index.
                    nonInteractiveLayers.add(clip);
                }

                // Collect video layers if the video flag is set
                else if (hasVideo && 2 == clip.getLayerIndex()) {
                    nonInteractiveLayers.add(clip);
                }
            }
        }

        // Process the secondary track
        if (hasSecondaryTrack) {
            // Iterate through all layers in the secondary track
            List<Layer> layers = this.secondaryTrack.getTracks();
            // Effect (4) and audio (3) layers are looked up on the secondary track, not on
            // audioTrack or effectTrack. The 0x08 bit adds no layers.
            for (int j = 0; j < layers.size(); j++) {
                Layer clip = layers.get(j);

                // Collect effect layers if the effect flag is set
                if (hasEffect && 4 == clip.getLayerIndex()) {
                    nonInteractiveLayers.add(clip);
                }

                // Collect audio layers if the audio flag is set
                if (hasAudio && 3 == clip.getLayerIndex()) {
                    nonInteractiveLayers.add(clip);
                }
            }
        }

        // Set all collected layers to non-interactive state
        for (int i = 0; i < nonInteractiveLayers.size(); i++) {
            Layer clip = nonInteractiveLayers.get(i);
            // Only MediaLayers are switched off here. Clearing a bit later does not make earlier
            // layers interactive again; only enforceClipFlags sets interactive to true. Example: a
            // mask of 0x13 sets image, video and effect, so image, video and effect layers are
            // switched off.
            if (clip instanceof MediaLayer) {
                ((MediaLayer) clip).setInteractive(false);
            }
        }
    }


    /**
     * Clears the currently active image clip.
     */
    @Override
    public void clearActiveClip() {
        // Only the id is reset; the item stays in clipsById.
        this.activeClipId = -1;  // Reset active clip ID
    }

    /**
     * Adds a clip to the secondary track.
     *
     * @param position The position where the clip should be added.
     * @param item     The clip to add.
     * @return The layer of the added secondary clip.
     * @throws IllegalArgumentException If the item is not a valid playable type.
     */
    @Override
    public Layer addSecondaryClip(int position, Item item) {
        if (!TypeChecks.isPlayableItem(item)) {
            throw new IllegalArgumentException("can not add to secondary track");
        }
        Layer layer = LayerFactory.create(this.editorContext, item);
        if (layer != null) {
            this.enforceClipFlags(layer);
            // Added with index -1 after flags are applied. A null layer is returned without being
            // recorded.
            this.secondaryTrack.addTrack(-1, layer);
            this.clipsById.put(item.getItemId(), item);
        }
        return layer;
    }

    /**
     * Adds a transition between two clips on the video track.
     *
     * @param transition The transition item to add.
     * @return The layer of the added transition.
     * @throws IllegalArgumentException If the clips are already transitions or cannot be added to the main track.
     */
    @Override
    public Layer addTransition(Transition transition) {
        // Check if previous or next clips are already transitions, throw error if they are
        if (this.mainTrack.getLayerAt(transition.getPrevClipId()) instanceof TransitionLayer) {
            // Neither neighbour id may itself belong to a transition layer.
            throw new IllegalArgumentException("can not add to main track");
        }
        if (this.mainTrack.getLayerAt(transition.getNextClipId()) instanceof TransitionLayer) {
            throw new IllegalArgumentException("can not add to main track");
        }

        // Reuses an existing transition between the same two clips, so adding again updates that
        // layer in place.
        TransitionLayer layer = this.mainTrack.findTransition(transition.getPrevClipId(), transition.getNextClipId());
        if (layer == null) {
            layer = ((TransitionLayer) LayerFactory.create(this.editorContext, transition));
        }

        // Set transition layer properties
        layer.setStartTime(transition.getItemId());
        layer.setDuration(transition.getDuration());
        layer.setTransitionType(transition.getTransitionId());
        layer.updateDuration(transition.getDuration());
        // Either neighbour is null if its id has no layer on the main track.
        layer.setFromLayer(this.mainTrack.getLayerAt(transition.getPrevClipId()));
        layer.setToLayer(this.mainTrack.getLayerAt(transition.getNextClipId()));
        // Every Transition passed in must be a TransitionItem, or this cast throws
        // ClassCastException.
        layer.setLayerIndex(((TransitionItem) transition).clipType);

        // Register the transition in the main track
        this.mainTrack.registerTransition(layer, transition.getPrevClipId(), transition.getNextClipId());
        this.clipsById.put(transition.getItemId(), transition);
        return layer;
    }


    /**
     * Gets the currently active image clip.
     *
     * @return The active image clip, or null if no clip is active.
     */
    @Override
    public Item getActiveClip() {
        // Also returns null when an id is set but no item maps to it.
        if (this.activeClipId != -1)
            return this.clipsById.get(activeClipId);
        return null;  // No active clip
    }

    /**
     * Pauses the timeline playback.
     * <p>
     * Posts a pause event to the editor handler, stops all currently active clips,
     * and cancels any pending progress updates.
     * </p>
     */
    @Override
    public void pause() {
        // Post a pause event to the handler
        this.editorContext.getHandler().postPause();
        // Stop all active clips
        stopAllClips();
    }


    /**
     * Starts timeline playback.
     * <p>
     * This method starts the playback clock, posts a play event to the editor handler,
     * and triggers the progress update.
     * </p>
     */
    @Override
    public void play() {
        // Start the playback clock
        this.clock.play();
        // Post a play event to the editor handler
        this.editorContext.getHandler().postPlay();
        // Post a progress update (without delay)
        this.editorContext.getHandler().postProgress(false);
    }

    /**
     * Removes an effect from the timeline.
     *
     * @param item The effect item to be removed.
     */
    @Override
    public void removeEffect(Item item) {
        this.effectTrack.removeEffect(item);
        this.clipsById.remove(item.getItemId());
    }


    /**
     * Clears a transition from the timeline.
     *
     * @param transition The transition to be cleared.
     */
    @Override
    public void clearTransition(Transition transition) {
        // Find the transition layer based on the previous and next clip IDs.
        TransitionLayer layer = mainTrack.findTransition(
                transition.getPrevClipId(),
                transition.getNextClipId()
        );

        // If the layer exists, reset the transition ID and clear the transition.
        if (layer != null) {
            // The transition id is reset to 0 before the track clears the layer.
            layer.setTransitionType(0);
            mainTrack.clearTransition(layer);
        }
    }

    /**
     * Starts playback again.
     * <p>
     * This method calls the `play()` function.
     * </p>
     */
    @Override
    public void restartPlayback() {
        // Identical to play: starts the clock and posts play and an immediate progress tick.
        play();
    }


    /**
     * Seeks to a specific playback position.
     *
     * @param position The position to seek to.
     */
    @Override
    public void seekTo(long position) {
        // The clock moves at once. Listeners hear onSeek later, on the main thread.
        this.clock.seekTo(position);
        this.editorContext.getHandler().postSeek();
    }


    /**
     * Removes a secondary clip from the timeline by its item ID.
     * <p>
     * This method attempts to remove a secondary clip from the secondary track based on its item ID.
     * If the clip is found, it is removed from the track and the {@code clipsById} map.
     * </p>
     *
     * @param item The clip item to be removed.
     * @return {@code true} if the clip was successfully removed, {@code false} otherwise.
     */
    @Override
    public boolean removeSecondaryClip(Item item) {
        Layer originLayer = this.secondaryTrack.findTrack(item.getItemId());
        if (originLayer != null) {
            this.secondaryTrack.removeTrack(originLayer);
            clipsById.remove(item.getItemId());
            return true;
        }
        return false;
    }

    /**
     * Sync engine seek
     *
     * @param seek seek to
     */
    @Override
    public void syncEngineSeek(long seek) {
        // Uses the single-argument seek on the main track and leaves the audio track alone.
        // Exceptions are printed and swallowed.
        try {
            this.mainTrack.seek(seek);
            this.secondaryTrack.updateActive(seek);
            this.editorContext.getScene().q(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Request to stop playing clips.
     * <p>
     * Posts an event to indicate that playback should be stopped.
     * </p>
     */
    @Override
    public void requestStop() {
        // Only posts the stop event. The clock and clips are not stopped here.
        this.editorContext.getHandler().postStop();
    }

    /**
     * Interrupts the export process.
     * <p>
     * Delegates the interruption to the FModSoundEngine.
     * </p>
     */
    @Override
    public void interruptExport2() {
        FModSoundEngine.getInstance().interruptExport();
    }

    /**
     * Pauses the main and secondary tracks and the scene.
     * <p>
     * Deactivates the main and secondary tracks, pauses the scene, and then activates them again.
     * </p>
     */
    @Override
    public void pauseEngine() {
        // The tracks are deactivated around the scene pause and reactivated afterwards. If onPause
        // throws, activateAll is skipped and both tracks stay deactivated.
        try {
            // Deactivate all tracks
            this.mainTrack.deactivateAll();
            this.secondaryTrack.deactivateAll();

            // Pause the scene engine
            this.editorContext.getScene().onPause();

            // Reactivate all tracks
            this.mainTrack.activateAll();
            this.secondaryTrack.activateAll();
        } catch (Exception e) {
            // Handle any exceptions during the process
            e.printStackTrace();
        }
    }

    /**
     * Retrieves effects for the given range from the effect track.
     *
     * @param start The start of the range.
     * @param end   The end of the range.
     * @param step  The third range argument passed to the effect track.
     * @return The effects returned by the effect track.
     */
    @Override
    public List<Effect> findEffectsInRange(long start, long end, long step) {
        // Fetch and return the effects within the given time range
        return this.effectTrack.getActiveEffects(start, end, step);
    }

    /**
     * Sets the active image clip.
     *
     * @param clipId The ID of the clip to set as the active image clip.
     */
    @Override
    public Item setActiveClip(long clipId) {
        // Stores the id even when it is not in clipsById. The returned item, and later
        // getActiveClip, is then null.
        this.activeClipId = clipId;
        // Retrieve the clip by its ID
        return this.clipsById.get(clipId);
    }
}
