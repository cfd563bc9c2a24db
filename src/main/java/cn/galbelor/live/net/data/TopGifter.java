package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/** One of the members who gave the most to a side of a PK. */
public class TopGifter {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    /** Coins this member gave (the me tab's top gifters list). */
    @SerializedName("coin")
    public long coin;
    @SerializedName("avatar_urls")
    public AvatarUrls avatarUrls = new AvatarUrls();

    public static class AvatarUrls {
        @SerializedName("url")
        public String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
