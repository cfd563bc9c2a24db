package cn.galbelor.zuiyouLite.data.media;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * A picture, video or voice clip picked or recorded on this device, and what its upload learned:
 * type 1 video, 2 image, 3 audio, 4 a picture already on the server, 5 a reposted post's video.
 */
public class LocalMedia implements Serializable {
    public int type;
    public String mimeType;
    public String path;
    public transient Uri localUri;
    public int mediaID;
    public long id;
    public int width;
    public int height;
    public String thumbPath;
    public long duration;
    public int rotate;

    public boolean isRefPost;
    public long refPostId;
    public long refPostMid;
    public long refPostVideoId;

    /** Set by the upload: the server's address and kind of the file, its format and checksum. */
    public String uri;
    public String resType;
    public String fmt;
    public String md5;
    public String resId;
    public String videoThumbUrl;
    public boolean isZipByLuBan;

    public LocalMedia() {
    }

    /** The content uri the picker gave, or the file's. */
    public Uri getDisplayUri() {
        if (localUri != null) {
            return localUri;
        }
        return TextUtils.isEmpty(path) ? Uri.EMPTY : Uri.fromFile(new File(path));
    }

    /** An image that is not a GIF. */
    public boolean isStaticImage() {
        if (type != 2) {
            return false;
        }
        if (mimeType != null) {
            return !mimeType.toLowerCase().contains("gif");
        }
        return path == null || !path.toLowerCase().endsWith(".gif");
    }

    @Override
    public String toString() {
        return "LocalMedia{type=" + type + ", path=" + path + ", mimeType=" + mimeType + "}";
    }
}
