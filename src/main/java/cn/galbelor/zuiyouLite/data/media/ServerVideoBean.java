/*
 * Describes a video as the server returns it: quality variants, several URL forms including
 * watermarked ones, cover, duration and play count. After Gson fills the fields,
 * finishDeserialization passes the bean to HttpsUrlConfig. It then puts urlWithWM at the head of
 * urlWithWMList and drops blank entries and copies of it that differ only in case. The bean can
 * also be passed as a Parcelable, and writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. The nested VideoSource and VideoUrl types parcel themselves the
 * same way.
 */
package cn.galbelor.zuiyouLite.data.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.collections.CollectionUtils;

import app.download.HttpsUrlConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.json.SerializationCallbacks;

import com.google.gson.annotations.SerializedName;

public class ServerVideoBean implements Serializable, Parcelable, SerializationCallbacks {

    @SerializedName("h265")
    public ArrayList<VideoSource> h265Sources;
    @SerializedName("qualities")
    public ArrayList<VideoSource> sources;

    @SerializedName("urlsrc")
    public String urlsrc;

    @SerializedName("urlext")
    public String urlExt;

    @SerializedName("urlwm")
    public String urlWithWM;

    @SerializedName("urlwms")
    public ArrayList<String> urlWithWMList;

    @SerializedName("urlwm_lite")
    public String urlWithLiteWm;
    @SerializedName("urlwms_map")
    public HashMap<String, WmUrlList> wmsMap;
    @SerializedName("url")
    public String originUrl;
    @SerializedName("wp_video_url")
    public String wpVideoUrl;
    @SerializedName("thumb")
    public long thumbId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("priority")
    public int priority;

    @SerializedName("dur")
    public int videoDur;

    @SerializedName("playcnt")
    public int playCount;

    @SerializedName("h5url")
    public String h5Url;

    @SerializedName("h5type")
    public String h5Type;

    @SerializedName("h5id")
    public String h5Id;

    @SerializedName("coverUrls")
    public List<String> coverUrls;

    @Override
    public void finishSerialization() {

    }

    @Override
    public void finishDeserialization() {
        // Runs before the list cleanup, so the comparisons below see the URLs as this call leaves
        // them.
        HttpsUrlConfig.upgradeToHttps(this);

        // When urlWithWM is empty the list stays as parsed, blank entries included.
        if (!TextUtils.isEmpty(urlWithWM)) {

            if (CollectionUtils.isNotEmpty(urlWithWMList)) {

                for (Iterator<String> iterator = urlWithWMList.iterator(); iterator.hasNext(); ) {

                    String wm = iterator.next();
                    // Example: urlWithWM "A" and a list of "a", "" and "B" leave only "B" here;
                    // the insert below then makes it "A", "B".
                    if (TextUtils.isEmpty(wm) || wm.compareToIgnoreCase(urlWithWM) == 0) {
                        iterator.remove();
                    }
                }

                // Only reached when the list had entries before cleanup, so a null or empty list
                // never gains urlWithWM; a non-empty list always ends up starting with it.
                urlWithWMList.add(0, urlWithWM);
            }

        }
    }

    /**
     * Returns a new list holding the same strings, so callers can change it without touching
     * urlWithWMList; gives null, not an empty list, when there are no entries.
     */
    public ArrayList<String> getUrlSrcWithWMList() {

        if (CollectionUtils.isNotEmpty(urlWithWMList)) {
            ArrayList<String> result = new ArrayList<>();
            result.addAll(urlWithWMList);

            return result;
        }

        return null;
    }

    /**
     * 是否使用https下载视频
     * @return true：https
     */
    public boolean downloadUseHttps() {
        // The prefix test is case-sensitive, so a scheme in uppercase counts as not https.
        return !TextUtils.isEmpty(urlWithWM) && urlWithWM.startsWith("https");
    }
    //for Parcelable --------------------------------------------start
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.urlsrc);
        dest.writeString(this.urlExt);
        dest.writeString(this.urlWithWM);
        dest.writeStringList(this.urlWithWMList);
        dest.writeString(this.originUrl);
        dest.writeString(this.wpVideoUrl);
        dest.writeLong(this.thumbId);
        dest.writeInt(this.videoDur);
        dest.writeInt(this.playCount);
        dest.writeInt(this.priority);
        dest.writeString(this.h5Url);
        dest.writeString(this.h5Type);
        dest.writeString(this.h5Id);
        dest.writeStringList(this.coverUrls);
        dest.writeTypedList(this.sources);
    }

    public ServerVideoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; sources are rebuilt through
     * VideoSource.CREATOR.
     */
    public ServerVideoBean(Parcel in) {
        this.urlsrc = in.readString();
        this.urlExt = in.readString();
        this.urlWithWM = in.readString();
        this.urlWithWMList = in.createStringArrayList();
        this.originUrl = in.readString();
        this.wpVideoUrl = in.readString();
        this.thumbId = in.readLong();
        this.videoDur = in.readInt();
        this.playCount = in.readInt();
        this.priority = in.readInt();
        this.h5Url = in.readString();
        this.h5Type = in.readString();
        this.h5Id = in.readString();
        this.coverUrls = in.createStringArrayList();
        this.sources = in.createTypedArrayList(VideoSource.CREATOR);
    }

    /**
     * Android uses this static field to rebuild the bean from a Parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<ServerVideoBean> CREATOR = new Parcelable.Creator<ServerVideoBean>() {
        @Override
        public ServerVideoBean createFromParcel(Parcel source) {
            return new ServerVideoBean(source);
        }

        @Override
        public ServerVideoBean[] newArray(int size) {
            return new ServerVideoBean[size];
        }
    };
    //for Parcelable --------------------------------------------end

    public static class VideoUrl implements Serializable, Parcelable {
        @SerializedName("url")
        public String url;
        /**
         * Filled from the JSON key expire; parceled right after url.
         */
        @SerializedName("expire")
        public long expired;

        /**
         * Not parceled, so it reads false on a copy rebuilt from a Parcel.
         */
        @SerializedName("is_quic")
        public boolean isQuic;


        //for Parcelable --------------------------------------------start
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeLong(this.expired);
        }

        public VideoUrl() {
        }

        public VideoUrl(Parcel in) {
            this.url = in.readString();
            this.expired = in.readLong();
        }

        public static final Parcelable.Creator<VideoUrl> CREATOR = new Parcelable.Creator<VideoUrl>() {
            @Override
            public VideoUrl createFromParcel(Parcel source) {
                return new VideoUrl(source);
            }

            @Override
            public VideoUrl[] newArray(int size) {
                return new VideoUrl[size];
            }
        };
        //for Parcelable --------------------------------------------end
    }

    public static class VideoSource implements Serializable, Parcelable {
        /**
         * Holds the JSON resolution value; the JSON key size goes into memory instead.
         */
        @SerializedName("resolution")
        public int size;

        public static final int RESOLUTION_SIZE_240 = 240;
        public static final int RESOLUTION_SIZE_360 = 360;
        public static final int RESOLUTION_SIZE_480 = 480;
        public static final int RESOLUTION_SIZE_540 = 540;


        @SerializedName("urls")
        public ArrayList<VideoUrl> urls;
        @SerializedName("size")
        public long memory;


        //for Parcelable --------------------------------------------start
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.size);
            dest.writeTypedList(this.urls);
            dest.writeLong(this.memory);
        }

        public VideoSource() {
        }

        public VideoSource(Parcel in) {
            this.size = in.readInt();
            this.urls = in.createTypedArrayList(VideoUrl.CREATOR);
            this.memory = in.readLong();
        }

        public static final Parcelable.Creator<VideoSource> CREATOR = new Parcelable.Creator<VideoSource>() {
            @Override
            public VideoSource createFromParcel(Parcel source) {
                return new VideoSource(source);
            }

            @Override
            public VideoSource[] newArray(int size) {
                return new VideoSource[size];
            }
        };
        //for Parcelable --------------------------------------------end
    }
}
