package app.model2;

import serialization.SerializedName;

/**
 * JSON model. The field maps to the "url" key.
 */
public class UrlHolder {
    @SerializedName("url")
    public String url;
}
