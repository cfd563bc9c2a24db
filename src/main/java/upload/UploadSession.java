/*
 * Gson model of a chunked upload session: block size and upload id.
 */
package upload;

import com.google.gson.annotations.SerializedName;

public class UploadSession {

    // 分片块大小
    @SerializedName("bsize")
    public int blockSize;

    // 会话id
    @SerializedName("uploadid")
    public long uploadId;

}
