/*
 * Base publishing draft holding Gson-mapped text, media, mentions and upload state. It is also an
 * Observable, so watchers learn of progress and status changes. setUploadProgress and setStatus
 * write their field and then call notifyChange, which marks the object changed before notifying;
 * without setChanged, Observable skips the notification. The event string joins a fixed prefix
 * with the new value, so status 2 gives "status2".
 */
package app.publish.draft;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import java.util.List;
import java.util.Map;
import java.util.Observable;

import com.google.gson.annotations.SerializedName;

public class PublishDraft extends Observable {

    /**
     * Both subclass constructors fill these two fields: the id from the clock and the owner from
     * the logged-in account.
     */
    @SerializedName("id") public long draftId;
    @SerializedName("owner") public long ownerId;
    /**
     * 草稿内容
     */
    @SerializedName("text")
    public String text;
    /**
     * 提交草稿进入页面
     */
    @SerializedName("page")
    public String page;
    /**
     * 内容类型
     */
    @SerializedName("cType")
    public int contentType = 1;
    /**
     * 内容图片，视频地址
     */
    @SerializedName("medias")
    public List<LocalMedia> medias;

    @SerializedName("at_friends")
    public List<Map> atFriends;

    /**
     * 草稿状态
     */
    @SerializedName("status")
    public int uploadStatus = 0;
    /**
     * 错误原因
     */
    @SerializedName("error")
    public int error = 0;
    /**
     * 草稿创建时间
     */
    @SerializedName("createTime")
    public long createTime = -1;

    /**
     * 上传媒体过程
     */
    @SerializedName("uploadProcess")
    public int uploadProgress;


    /**
     * 作品发布异常信息
     */
    @SerializedName("exception")
    public Throwable exception;

    public void notifyChange(String event) {
        setChanged();
        notifyObservers(event);
    }

    public void setUploadProgress(int uploadProcess) {
        uploadProgress = uploadProcess;
        // Observers receive this exact text, for example "setUploadProcess50" for progress 50, so
        // any change to the prefix must match what they compare against.
        notifyChange("setUploadProcess" + uploadProcess);
    }


    public void setStatus(int status) {
        this.uploadStatus = status;
        notifyChange("status" + status);
    }

}
