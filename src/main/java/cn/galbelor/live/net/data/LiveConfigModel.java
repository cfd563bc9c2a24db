package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.live.tab.model.LiveSquareFilterModel;

/**
 * Settings of the live module sent by the server: the tabs of the live square.
 */
public class LiveConfigModel {
    @SerializedName("square_tabs")
    public List<LiveSquareFilterModel> squareTabs;
}
