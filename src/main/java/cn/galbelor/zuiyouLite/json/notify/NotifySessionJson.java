package cn.galbelor.zuiyouLite.json.notify;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solvevio.basedatawrapper.chat.data.XSession;

/**
 * What a chat notification carries to open its chat: the session, a random tag that keeps each
 * notification's intent apart, and whether it was opened from the notification.
 */
@Keep
public class NotifySessionJson {
    @SerializedName("session")
    public XSession session;
    @SerializedName("random")
    public long random;
    @SerializedName("from_notify")
    public boolean fromNotify;
}
