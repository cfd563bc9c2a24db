/*
 * Holds one previewable image: its server bean, the on-screen thumbnail bounds, an owner label and
 * the post, review and topic ids it belongs to, and carries them between components as a
 * Parcelable. The constructor resolves the display URL once from the bean through ImageSources,
 * while getThumbUrl builds a fresh one on every call. PhotoFragment reads the object back from its
 * arguments to size the view, build image requests and set up the drag-zoom layout.
 */
package cn.galbelor.zuiyouLite.ui.preview.enitity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import app.image3.ImageSources;

public class ImageViewInfo implements IThumbViewInfo {
    private ServerImageBean imageBean;
    private String url;
    /**
     * Screen rectangle of the source thumbnail; PhotoFragment passes it to
     * DragZoomLayout.setThumbRect.
     */
    private Rect bounds;
    /**
     * Stays 0 unless setOwnerType is called, because no constructor sets it.
     */
    private int ownerType;
    private long postId;//图片所属postId
    private long reviewId;//图片所属评论id
    private String owner;         // 图片所属
    private long topicId;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }


    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }

    public void setReviewId(long reviewId) {
        this.reviewId = reviewId;
    }

    public long getReviewId() {
        return reviewId;
    }

    /**
     * imageBean must be non-null, since every branch dereferences it. Video and GIF-MP4 beans both
     * use source variant 0 and everything else uses variant 3. The result is cached in url, so
     * getUrl returns it without resolving it again.
     */
    public ImageViewInfo(ServerImageBean imageBean, Rect bounds, String owner) {
        this.imageBean = imageBean;
        this.bounds = bounds;
        this.owner = owner;
        if (imageBean.imageIsVideo()) {
            url = ImageSources.createImageSource(imageBean.id,
                    imageBean, 0).getUrl();
        } else if (imageBean.imageIsGifMp4()) {
            url = ImageSources.createImageSource(imageBean.id,
                    imageBean, 0).getUrl();
        } else {
            url = ImageSources.createImageSource(imageBean.id,
                    imageBean, 3).getUrl();
        }
    }

    public boolean imageIsVideo() {
        return imageBean != null && imageBean.imageIsVideo();
    }

    @Override
    public boolean isLongPhoto() {
        // A width-to-height ratio below 0.4 counts as long: 300x1000 gives 0.3, so true. With
        // float division, a height of 0 gives Infinity or NaN, and both compare false.
        return imageBean.width * 1.0f / imageBean.height < 0.4f;
    }

    public boolean imageIsGif() {
        // A GIF that is also flagged GIF-MP4 is reported only by imageIsGifMp4, so at most one of
        // these two methods returns true.
        return imageBean != null && imageBean.imageIsGif() && !imageBean.imageIsGifMp4();
    }

    public boolean imageIsGifMp4() {
        return imageBean != null && imageBean.imageIsGifMp4();
    }

    @Override
    public String getThumbUrl() {
        // 图片/Gif/mp4 缩略图时直接取小图，

        return ImageSources.createImageSource(imageBean.id,
                imageBean, 0).getUrl();
    }

    @Override
    public ServerImageBean getServerImageBean() {
        return imageBean;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public String getOwner() {
        return owner;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public static final Parcelable.Creator<ImageViewInfo> CREATOR = new Parcelable.Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel source) {
            return new ImageViewInfo(source);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. The cached url is
        // written too, so a restored object keeps it without recomputing it.
        dest.writeParcelable(this.imageBean, flags);
        dest.writeString(this.url);
        dest.writeParcelable(this.bounds, flags);
        dest.writeInt(this.ownerType);
        dest.writeLong(this.postId);
        dest.writeLong(this.reviewId);
        dest.writeString(this.owner);
        dest.writeLong(this.topicId);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; the URL-resolving constructor is
     * not run on this path.
     */
    public ImageViewInfo(Parcel in) {
        this.imageBean = in.readParcelable(ServerImageBean.class.getClassLoader());
        this.url = in.readString();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
        this.ownerType = in.readInt();
        this.postId = in.readLong();
        this.reviewId = in.readLong();
        this.owner = in.readString();
        this.topicId = in.readLong();
    }
}
