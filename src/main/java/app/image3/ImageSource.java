package app.image3;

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

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
