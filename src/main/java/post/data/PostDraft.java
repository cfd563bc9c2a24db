/*
 * Plain data holder that Gson fills from and writes to JSON; each field's @SerializedName string,
 * not its Java name, sets the JSON key, so fields can be renamed without changing the format.
 */
package post.data;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PostDraft {
    @SerializedName("status")
    public int status;
    /**
     * The JSON key _id lands in postId.
     */
    @SerializedName("_id")
    public long postId;
    @SerializedName("text")
    public String text;
    @SerializedName("name")
    public String draftName;
    @SerializedName("index")
    public long index;
    @SerializedName("from_mid")
    public String fromMid;
    @SerializedName("from")
    public int from;
    /**
     * ct and ut are read as plain longs; no unit conversion happens here.
     */
    @SerializedName("ct")
    public long createTime;
    @SerializedName("ut")
    public long updateTime;
    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("member")
    public MemberInfoBean member;
    @SerializedName("imgs")
    public List<ServerImageBean> imgs;
    /**
     * Videos arrive as a JSON object keyed by string, unlike imgs and coverImgs, which are arrays.
     */
    @SerializedName("videos")
    public Map<String, ServerVideoBean> videos;
    @SerializedName("temp_uri")
    public String tempUri;
    @SerializedName("temp_url")
    public String tempUrl;
    @SerializedName("cover_imgs")
    public List<ServerImageBean> coverImgs;
    @SerializedName("operator")
    public String operator;

    @SerializedName("material_ids")
    public List<Long> materialIds;
}
