/*
 * Mutable wrapper that holds one AudioFile in a public field.
 */
package wrapper;

import app.audio3.AudioFile;

public class Holder {
    public AudioFile inner;

    public Holder(AudioFile v) {
        this.inner = v;
    }
}
