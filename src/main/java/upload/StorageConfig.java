/*
 * Gson model of object-storage settings: app credentials and token, the service endpoint, and a
 * bucket and directory for each of images, videos, files and apm data.
 */
package upload;

import com.google.gson.annotations.SerializedName;

public class StorageConfig {

    @SerializedName("appid")
    public String appId;

    @SerializedName("appsec")
    public String appSecret;

    // 图片bucket
    @SerializedName("imgbuck")
    public String imageBucket;

    // 视频bucket
    @SerializedName("videobuck")
    public String videoBucket;

    // 文件bucket
    @SerializedName("filebuck")
    public String fileBucket;

    // 图片目录
    @SerializedName("imgdir")
    public String imageDir;

    // 视频目录
    @SerializedName("videodir")
    public String videoDir;

    // 文件目录
    @SerializedName("filedir")
    public String fileDir;

    // 对象存储服务地址
    @SerializedName("endpoint")
    public String endpoint;

    // token
    @SerializedName("apptoken")
    public String appToken;

    //apm目录
    @SerializedName("apmdir")
    public String apmDir;

    /**
     * Bucket that pairs with apmDir for apm uploads.
     */
    @SerializedName("apmbuck")
    public String apmBucket;
}
