/*
 * Supplies a stream url directly, or through an observable when the url is null, plus a timestamp
 * used to detect a changed source.
 */
package app.player5;

import rx.Observable;

public interface StreamSource {
    String getUrl();
    Observable<String> getDataObservable();
    long getTimestamp();
}
