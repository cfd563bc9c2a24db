/*
 * Holds one push notification parsed from a JSON payload and carries it between Android components
 * as a Parcelable. commonParser reads identifiers, type and image from the top level, the batch id
 * from a nested trace object, and title and body through AlertConfig from aps, and keeps the whole
 * payload both as a JSONObject and as its string form. Only contentString crosses a Parcel, so an
 * instance rebuilt by the Parcel constructor has content left null. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package cn.melsania.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import analytics.log.XlogLogger;

import alert.AlertConfig;

import org.json.JSONObject;

@Keep
public class PushMessage implements Parcelable {
    public String id;
    public String title; //标题
    public String description; //内容
    public String style;
    public String imageUrl;
    public boolean isNotified = false; //是否展示给用户
    /**
     * -1 until set; commonParser replaces it with optInt("type"), which yields 0 when the key is
     * missing or not a number.
     */
    public int type = -1;
    public long createTime; //收到push时间
    public long clickTime; //点击时间
    public long deleteTime; //删除时间
    public JSONObject content; //消息内容
    public String channel; //消息渠道
    public int background = 0;
    public float score = 0.0f;
    public int display = 0;
    public int notifyId;
    public String contentString = ""; // 序列化后的json数据
    public String intentUri;
    public boolean showPassThroughNotify = false; // 是否额外拉起透传通知
    public String msgId = "";
    public String batchId = "";
    public int displayPriority = 0;
    public long postId = 0;

    /**
     * Starts as the parser's channel and is replaced only by a non-empty value in
     * setReportRealChannel.
     */
    public String reportRealChannel = "";

    /**
     * Private, so outside code gets instances only through commonParser or from a Parcel.
     */
    private PushMessage() {

    }

    public static PushMessage commonParser(JSONObject jsonObject, String channel) {
        PushMessage pushMessage = new PushMessage();
        pushMessage.id = jsonObject.optString("id");
        // Reads the same id key as a number; Android's org.json converts a numeric string, and a
        // value that is not a number gives 0.
        pushMessage.postId = jsonObject.optLong("id");
        pushMessage.msgId = jsonObject.optString("msg_id");
        pushMessage.batchId = getBatchId(jsonObject);
        // The long is cut to its low 32 bits, so 4294967297 becomes 1, and a missing key gives 0.
        pushMessage.notifyId = (int) jsonObject.optLong("notify_id", 0);
        pushMessage.channel = channel;

        pushMessage.reportRealChannel = channel;
        pushMessage.type = jsonObject.optInt("type");

        JSONObject imageObject = jsonObject.optJSONObject("image");
        if (imageObject != null) {
            pushMessage.imageUrl = imageObject.optString("url");
        }

        // aps is handed to AlertConfig even when absent, in which case optJSONObject gives null.
        JSONObject apsObject = jsonObject.optJSONObject("aps");
        AlertConfig alertConfig = new AlertConfig(apsObject);
        pushMessage.title = alertConfig.title;
        pushMessage.description = alertConfig.body;
        // Receipt time on this device at parse time, not a time taken from the payload.
        pushMessage.createTime = System.currentTimeMillis();
        pushMessage.content = jsonObject;
        // If conversion throws, contentString keeps its initial empty string.
        try {
            pushMessage.contentString = jsonObject.toString();
        } catch (Throwable t) {
        }
        // Taken from the top-level url key, separate from imageUrl, which comes from image.url.
        pushMessage.intentUri = jsonObject.optString("url");
        pushMessage.showPassThroughNotify = jsonObject.optBoolean("show_pass_through_notify", false);
        pushMessage.displayPriority = jsonObject.optInt("display_priority", 0);
        return pushMessage;
    }

    /**
     * For {"recv_cb":{"data":{"trace":{"batch_id":"b1"}}}} the result is "b1"; if trace exists but
     * has no batch_id, optString gives the empty string without throwing.
     */
    private static String getBatchId(JSONObject jsonObject) {
        String batchId;
        try {
            // 有多层解析，任一层缺失都会抛出异常，所以需要catch
            JSONObject _recvCb = jsonObject.optJSONObject("recv_cb");
            JSONObject _data = _recvCb.optJSONObject("data");
            JSONObject _trace = _data.optJSONObject("trace");
            batchId = _trace.optString("batch_id");
        } catch (Throwable t) {
            batchId = "";
            XlogLogger.logError("PushMessage", "getBatchId failed:" + t.toString());
        }
        // Logged on every call, including after a failure.
        XlogLogger.logDebug("PushMessage", "getBatchId :" + batchId);
        return batchId;
    }

    public void setReportRealChannel(String realChannel) {
        if (!TextUtils.isEmpty(realChannel)) {
            reportRealChannel = realChannel;
        }
    }

    @Override
    public String toString() {
        // Lists only some fields; content prints the whole payload through JSONObject.toString.
        return "PushMessage{" +
                "id='" + id + '\'' +
                ", background=" + background +
                ", channel='" + channel +
                "', title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", isNotified=" + isNotified +
                ", type=" + type +
                ", content=" + content +
                ", createTime=" + createTime +
                ", clickTime=" + clickTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel format: the Parcel constructor reads the same sequence,
        // and booleans travel as a byte of 1 or 0.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.style);
        dest.writeString(this.imageUrl);
        dest.writeByte((byte) (this.isNotified ? 1 : 0));
        dest.writeInt(this.type);
        dest.writeFloat(this.score);
        dest.writeLong(this.createTime);
        dest.writeLong(this.clickTime);
        dest.writeLong(this.deleteTime);
        dest.writeString(this.channel);
        dest.writeInt(this.background);
        dest.writeInt(this.display);
        dest.writeInt(this.notifyId);
        dest.writeString(this.intentUri);
        dest.writeByte((byte)(this.showPassThroughNotify ? 1 : 0));
        dest.writeString(this.msgId);
        dest.writeString(this.batchId);
        dest.writeInt(this.displayPriority);
        dest.writeLong(this.postId);
        dest.writeString(this.reportRealChannel);
        // content itself is not written; only its string form crosses the Parcel.
        dest.writeString(this.contentString);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any reordering shifts every
     * later value into the wrong field.
     */
    public PushMessage(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.style = in.readString();
        this.imageUrl = in.readString();
        this.isNotified = in.readByte() != 0;
        this.type = in.readInt();
        this.score = in.readFloat();
        this.createTime = in.readLong();
        this.clickTime = in.readLong();
        this.deleteTime = in.readLong();
        this.channel = in.readString();
        this.background = in.readInt();
        this.display = in.readInt();
        this.notifyId = in.readInt();
        this.intentUri = in.readString();
        this.showPassThroughNotify = in.readByte() != 0;
        this.msgId = in.readString();
        this.batchId = in.readString();
        this.displayPriority = in.readInt();
        this.postId = in.readLong();
        this.reportRealChannel = in.readString();
        this.contentString = in.readString();
    }

    /**
     * Required by the Parcelable contract so that Parcel readers can rebuild single instances and
     * arrays.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
