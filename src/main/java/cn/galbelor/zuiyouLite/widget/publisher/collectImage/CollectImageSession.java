/*
 * Keeps one process-wide copy of the collected-image list, created lazily with double-checked
 * locking on a volatile field. The presenter replaces the list on a refresh or a cache load and
 * removes images on delete. hasImages also counts images still pending in CollectImgUploadManager.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.widget.publisher.CollectImgUploadManager;

import app.collections.CollectionUtils;

import userdata.ImageListJson;

public class CollectImageSession {

    public static volatile CollectImageSession instance;

    public ImageListJson data = null;

    public static CollectImageSession getInstance() {
        if (instance == null) {
            synchronized (CollectImageSession.class) {
                if (instance == null) {
                    instance = new CollectImageSession();
                }
            }
        }
        return instance;
    }

    public void clear() {
        data = null;
    }

    public void removeImage(long id) {
        if (data != null && data.imgList != null) {
            for (ServerImageBean bean : data.imgList) {
                // Stops at the first match and decrements total by one. Breaking right after
                // remove keeps the for-each loop from iterating a modified list.
                if (bean.id == id) {
                    data.imgList.remove(bean);
                    data.total--;
                    break;
                }
            }
        }
    }

    public boolean hasImages() {
        // True if the loaded list has items, or if the upload manager still has pending images.
        return (data != null ? CollectionUtils.isNotEmpty(data.imgList) : false) || CollectImgUploadManager.instance.hasPendingImages();
    }

    public ImageListJson getData() {
        return data;
    }

    public void setData(ImageListJson data) {
        this.data = data;
    }
}
