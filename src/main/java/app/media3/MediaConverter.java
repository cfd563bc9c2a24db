/*
 * Converts media picked in the Matisse picker, ResultItem and Item, into each other and into
 * LocalMedia, and wraps a recorded AudioBean as LocalMedia. The list converters return null for
 * null input, and for empty input too except filterImages and resultItemsToItems. filterImages
 * never returns null. Only those two skip null elements; the others need non-null entries.
 */
package app.media3;

import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class MediaConverter {

    /**
     * Keeps non-null items whose picType is 0; an empty list comes back for null input.
     */
    public static ArrayList<ResultItem> filterImages(List<ResultItem> resultItems) {
        ArrayList<ResultItem> images = new ArrayList<>();
        if (resultItems != null) {
            for (ResultItem resultItem : resultItems) {
                if (resultItem != null && resultItem.picType == 0) {
                    images.add(resultItem);
                }
            }
        }
        return images;
    }

    /**
     * Returns a one-element list, or null for a null bean.
     */
    public static List<LocalMedia> audioToLocalMedia(AudioBean audioBean) {
        if (audioBean == null) {
            return null;
        }
        List<LocalMedia> localMedias = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        // 3: audio
        localMedia.type = 3;
        // The mime type is fixed, whatever the file's real format.
        localMedia.mimeType = "audio/wav";
        localMedia.path = audioBean.path;
        localMedia.duration = audioBean.dur;
        localMedia.mediaID = (int) audioBean.id;

        localMedias.add(localMedia);

        return localMedias;
    }

    public static List<LocalMedia> toLocalMedia(List<ResultItem> resultItems) {
        if (resultItems == null || resultItems.isEmpty()) {
            return null;
        }

        List<LocalMedia> localMedias = new ArrayList<>(resultItems.size());
        // Entries must be non-null; a null entry throws when its mimeType is read.
        for (ResultItem resultItem : resultItems) {
            LocalMedia localMedia = new LocalMedia();
            // 1: video, 2: image
            localMedia.type = resultItem.mimeType != null && resultItem.mimeType.contains("video") ? 1 : 2;

            if (resultItem.picType == 1 && localMedia.type != 1) {
                localMedia.type = 4;
                localMedia.id = resultItem.id;
            }
            if (resultItem.isRefPost) {
                localMedia.isRefPost = true;
                localMedia.refPostId = resultItem.refPostId;
                localMedia.refPostMid = resultItem.refPostMid;
                localMedia.refPostVideoId = resultItem.refPostVideoId;
                localMedia.type = 5;
            }
            localMedia.mimeType = resultItem.mimeType;
            localMedia.path = resultItem.path;
            localMedia.localUri = resultItem.uri;
            localMedia.mediaID = (int) resultItem.id;
            localMedia.width = resultItem.width;
            localMedia.height = resultItem.height;
            localMedia.thumbPath = resultItem.thumbnailPath;
            localMedia.duration = resultItem.duration;
            localMedias.add(localMedia);
        }

        return localMedias;
    }

    public static List<LocalMedia> itemsToLocalMedia(List<Item> items) {
        if (items == null || items.isEmpty()) {
            return null;
        }

        List<LocalMedia> localMedias = new ArrayList<>(items.size());
        for (Item item : items) {
            LocalMedia localMedia = new LocalMedia();
            // 1: video, 2: image
            localMedia.type = item.mimeType != null && item.mimeType.contains("video") ? 1 : 2;
            localMedia.mimeType = item.mimeType;
            localMedia.path = item.path;
            localMedia.localUri = item.uri;
            localMedia.mediaID = (int) item.id;
            localMedia.width = item.width;
            localMedia.height = item.height;
            localMedia.thumbPath = item.videoThumbnail;
            localMedias.add(localMedia);
        }

        return localMedias;
    }

    public static List<ResultItem> itemsToResultItems(List<Item> items,
                                                      boolean isUploadCollect) {
        if (items == null || items.isEmpty()) {
            return null;
        }

        List<ResultItem> resultItems = new ArrayList<>(items.size());
        for (Item item : items) {
            ResultItem resultItem = new ResultItem(item.id, item.path,
                    item.mimeType, item.videoThumbnail, item.width, item.height);
            // Every converted item gets the same upload-collect flag.
            resultItem.isUploadCollect = isUploadCollect;
            resultItems.add(resultItem);
        }

        return resultItems;
    }

    public static ArrayList<Item> resultItemsToItems(List<ResultItem> resultItems) {
        if (resultItems == null) {
            return null;
        }

        ArrayList<Item> items = new ArrayList<>(resultItems.size());
        Item item;
        for (ResultItem resultItem : resultItems) {
            if (resultItem != null) {
                item = new Item(resultItem);
                item.isRefPost = resultItem.isRefPost;
                items.add(item);
            }
        }
        return items;
    }

}
