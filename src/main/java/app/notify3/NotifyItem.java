/*
 * Holds one notify entry of ids, counters, text and JSON payloads, created only through
 * NotifyItemBuilder. The builder gathers values with chained setters, and build() hands itself to
 * the private constructor. The constructor then copies each value out through the builder's static
 * getters. The review comment, down count, avatar URL, sender description and message are read on
 * demand from the src JSON. The JSON fields are stored by reference, so an item shares them with
 * its builder and with any other item built from it.
 */
package app.notify3;

import app.json.JsonHelper;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyItem {
    public long id;
    public int type;
    public String brief;
    public int subtype;
    public long pid;
    public long rid;
    public long tid;
    public int danmaku;
    public long did;
    public long time;
    public long thumbnail;
    public int imageType;
    public String content;
    public long vid;
    public long prid;
    public long owner;
    public boolean isRead;
    public int review;
    public int like;
    public int vote;
    public int share;
    /**
     * member has no field initializer; like every copied field it takes the builder's value, which
     * is null when unset.
     */
    public JSONObject member;

    /**
     * These defaults are always replaced in the constructor by the builder's values. An item whose
     * builder never set members, src or newData therefore holds null there, not an empty JSON
     * value.
     */
    public JSONArray members = new JSONArray();
    public JSONObject src = new JSONObject();
    public JSONObject newData = new JSONObject();
    /**
     * count is also taken from the builder, which starts at 1 too, so an unset count stays 1.
     */
    public int count =1;

    /**
     * isFlagged is the one field the builder cannot set; each new item starts with it false, and
     * only direct assignment changes it.
     */
    public boolean isFlagged;

    /**
     * Copies every builder value at construction time, so later setter calls on the same builder
     * do not reach this item. JSON objects set on the builder are shared, though, so later edits
     * to them do show up here.
     */
    private NotifyItem(NotifyItemBuilder builder) {
        this.id = builder.getId(builder);
        this.type = builder.getType(builder);
        this.subtype = builder.getSubtype(builder);
        this.pid = builder.getPid(builder);
        this.rid = builder.getRid(builder);
        this.tid = builder.getTid(builder);
        this.vid = builder.getVid(builder);
        this.prid = builder.getPrid(builder);
        this.did = builder.getDid(builder);
        this.thumbnail = builder.getThumbnail(builder);
        this.owner = builder.getOwner(builder);
        this.time = builder.getTime(builder);
        this.imageType = builder.getImageType(builder);
        this.isRead = builder.isRead(builder);
        this.brief = builder.getBrief(builder);
        this.content = builder.getContent(builder);
        this.like = builder.getLike(builder);
        this.vote = builder.getVote(builder);
        this.review = builder.getReview(builder);
        this.danmaku = builder.getDanmaku(builder);
        this.share = builder.getShare(builder);
        this.member = builder.getMember(builder);
        this.members = builder.getMembers(builder);
        this.src = builder.getSrc(builder);
        this.newData = builder.getNewData(builder);
        this.count = builder.getCount(builder);
    }

    /**
     * Parses src's review object into a new CommentBean on every call, with no caching. Returns
     * null when src, the review key or a JSON object under it is missing.
     */
    public CommentBean getReviewComment() {
        if (src != null) {
            JSONObject reviewObj = src.optJSONObject("review");
            if (reviewObj != null) {
                return JsonHelper.fromJsonObject(reviewObj, CommentBean.class);
            }
        }
        return null;
    }

    /**
     * Parses the review again rather than reusing getReviewComment. Returns 0 when src, the review
     * or the parsed bean is absent.
     */
    public long getReviewDownCount() {
        if (src != null) {
            JSONObject reviewObj = src.optJSONObject("review");
            if (reviewObj != null) {
                CommentBean bean = JsonHelper.fromJsonObject(reviewObj, CommentBean.class);
                if (bean != null) {
                    return (long) bean.downCount;
                }
            }
        }
        return 0L;
    }

    /**
     * optString gives an empty string for a missing key, so a null src and an absent avatar_url
     * both yield "". The two getters below behave the same way.
     */
    public String getAvatarUrl() {
        return src != null ? src.optString("avatar_url") : "";
    }

    public String getFromDes() {
        return src != null ? src.optString("from_des") : "";
    }

    public String getMessage() {
        return src != null ? src.optString("message") : "";
    }

    /**
     * Debug text of the ids, counters, strings and JSON trees, with newData printed under the key
     * new; count and isFlagged are not listed.
     */
    @Override
    public String toString() {
        return "Notify{" +
                "id=" + id +
                ", type=" + type +
                ", subtype=" + subtype +
                ", pid=" + pid +
                ", rid=" + rid +
                ", tid=" + tid +
                ", vid=" + vid +
                ", prid=" + prid +
                ", did=" + did +
                ", thumbnail=" + thumbnail +
                ", owner=" + owner +
                ", time=" + time +
                ", imageType=" + imageType +
                ", isRead=" + isRead +
                ", content='" + content + '\'' +
                ", brief='" + brief + '\'' +
                ", like=" + like +
                ", vote=" + vote +
                ", review=" + review +
                ", danmaku=" + danmaku +
                ", share=" + share +
                ", member=" + member +
                ", members=" + members +
                ", src=" + src +
                ", new=" + newData +
                '}';
    }

    /**
     * Values left unset keep Java defaults: 0 for numbers, false for isRead, and null for strings
     * and JSON. count alone starts at 1.
     */
    public static final class NotifyItemBuilder {
        private long id;
        private int type;
        private int subtype;
        private long pid;
        private long rid;
        private long tid;
        private long vid;
        private long prid;
        private long did;
        private long thumbnail;
        private long owner;
        private long time;
        private int imageType;
        private boolean isRead;
        private String brief;
        private String content;
        private int like;
        private int vote;
        private int review;
        private int danmaku;
        private int share;
        private JSONObject member;
        private JSONArray members;
        private JSONObject src;
        private JSONObject newData;
        private int count = 1;

        /**
         * These static getters are package-private and read the builder passed as the argument,
         * not the receiver. The constructor calls them as builder.getX(builder), which passes the
         * same object twice.
         */
        static String getBrief(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.brief;
        }

        static String getContent(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.content;
        }

        static int getDanmaku(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.danmaku;
        }

        static int getCount(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.count;
        }

        static long getDid(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.did;
        }

        static long getId(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.id;
        }

        static int getImageType(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.imageType;
        }

        static boolean isRead(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.isRead;
        }

        static int getLike(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.like;
        }

        /**
         * The JSON getters return the stored references themselves, so the item and the builder
         * point at the same objects.
         */
        static JSONObject getMember(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.member;
        }

        static JSONArray getMembers(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.members;
        }

        static JSONObject getNewData(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.newData;
        }

        static long getOwner(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.owner;
        }

        static long getPid(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.pid;
        }

        static long getPrid(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.prid;
        }

        static int getReview(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.review;
        }

        static long getRid(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.rid;
        }

        static int getShare(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.share;
        }

        static JSONObject getSrc(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.src;
        }

        static int getSubtype(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.subtype;
        }

        static long getThumbnail(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.thumbnail;
        }

        static long getTid(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.tid;
        }

        static long getTime(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.time;
        }

        static int getType(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.type;
        }

        static long getVid(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.vid;
        }

        static int getVote(NotifyItemBuilder notifyItemBuilder) {
            return notifyItemBuilder.vote;
        }

        /**
         * Each setter overwrites its field and returns this, so calls chain and the last value set
         * wins: setId(5).setId(9) builds id 9.
         */
        public NotifyItemBuilder setId(long id) {
            this.id = id;
            return this;
        }

        public NotifyItemBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public NotifyItemBuilder setSubtype(int subtype) {
            this.subtype = subtype;
            return this;
        }

        public NotifyItemBuilder setPid(long pid) {
            this.pid = pid;
            return this;
        }

        public NotifyItemBuilder setRid(long rid) {
            this.rid = rid;
            return this;
        }

        public NotifyItemBuilder setTid(long tid) {
            this.tid = tid;
            return this;
        }

        public NotifyItemBuilder setVid(long vid) {
            this.vid = vid;
            return this;
        }

        public NotifyItemBuilder setPrid(long prid) {
            this.prid = prid;
            return this;
        }

        public NotifyItemBuilder setDid(long did) {
            this.did = did;
            return this;
        }

        public NotifyItemBuilder setThumbnail(long thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public NotifyItemBuilder setOwner(long owner) {
            this.owner = owner;
            return this;
        }

        public NotifyItemBuilder setTime(long time) {
            this.time = time;
            return this;
        }

        public NotifyItemBuilder setImageType(int imageType) {
            this.imageType = imageType;
            return this;
        }

        /**
         * setRead fills the value that the constructor copies into the item's isRead field.
         */
        public NotifyItemBuilder setRead(boolean isRead) {
            this.isRead = isRead;
            return this;
        }

        public NotifyItemBuilder setBrief(String brief) {
            this.brief = brief;
            return this;
        }

        public NotifyItemBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NotifyItemBuilder setLike(int like) {
            this.like = like;
            return this;
        }

        public NotifyItemBuilder setVote(int vote) {
            this.vote = vote;
            return this;
        }

        public NotifyItemBuilder setReview(int review) {
            this.review = review;
            return this;
        }

        public NotifyItemBuilder setDanmaku(int danmaku) {
            this.danmaku = danmaku;
            return this;
        }

        public NotifyItemBuilder setShare(int share) {
            this.share = share;
            return this;
        }

        public NotifyItemBuilder setMember(JSONObject member) {
            this.member = member;
            return this;
        }

        /**
         * Passing null leaves the built item's members null rather than the empty array the item
         * field starts with.
         */
        public NotifyItemBuilder setMembers(JSONArray members) {
            this.members = members;
            return this;
        }

        /**
         * src feeds getReviewComment, getReviewDownCount, getAvatarUrl, getFromDes and getMessage.
         * A null src makes them return null, 0 or an empty string.
         */
        public NotifyItemBuilder setSrc(JSONObject src) {
            this.src = src;
            return this;
        }

        public NotifyItemBuilder setNewData(JSONObject newData) {
            this.newData = newData;
            return this;
        }

        /**
         * Zero or negative counts are stored unchanged, since there is no range check.
         */
        public NotifyItemBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Each call creates a new item from the current values, so one builder can produce several
         * items, which then share its JSON objects.
         */
        public NotifyItem build() {
            return new NotifyItem(this);
        }
    }
}
