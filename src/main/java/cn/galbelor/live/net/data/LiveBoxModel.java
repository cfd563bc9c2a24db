package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/** A box (game or activity) offered in a room: its title, pictures and the page it opens. */
public class LiveBoxModel {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("covers")
    public String[] covers;
    @SerializedName("link")
    public String link;

    public String getCover() {
        return covers != null && covers.length > 0 ? covers[0] : null;
    }
}
