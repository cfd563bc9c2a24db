/*
 * Receives playback progress as seconds plus a ratio, and a completion notice.
 */
package app.audio;

public interface ProgressListener {
    void onProgress(int seconds, float concernsRatio);

    void onComplete();
}
