/*
 * Gson model of a stored file: its storage uri and md5.
 */
package upload;

import com.google.gson.annotations.SerializedName;

public class FileRef {
    // 文件的存储url
    @SerializedName("uri")
    public String uri;

    // 文件md5
    @SerializedName("md5")
    public String md5;

}
