/*
 * Turns member avatar data into an ImageSource. getMemberAvatar first tries the URL lists in the
 * member's ImgUrlStruct through pickAvatarUrl. If that yields nothing, it falls back to
 * buildAvatarImage, which uses a server URL built from the avatar id or the default drawable.
 * pickAvatarUrl prefers the origin size when highQuality is set and aspectLow otherwise, then
 * tries the other size, and returns null when neither gives a valid source.
 */
package ui.widget;

import androidx.annotation.DrawableRes;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;

import app.image3.ImageSource;
import app.image3.IdImageSource;
import app.image3.UrlImageSource;
import app.net.domain.ApiUrls;

import sg.selsavik.R;

public class AvatarHelper {

    /**
     * Ids below 10 never get a URL; e.g. avatarId 5 gives an IdImageSource of -1 with the default
     * drawable, while 12345 gets a URL under /account/avatar/id/ only if its IdImageSource reports
     * isValid().
     */
    public static ImageSource buildAvatarImage(long memberId, long avatarId) {
        ImageSource image;
        if (avatarId < 10) {
            image = createDefaultAvatar(-1);
            image.setResId(getDefaultAvatarRes(memberId));
        } else {
            image = createDefaultAvatar(avatarId);
            if (image.isValid()) {
                String deAvatarId = ApiUrls.buildUrl("/account/avatar/id/", avatarId, null);
                image.setUrl(deAvatarId);
            } else {
                image.setResId(getDefaultAvatarRes(memberId));
            }
        }
        return image;
    }

    public static ImageSource createDefaultAvatar(long id) {
        return new IdImageSource(id);
    }

    public static ImageSource getMemberAvatar(MemberInfoBean bean, boolean origin) {
        if (bean == null) {
            ImageSource image = AvatarHelper.createDefaultAvatar(-1);
            image.setResId(AvatarHelper.getDefaultAvatarRes(0));
            return image;
        }
        ImageSource image = pickAvatarUrl(bean.avatarUrl, origin);
        if (image == null) {
            image = buildAvatarImage(bean.id, bean.avatarId);
        }
        return image;
    }

    public static ImageSource pickAvatarUrl(ImgUrlStruct imgUrlStruct, boolean highQuality) {
        if (imgUrlStruct == null) {
            return null;
        }

        // A size counts as invalid when its struct or URL list is null or the list is empty; only
        // index 0 of a list is ever read.
        boolean avatarSmallIsInvalid = (imgUrlStruct.aspectLow == null
                || imgUrlStruct.aspectLow.urlList == null || imgUrlStruct.aspectLow.urlList.isEmpty());
        boolean avatarOriginIsInvalid = (imgUrlStruct.origin == null
                || imgUrlStruct.origin.urlList == null || imgUrlStruct.origin.urlList.isEmpty());

        if (avatarSmallIsInvalid && avatarOriginIsInvalid) {
            return null;
        }

        if (highQuality) {
            if (avatarOriginIsInvalid) {
                // Both sizes cannot be invalid at this point, so aspectLow is known to hold a URL.
                ImageSource avatarSmall = new UrlImageSource(imgUrlStruct.aspectLow.urlList.get(0));
                if (avatarSmall.isValid()) {
                    return avatarSmall;
                }
                return null;
            }
            ImageSource avatarOrigin = new UrlImageSource(imgUrlStruct.origin.urlList.get(0));
            if (avatarOrigin.isValid()) {
                return avatarOrigin;
            }
            if (avatarSmallIsInvalid) {
                return null;
            }
            ImageSource avatarSmall = new UrlImageSource(imgUrlStruct.aspectLow.urlList.get(0));
            if (avatarSmall.isValid()) {
                return avatarSmall;
            }
            return null;
        }

        if (avatarSmallIsInvalid) {
            // The earlier both-invalid check guarantees the origin list is present here.
            ImageSource avatar = new UrlImageSource(imgUrlStruct.origin.urlList.get(0));
            if (avatar.isValid()) {
                return avatar;
            }
            return null;
        }

        ImageSource avatarSmall = new UrlImageSource(imgUrlStruct.aspectLow.urlList.get(0));
        if (avatarSmall.isValid()) {
            return avatarSmall;
        }
        if (avatarOriginIsInvalid) {
            return null;
        }
        ImageSource avatarOrigin = new UrlImageSource(imgUrlStruct.origin.urlList.get(0));
        if (avatarOrigin.isValid()) {
            return avatarOrigin;
        }
        return null;
    }

    @DrawableRes
    public static int getDefaultAvatarRes(long memberId) {
        // Every member gets the same drawable; memberId does not affect the result.
        return R.mipmap.default_image_avatar;
    }
}
