package cn.galbelor.zuiyouLite.status.creator.board;

import com.google.gson.annotations.SerializedName;

/**
 * A file a template needs in its folder, with the MD5 it must have.
 */
public class SRBoardSource {
    @SerializedName("name")
    public String sourceName;

    @SerializedName("md5")
    public String md5;
}
