/*
 * Gson reads one response into the word list, with the server's more and next_cb values alongside
 * it.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The anchor's blocked words.
 */
public class SensitiveListModel {
    @SerializedName("list")
    public List<SensitiveTextModel> list;

    @SerializedName("more")
    public int more;

    @SerializedName("next_cb")
    public String next_cb;
}
