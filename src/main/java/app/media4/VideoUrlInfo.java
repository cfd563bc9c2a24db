package app.media4;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.log.XlogLogger;

/**
 * 视频请求的URL等
 */
public class VideoUrlInfo {

    // 原始的URL
    public String url;
    // 唯一标识，默认取URL的编码路径
    public String uniqueKey;
    // 网络请求的 header信息
    public String headersInfo;
    // crc 信息
    public String crcInfo;
    public long length;
    public boolean valid;
    // 是否设置强制使用https
    public final boolean forceHttps;

    /**
     * Set to false at construction and exposed only through isHttpsChecked here.
     */
    public boolean httpsChecked = false;

    public int attempts = 0;

    public VideoUrlInfo(boolean forceHttps) {
        this.forceHttps = forceHttps;
    }

    public String getCrcInfo() {
        return crcInfo;
    }

    public long getLength() {
        return length;
    }

    public String getUniqueKey() {
        if (TextUtils.isEmpty(uniqueKey)) {
            uniqueKey = Uri.parse(getUrl()).getEncodedPath();
        }
        return uniqueKey;
    }

    public String getUrl() {
        // The rewrite runs twice, once for the log and once for the return value, with the same
        // result.
        XlogLogger.logDebug("VideoUrlInfo", "geturl is " + applyForceHttps(url) + "--[usehttpsLOG]");
        return applyForceHttps(url);
    }

    public boolean isForceHttps() {
        return forceHttps;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof VideoUrlInfo)) return false;
        VideoUrlInfo that = (VideoUrlInfo) obj;
        // Only the argument's valid flag is consulted; this object's own flag plays no part.
        if (!that.isValid()) return false;

        return TextUtils.equals(getUniqueKey(), that.getUniqueKey())
                && TextUtils.equals(getUrl(), that.getUrl());
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isHttpsChecked() {
        return httpsChecked;
    }

    public final String applyForceHttps(String url) {
        // Null or empty URLs come back unchanged, as do URLs when forceHttps is off.
        if (TextUtils.isEmpty(url)) return url;
        if (!forceHttps) return url;
        if (url.startsWith("http://")) {
            return url.replace("http://", "https://");
        }
        return url;
    }
    
    public void setCrcInfo(String crcInfo) {
        this.crcInfo = crcInfo;
    }

    public void setHeadersInfo(String headersInfo) {
        this.headersInfo = headersInfo;
    }

    @Override
    public String toString() {
        return "VideoUrlInfo{" +
                ", url='" + url + '\'' +
                ", uniqueKey='" + uniqueKey + '\'' +
                ", headersInfo='" + headersInfo + '\'' +
                ", crcInfo='" + crcInfo + '\'' +
                ", forceHttps=" + forceHttps +
                '}';
    }

}
