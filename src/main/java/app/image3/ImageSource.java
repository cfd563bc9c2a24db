package app.image3;

import android.net.Uri;

/**
 * Subclasses define validity; the URL and resource id are plain public fields that anyone can set.
 */
public abstract class ImageSource {
    public String url;
    public int resId;

    public abstract boolean isValid();

    public String buildResUri() {
        // Only positive ids build a URI; zero or negative gives null.
        if (resId > 0) {
            return "res:///" + resId;
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    public String url() {
        return url;
    }

    public String toUrl() {
        return url;
    }

    /** The url as a Uri, or the resource's Uri when there is no url; null when neither is set. */
    public Uri toUri() {
        String uri = url != null ? url : buildResUri();
        return uri == null ? null : Uri.parse(uri);
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
