package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The side drawer of the live square.
 */
public class IndexDrawerModel {
    @SerializedName("list")
    public List<LiveSquareItem> list;
}
