/*
 * Static factories that turn image ids and server image metadata into ImageSource objects, all of
 * them IdImageSource instances whose url mostly comes from ApiUrls.buildUrl path templates.
 * createSizedSource picks a URL by quality code. Without server metadata it builds an id-based
 * path; otherwise it maps the code, or a requested maxSize, to an ImageDataList variant through
 * pickUrlForSize and firstUrl. fitBounds separately sizes a display box from an image's pixel
 * dimensions.
 */
package app.image3;

import android.graphics.RectF;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.media.ImageData;
import cn.galbelor.zuiyouLite.data.media.ImageDataList;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;
import com.solvevio.basedatawrapper.post.data.UrlStruct;

import java.util.List;

import sg.selsavik.R;

import app.download.HttpsUrlConfig;
import app.net.domain.ApiUrls;

public class ImageSources {

    public static ImageSource createAvatarSource(long id) {
        ImageSource source = createIdSource(id);
        if (source.isValid()) {
            source.setUrl(avatarUrl(id));
        } else {
            source.setResId(R.mipmap.default_image_avatar);
        }
        return source;
    }

    public static String avatarUrl(long id) {
        return ApiUrls.buildUrl("/account/avatar/id/", id, null);
    }

    /**
     * Tries the preferred variant (origin when preferOrigin, else aspectLow) and then the other,
     * returning the first URL found. The result is null when urls is null or both lists are
     * missing or empty, whereas firstUrl returns an empty string.
     */
    public static String pickUrl(ImgUrlStruct urls, boolean preferOrigin) {
        if (urls == null) {
            return null;
        }
        UrlStruct a = preferOrigin ? urls.origin : urls.aspectLow;
        UrlStruct b = preferOrigin ? urls.aspectLow : urls.origin;
        if (a != null && a.urlList != null && !a.urlList.isEmpty()) {
            return a.urlList.get(0);
        }
        if (b != null && b.urlList != null && !b.urlList.isEmpty()) {
            return b.urlList.get(0);
        }
        return null;
    }

    public static ImageSource createImageSource(
            long imgId,
            ServerImageBean serverImage,
            int imageQuality) {
        return createSizedSource(imgId, serverImage, imageQuality, 0);
    }

    public static ImageSource createSizedSource(
            long imgId,
            ServerImageBean serverImage,
            int imageQuality,
            int maxSize) {

        int type;
        // Without server metadata the quality code picks an id-based URL: 0 and 1 give webp_lite
        // at 360, 2 and 5 give origin, 3 gives full webp, and 4 gives an mp4 path built with the
        // configured scheme. maxSize is ignored on this path.
        if (serverImage == null || serverImage.imageDataList == null) {
            if (imageQuality == 0) {
                return createWebpLiteSource(imgId);
            } else if (imageQuality == 1) {
                return createWebpLiteSource(imgId);
            } else if (imageQuality == 2 || imageQuality == 5) {
                return createOriginSource(imgId);
            } else if (imageQuality == 3) {
                return createWebpSource(imgId);
            } else if (imageQuality == 4) {
                ImageSource source = createIdSource(imgId);
                source.setUrl(
                        (HttpsUrlConfig.isHttpsEnabled() ? "https://" : "http://")
                                + ApiUrls.getDispatchDomain()
                                + "/img/mp4/id/"
                                + imgId
                );
                return source;
            }
        }
        // Reached with server metadata, or without it for any other quality code, in which case
        // pickUrlForSize yields an empty url. maxSize 240, 360 and 540 map to codes 6, 0 and 1, so
        // maxSize 540 selects aspect540Webp whatever the quality.
        switch (maxSize) {
            case 240:
                type = 6;
                break;
            case 360:
                type = 0;
                break;
            case 540:
                type = 1;
                break;
            default:
                type = imageQuality;
                break;
        }
        ImageSource source = createIdSource(imgId);
        source.setUrl(pickUrlForSize(serverImage, type));
        return source;
    }

    public static ImageSource createIdSource(long id) {
        return new IdImageSource(id);
    }

    public static ImageSource createOriginSource(long id) {
        ImageSource source = createIdSource(id);
        source.setUrl(originUrl(id));
        return source;
    }

    public static ImageSource createWebpLiteSource(long id) {
        ImageSource source = createIdSource(id);
        source.setUrl(ApiUrls.buildUrl("/img/webp_lite/id/", id, "/sz/360"));
        return source;
    }

    public static ImageSource createWebpSource(long id) {
        ImageSource source = createIdSource(id);
        source.setUrl(ApiUrls.buildUrl("/img/webp/id/", id, "/sz/src"));
        return source;
    }

    public static ImageSource createViewSource(long id, boolean isVideo) {
        ImageSource result = ImageSources.createIdSource(id);
        result.setUrl(
                isVideo ? ApiUrls.buildUrl("/img/view/id/", id, "/sz/480x270")
                        : ApiUrls.buildUrl("/img/view/id/", id, "/sz/228")
        );
        return result;
    }

    public static ImageSource createTopicCoverSource(long id, boolean isVideo) {
        ImageSource result = ImageSources.createIdSource(id);
        result.setUrl(
                isVideo ? ApiUrls.buildUrl("/topic/cover/id/", id, "/sz/280") :
                        ApiUrls.buildUrl("/topic/cover/id/", id, null)
        );
        // Both url and resource id are set; toUri uses the resource only when url is null.
        result.setResId(R.mipmap.image_topic_bg_n);
        return result;
    }

    public static String originUrl(long id) {
        return ApiUrls.buildUrl("/img/view/id/", id, "/sz/origin");
    }

    /**
     * Zero width or height yields a fixed 90x120 box, and images with both sides at most 60 keep
     * their own size. Otherwise the ratio picks a band: below 0.4 the width is pinned at 48, from
     * 0.4 to under 2.5 the longer side is pinned at 120, and from 2.5 up the height is pinned at
     * 48. In each band the other side scales, capped at 120.
     */
    public static RectF fitBounds(float imgW, float imgH) {
        if (imgW == 0 || imgH == 0) {
            return new RectF(0, 0, 90, 120);
        }
        float minSide = 120;
        float minSize = 48;
        float maxRatio = 2.5f;
        float minRatio = 0.4f;
        if (imgW * 2 <= minSide && imgH * 2 <= minSide) {
            return new RectF(0, 0, imgW, imgH);
        }
        float outW;
        float outH;
        float imgRatio = imgW / imgH;
        if (imgRatio < minRatio) { // tall image
            // width fixed
            outW = minSize;
            // E.g. 100x500 has ratio 0.2: height is 48 * 500 / 100 = 240, capped to 120.
            outH = Math.min(minSide, minSize * imgH / imgW);
        } else if (imgRatio < maxRatio) { // square image
            if (imgW < imgH) {
                // height fixed
                outW = Math.min(minSide, minSide * imgW / imgH);
                outH = minSide;
            } else {
                // width fixed
                outW = minSide;
                // E.g. 400x300 gives 120x90; a large square gives 120x120.
                outH = Math.min(minSide, minSide * imgH / imgW);
            }
        } else { // wide image
            // height fixed
            outW = Math.min(minSide, minSize * imgW / imgH);
            outH = minSize;
        }
        return new RectF(0, 0, outW, outH);
    }

    /**
     * Codes: 0 aspect360Webp, 1 aspect540Webp, 2 origin, 3 originWebp, 4 gifMp4, 5 share, 6
     * aspect240; codes 3 and 5 fall back to origin when their variant is empty. Other codes, or a
     * null bean or list, give an empty string.
     */
    public static String pickUrlForSize(ServerImageBean bean, int size) {
        if (null == bean || null == bean.imageDataList) {
            return "";
        }
        String url = "";
        switch (size) {
            case 0: {
                url = firstUrl(bean.imageDataList.aspect360Webp);
                break;
            }
            case 1: {
                url = firstUrl(bean.imageDataList.aspect540Webp);
                break;
            }
            case 2: {
                url = firstUrl(bean.imageDataList.origin);
                break;
            }
            case 3: {
                url = firstUrl(bean.imageDataList.originWebp);
                if (TextUtils.isEmpty(url)) {
                    url = firstUrl(bean.imageDataList.origin);
                }
                break;
            }
            case 4: {
                url = firstUrl(bean.imageDataList.gifMp4);
                break;
            }
            case 5: {
                url = firstUrl(bean.imageDataList.share);
                if (TextUtils.isEmpty(url)) {
                    url = firstUrl(bean.imageDataList.origin);
                }
                break;
            }
            case 6: {
                url = firstUrl(bean.imageDataList.aspect240);
                break;
            }
        }
        return url;
    }

    public static String firstUrl(ImageData list) {
        if (list != null && list.urls != null && list.urls.size() != 0) {
            return list.urls.get(0);
        }
        return "";
    }


}
