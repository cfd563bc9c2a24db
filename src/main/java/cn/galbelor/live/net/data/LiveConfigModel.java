package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.live.tab.model.LiveSquareFilterModel;

/**
 * Settings of the live module sent by the server: the tabs of the live square and the quick
 * comments of a room.
 */
public class LiveConfigModel {
    @SerializedName("square_tabs")
    public List<LiveSquareFilterModel> squareTabs;

    /** The short comments a viewer can send with one tap, by the anchor's gender. */
    @SerializedName("quick_comments")
    public QuickComments quickComments;

    public static class QuickComments {
        @SerializedName("male")
        public List<String> maleComments;
        @SerializedName("female")
        public List<String> femaleComments;
        /** How many of them are shown at most. */
        @SerializedName("limit")
        public int limitedNum;
    }
}
