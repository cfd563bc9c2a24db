package voice;

/**
 * Hears the end of a voice recording: its file, or that it was called off.
 */
public interface VoiceRecordCallback {
    void onRecordFinished(String path);

    void cancel();
}
