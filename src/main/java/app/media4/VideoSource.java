/*
 * Immutable pairing of a playable Uri with the VideoUrlInfo held as its origin; toString prints
 * both.
 */
package app.media4;

import android.net.Uri;

public class VideoSource {
    public final Uri uri;

    public final VideoUrlInfo origin;

    public VideoSource(Uri uri, VideoUrlInfo origin) {
        this.uri = uri;
        this.origin = origin;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "uri=" + uri +
                " origin=" + origin;
    }
}
