/*
 * Gson model of a paged image response. It holds an image list, a recommend list, a message, and
 * the max, more and total counters under the names the server sends.
 */
package userdata;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageListJson {

    @SerializedName("img_list")
    public List<ServerImageBean> imgList;

    @SerializedName("max")
    public int max;

    @SerializedName("more")
    public int more;

    @SerializedName("msg")
    public String msg;

    @SerializedName("recommend_list")
    public List<ServerImageBean> recommendList;

    @SerializedName("total")
    public int total;
}
