package post.data;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.List;
import java.util.Map;

import th.c_2;

/**
 * Each field carries its key string in its annotation, and several keys differ from the Java name
 * (postId is "_id", createTime is "ct", updateTime is "ut"). Renaming a field does not change its
 * key.
 */
public class PostDraft {
    @c_2("status")
    public int status;
    @c_2("_id")
    public long postId;
    @c_2("text")
    public String text;
    @c_2("name")
    public String draftName;
    @c_2("index")
    public long index;
    @c_2("from_mid")
    public String fromMid;
    @c_2("from")
    public int from;
    @c_2("ct")
    public long createTime;
    @c_2("ut")
    public long updateTime;
    @c_2("tag_id")
    public long tagId;
    @c_2("member")
    public MemberInfoBean member;
    @c_2("imgs")
    public List<ServerImageBean> imgs;
    @c_2("videos")
    public Map<String, ServerVideoBean> videos;
    @c_2("temp_uri")
    public String tempUri;
    @c_2("temp_url")
    public String tempUrl;
    @c_2("cover_imgs")
    public List<ServerImageBean> coverImgs;
    @c_2("operator")
    public String operator;

    @c_2("material_ids")
    public List<Long> materialIds;
}
