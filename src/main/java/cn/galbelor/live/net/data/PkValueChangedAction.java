/*
 * Gson reads the score change into one PkValueInfo for each side, from_info and target_info, tied
 * to the PK by pk_id; a side absent from the JSON stays null.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The PK scores changed (message 1011).
 */
public class PkValueChangedAction {

    /** One side of a PK: its room and score. */
    public static class PkValueInfo {
        @SerializedName("sid")
        public long sid;
        @SerializedName("mid")
        public long mid;
        @SerializedName("value")
        public int value;
        /**
         * Null when the key is absent, because Gson does not put in an empty list.
         */
        @SerializedName("top_gifters")
        public java.util.List<TopGifter> top_gifters;
        @SerializedName("name")
        public String name;
    }

    @SerializedName("pk_id")
    public long pk_id;

    @SerializedName("from_info")
    public PkValueInfo from_info;

    @SerializedName("target_info")
    public PkValueInfo target_info;
}
