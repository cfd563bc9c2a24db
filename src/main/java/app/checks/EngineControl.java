package app.checks;

import java.io.File;

/**
 * Audio export and scene pause/resume control.
 */
public interface EngineControl {
    void exportAudio(File file, long duration); // Export the mixed audio up to <duration> into <file>
    void resumeEngine(); // Resume the scene
    /**
     * TimelinePlayer counts any sound or media item, whatever its volume or enabled flag.
     */
    boolean hasAudioClips(); // Check if the editor has any clips that carry audio
    void syncEngineSeek(long seek); // Sync the tracks and the scene to <seek>
    void interruptExport2(); // Interrupt the export process
    void pauseEngine(); // Pause the scene
}
