/*
 * A child tag read from JSON. childIsEmpty flags a tag whose id is not positive, or whose name is
 * null or empty.
 */
package cn.galbelor.zuiyouLite.status.api.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A child tag of a status subarea.
 */
public class SubareaChild {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    public boolean childIsEmpty() {
        return id <= 0 || TextUtils.isEmpty(name);
    }
}
