package app.player5;

import ut.d_2;

/**
 * Supplies a playback url directly, or through the observable when getUrl returns null.
 */
public interface StreamSource {
    String getUrl();
    d_2<String> getDataObservable();
    long getTimestamp();
}
