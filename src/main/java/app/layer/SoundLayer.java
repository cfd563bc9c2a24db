/*
 * Audio-only layer that drives the shared FModSoundEngine, keyed by the layer's start time, from
 * player state. syncPosition starts or stops playback to follow the player; the sound is created
 * on first play, released on destroy, and stopped when the layer is deactivated.
 */
package app.layer;

import app.audio2.DrawContext;
import app.audio2.IdGenerator;
import app.checks.EditorContext;

import com.solvevio.audioengine.fmod.FModSoundEngine;

import com.solvevio.sauron.graphics.gl.Canvas2;

public class SoundLayer extends MediaLayer {

    /**
     * Non-zero once the engine has created the sound; destroy resets it to 0.
     */
    public long soundId = 0;
    public String label;
    public boolean playing = false;
    public float volume = 1.0f;
    public String soundPath;

    public SoundLayer(EditorContext context, String label, String soundPath) {
        super(context);
        this.label = label;
        this.soundPath = soundPath;
    }

    /**
     * No visual output.
     */
    @Override
    public void draw(Canvas2 canvas2, boolean isLocked) {

    }

    @Override
    public void setSource(DrawContext source) {
        super.setSource(source);
        attach(this.context.getScene(), IdGenerator.nextLargeId());
    }

    @Override
    public void syncPosition(long currentPosition, long renderedTime, boolean seeking) {
        super.syncPosition(currentPosition, renderedTime, seeking);
        if (context.getPlayer().isPlaying()) {
            // Playback restarts when not yet playing, or on any seeking frame, from
            // renderedTime + offset.
            if (!playing || seeking) {
                // Uses the renderedTime parameter, not the field super just set to
                // currentPosition: renderedTime 4000 with offset 1500 plays from 5500.
                playFrom(renderedTime + getOffset());
                playing = true;
            }
        } else {
            if (playing) {
                stopSound2();
                playing = false;
            }
        }
    }

    public final void playFrom(long timeUs) {
        if (soundId == 0) {
            // Created once per layer; later calls reuse the engine sound stored under the start
            // time.
            soundId = FModSoundEngine.getInstance().createSound(getStartTime(), soundPath);
        }
        FModSoundEngine.getInstance().playSound(getStartTime(), timeUs, getOffset(), getDuration());
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) {
            // Leaving the render range silences a playing sound.
            stop();
        }
    }

    public void setVolume2(float volume) {
        this.volume = volume;
        // Sent to the engine at once, keyed by start time.
        FModSoundEngine.getInstance().setVolume(getStartTime(), this.volume);
    }

    public float getVolume() {
        return this.volume;
    }

    @Override
    public void stop() {
        if (playing) {
            stopSound2();
            playing = false;
        }
    }

    public final void stopSound2() {
        FModSoundEngine.getInstance().stopSound(getStartTime());
    }

    @Override
    public void destroy() {
        super.destroy();
        if (soundId != 0) {
            FModSoundEngine.getInstance().releaseSound(getStartTime());
            soundId = 0;
        }
    }

}
