package response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an uploaded picture: where it is served.
 */
public class ImageUploadResult {
    @SerializedName("url")
    public String url;
}
