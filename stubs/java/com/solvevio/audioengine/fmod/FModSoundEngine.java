// Stand-in for the maker's FMOD sound engine (native, no registry serves it): it keeps the sounds
// the callers create, their volumes and play state, and the export mix; it plays and writes nothing.
package com.solvevio.audioengine.fmod;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FModSoundEngine {
    private static final FModSoundEngine INSTANCE = new FModSoundEngine();

    public static final class Sound {
        public String path;
        public float volume = 1f;
        public boolean playing;
        public long position, offset, duration;
    }

    public final Map<Long, Sound> sounds = new HashMap<>();
    public final List<Object[]> exportMix = new ArrayList<>();
    public String exportPath;
    public boolean created;
    private int nextId = 1;

    public static FModSoundEngine getInstance() {
        return INSTANCE;
    }

    public void createEngine(Context context) {
        created = true;
    }

    public void destroyEngine() {
        created = false;
        sounds.clear();
    }

    public int createSound(long key, String path) {
        Sound sound = new Sound();
        sound.path = path;
        sounds.put(key, sound);
        return nextId++;
    }

    public void playSound(long key, long position, long offset, long duration) {
        Sound sound = sounds.get(key);
        if (sound == null) return;
        sound.playing = true;
        sound.position = position;
        sound.offset = offset;
        sound.duration = duration;
    }

    public void stopSound(long key) {
        Sound sound = sounds.get(key);
        if (sound != null) sound.playing = false;
    }

    public void setVolume(long key, float volume) {
        Sound sound = sounds.get(key);
        if (sound != null) sound.volume = volume;
    }

    public void releaseSound(long key) {
        sounds.remove(key);
    }

    public void createExportEngine(String path) {
        exportPath = path;
        exportMix.clear();
    }

    public void addSound(long start, String path, long inPoint, long offset, long duration, float volume) {
        exportMix.add(new Object[]{start, path, inPoint, offset, duration, volume});
    }

    public void exportSound(long duration) {
    }

    public void destroyExportEngine() {
        exportPath = null;
    }

    public void interruptExport() {
        exportMix.clear();
    }
}
