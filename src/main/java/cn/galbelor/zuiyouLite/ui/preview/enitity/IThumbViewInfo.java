package cn.galbelor.zuiyouLite.ui.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

/**
 * One media item the preview pages show: its image, the url to load, the small image shown
 * first, and where its thumbnail sat on the screen it was opened from.
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    String getThumbUrl();

    Rect getBounds();

    ServerImageBean getServerImageBean();

    boolean isLongPhoto();
}
