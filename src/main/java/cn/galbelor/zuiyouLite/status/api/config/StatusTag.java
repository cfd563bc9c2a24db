/*
 * A tag as Gson reads it, or as code builds it through the three-argument constructor.
 * display_name keeps the JSON key's spelling as its field name.
 */
package cn.galbelor.zuiyouLite.status.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * A template category of the status editor's board list.
 */
public class StatusTag {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("display_name")
    public String display_name;

    public StatusTag() {
    }

    public StatusTag(long id, String name, String displayName) {
        this.id = id;
        this.name = name;
        this.display_name = displayName;
    }
}
