package app.data.callback;

import th.c_2;

/**
 * Annotation names differ from field names, for example w on width and md5b64 on md5. Keep them
 * unchanged when renaming fields.
 */
public class MediaResource {

    @c_2("resid")
    public String resId;

    @c_2("restype")
    public String resType;


    @c_2("id")
    public long id;

    @c_2("uri")
    public String uri;

    @c_2("w")
    public int width;

    @c_2("h")
    public int height;

    @c_2("url")
    public String url;

    @c_2("md5b64")
    public String md5;

    @c_2("o")
    public int opacity;

    @c_2("fmt")
    public String format;

    @c_2("thumb_uri")
    public String thumbUri;

}
