package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import cn.galbelor.live.tab.model.LiveSquareFilterModel;

/**
 * Settings of the live module sent by the server: the tabs of the live square, the quick
 * comments of a room, the room's switches (free-coin tasks, nobles), the level icons and the
 * pages the rooms open.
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

    /** Whether a room shows the free-coin task icon. */
    @SerializedName("task_icon_enable")
    public boolean taskIconEnabled;

    /** Whether the rooms offer nobility (the noble entrances). */
    @SerializedName("noble_enable")
    public boolean nobleEnabled;

    /** The nobility page the noble entrances open. */
    @SerializedName("noble_url")
    public String nobleUrl;

    /** The icon of each user level, by the level as a string. */
    @SerializedName("level_icons")
    public Map<String, String> levelIcons;

    /** The fans-call help page of the anchor, and of a viewer. */
    @SerializedName("fans_call_help_url")
    public String fansCallHelpUrl;
    @SerializedName("fans_call_viewer_help_url")
    public String fansCallViewerHelpUrl;

    /** The page where silver coins are bought. */
    @SerializedName("recharge_url")
    public String rechargeUrl;

    /** The page where a member reports a recharge problem. */
    @SerializedName("recharge_feedback_url")
    public String rechargeFeedbackUrl;
}
