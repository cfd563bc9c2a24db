/*
 * Gson target for the "uploadFile" bridge call: a count, a file_type string kept under its JSON
 * name, and a multiple flag.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSUploadFile {
    public static final String HANDLER = "uploadFile";

    @SerializedName("count")
    public int count;

    @SerializedName("file_type")
    public String file_type;

    @SerializedName("multiple")
    public boolean multiple;
}
