package com.solvevio.basedatawrapper.chat.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;
import com.solvevio.basedatawrapper.post.data.Tiara;

/**
 * One row of the chat screen: a message (or a time line between messages) with its sender's face.
 * layoutType is the row's layout id and serves as its view type. status: 0 sent, 1 sending, 2 and
 * 4 failed, 5 blocked by the receiver, 6 sent too often. time is in seconds.
 */
@Keep
public class Chat {
    public long id;
    public long from;
    public long to;
    public long time;
    public int type;
    public String content;
    public int layoutType;
    public int status;
    public long avatar;
    public ImgUrlStruct avatarUrl;
    public Tiara tiara;
    public String name;
    public String msgNote;
    public String msgMark;

    public Chat() {
    }

    /** A tappable range of a link message's text and the page it opens. */
    @Keep
    public static class HyperLinks {
        @SerializedName("start_index")
        public int startIndex;
        @SerializedName("length")
        public int length;
        @SerializedName("jump_url")
        public String jumpUrl;
    }
}
