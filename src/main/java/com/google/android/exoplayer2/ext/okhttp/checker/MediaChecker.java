/*
 * Samples the first 4096 bytes of a media stream as it is read, hashes them with MD5, and compares
 * that hash across all checkers through one static map. read copies chunks into sampleBuffer only
 * while they arrive in order from the start. Once the buffer is full it hashes the sample and
 * passes it to checkVideoDataSource. That method records the hash only if setMetaData has already
 * stored CRC data on the url info. If the same hash was recorded earlier under a different unique
 * key, the entry is dropped and a VideoSourceSuspectException is thrown out of read.
 */
package com.google.android.exoplayer2.ext.okhttp.checker;

import android.text.TextUtils;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.media4.VideoUrlInfo;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;

public class MediaChecker implements DataSourceChecker {
    private final static String Tag = "MediaChecker";
    private static final int VIDEO_MD5_SAMPLE_SIZE = 4096;
    /**
     * Keyed by hex MD5 and shared by every instance and thread. An entry stays until a mismatching
     * key removes it.
     */
    private static final ConcurrentHashMap<String, VideoSampleInfo> recordTags = new ConcurrentHashMap<>();
    private long bytesRead;
    private VideoUrlInfo urlInfo;
    private byte[] sampleBuffer = new byte[VIDEO_MD5_SAMPLE_SIZE];
    /**
     * Once true, read ignores all further data. It starts true when the url info is not
     * https-checked, so no sample is ever taken.
     */
    private boolean isCollectComplete = false;

    public MediaChecker(VideoUrlInfo urlInfo) {
        this.urlInfo = urlInfo;
        this.isCollectComplete = !urlInfo.isHttpsChecked();
        if (isCollectComplete) {
            XlogLogger.logDebug(Tag, "isStrategyEnable = false");
        }
    }

    /**
     * 字节转Hex
     *
     * @param bytes 二进制字节数组
     * @return 字节数组的十六进制字符串形式
     */
    private static String byteArrayToHexString(byte[] bytes) {
        // Example: byte 0xA5 gives high nibble 0xA, written as 'a', and low nibble 5, written as
        // '5'. The & 0xf after >>> drops the bits that sign extension adds for negative bytes. A
        // 16-byte digest becomes 32 characters.
        char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) { // 利用位运算取高、低四位进行转换
            buf[index++] = hex[b >>> 4 & 0xf];
            buf[index++] = hex[b & 0xf];
        }
        return new String(buf);
    }

    private void collect(VideoUrlInfo videoUrlInfo, String md5) throws IOException {
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        // First sight of a hash stores it. The same unique key seen again only logs. A different
        // key removes the entry, so the next video with this hash is stored fresh, and then
        // throws.
        VideoSampleInfo existVideoInfo = recordTags.get(md5);
        if (existVideoInfo == null) {
            recordTags.put(md5, new VideoSampleInfo(videoUrlInfo));
        } else {
            if (!TextUtils.equals(existVideoInfo.info.getUniqueKey(), videoUrlInfo.getUniqueKey())) {
                recordTags.remove(md5);
                XlogLogger.logError(Tag, "detect suspect repeat video try open https change video source\n" +
                        " md5 = " +md5 +
                        "\n currentVideoInfo = " + videoUrlInfo.toString());
                // The exception carries both this checker's url info and the one recorded earlier.
                throw generateSourceException(existVideoInfo.info, md5);
            }
            XlogLogger.logError(Tag, "md5 = " + md5 + "\n currentVideoInfo = " + videoUrlInfo.toString());
        }
    }

    /**
     * 读取视频数据并提取特征码检测
     * 其中的视频md5是采样检测，具体采样大小
     * {@link MediaChecker#VIDEO_MD5_SAMPLE_SIZE}
     * CRC我们采用服务器返回头部数据信息
     *
     * @param md5 视频采样数据
     *            目前md5采样值必须在header-info返回后进行检测
     */
    @Override
    public void checkVideoDataSource(String md5) throws IOException {
        // Without a CRC value the hash is still computed, but it is neither logged nor recorded.
        if (urlInfo != null && !TextUtils.isEmpty(urlInfo.getCrcInfo())) {
            ErrorLogger.log(Tag, urlInfo.getUrl().toString() + "   " + md5);
            collect(urlInfo, md5);
        }
    }

    /**
     * 计算采样数据的MD5值
     *
     * @param version 未使用
     * @return 采样
     */
    @Override
    public String extractMediaSampleMD5(int version) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // Hashes the whole buffer whatever bytesRead is. read calls this only once the buffer
            // is full.
            byte[] byteArray = messageDigest.digest(sampleBuffer);
            return byteArrayToHexString(byteArray);
        } catch (Exception e) {
            XlogLogger.logException(e);
            // A null result is skipped by collect, since TextUtils.isEmpty treats null as empty.
            return null;
        }
    }

    public IOException generateSourceException(VideoUrlInfo repeatUrlInfo, String md5) {
        VideoSourceSuspectException exception = new VideoSourceSuspectException(urlInfo, repeatUrlInfo, md5);
        return exception;
    }

    @Override
    public boolean isStrategyEnable() {
        // Forced-https urls turn sampling off entirely.
        return !urlInfo.isForceHttps();
    }

    @Override
    public void read(byte[] buffer, int offset, int length, long extra) throws IOException {
        if (!isStrategyEnable()) {
            //不必录入采样数据进行检测
            return;
        }

        if (isCollectComplete) {
            //采样结束，不进行特征采样
            return;
        }
        // extra must equal the bytes sampled so far. A chunk starting anywhere else ends
        // collection for good, with no check.
        if (extra != bytesRead) {
            //当前采样的偏移量非获取采样用的偏移量起点
            isCollectComplete = true;
            return;
        }
        // Example: bytesRead 4000 and length 500 give len 96. Only 96 bytes are copied, so
        // bytesRead reaches 4096 and the check runs.
        int len = (int) (VIDEO_MD5_SAMPLE_SIZE - bytesRead);

        int bytesToCopy = Math.min(length, len);
        if (len > 0) {
            System.arraycopy(buffer, offset, sampleBuffer, (int) bytesRead, bytesToCopy);
            bytesRead += bytesToCopy;
        }
        if (bytesRead == VIDEO_MD5_SAMPLE_SIZE) {
            isCollectComplete = true;
            // Any VideoSourceSuspectException propagates to the caller of read.
            checkVideoDataSource(extractMediaSampleMD5(VIDEO_MD5_SAMPLE_SIZE));
        }
    }

    public void setMetaData(Headers response) {
        // Stores the CRC header (null if absent) and the full header text on the shared url info.
        // checkVideoDataSource depends on the CRC being set before the sample fills.
        urlInfo.setCrcInfo(response.get("x-oss-hash-crc64ecma"));
        urlInfo.setHeadersInfo(response.toString());
    }

    /**
     * Snapshot of the video that first produced a hash. Equality and hashCode use only the unique
     * key.
     */
    public static class VideoSampleInfo {
        String url;
        String uniqueKey;
        VideoUrlInfo info;

        public VideoSampleInfo(VideoUrlInfo info) {
            this.url = info.getUrl();
            this.uniqueKey = info.getUniqueKey();
            this.info = info;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VideoSampleInfo that = (VideoSampleInfo) o;
            return TextUtils.equals(uniqueKey, that.uniqueKey);
        }

        @Override
        public int hashCode() {
            return uniqueKey.hashCode();
        }

        @Override
        public String toString() {
            return "VideoSampleInfo{" +
                    "url='" + url + '\'' +
                    ", uniqueKey='" + uniqueKey + '\'' +
                    ", info=" + info +
                    '}';
        }
    }
}
