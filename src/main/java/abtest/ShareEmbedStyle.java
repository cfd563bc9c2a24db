/*
 * Decides from the "share_embed_style" experiment whether sharing uses the old embed style.
 */
package abtest;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

public class ShareEmbedStyle {

    @SerializedName("type")
    public String type = "old";

    public ShareEmbedStyle() {
    }

    //true 走老的样式
    public static boolean isOldStyle() {
        ShareEmbedStyle shareEmbedStyle = ABTestManager.getCachedOrDefault("share_embed_style", ShareEmbedStyle.class);
        // Only "new", in any case, selects the new style. Empty, "old" or any other value keeps
        // the old style.
        if (shareEmbedStyle != null && !TextUtils.isEmpty(shareEmbedStyle.type)) {
            if (shareEmbedStyle.type.equalsIgnoreCase("old")) {
                return true;
            } else if (shareEmbedStyle.type.equalsIgnoreCase("new")) {
                return false;
            }
        }
        return true;
    }


}
