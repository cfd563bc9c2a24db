package app.audio3;

import android.text.TextUtils;

/**
 * 音频文件信息的bean类
 */
public class AudioFile {
    public long id;
    public String url;//音频地址
    public long fileSize;//文件大小
    public long duration;//时常
    public long createTime;//素材创建时间
    public long modifyTime;//素材修改时间
    public String localPath;
    public long startTime;//裁剪开始
    public long endTime;//裁剪结束
    public float volume;
    public Waveform waveform;
    public String wavPath;
    // The editor's audio track: 0 when it may not be replaced, the board item's editable flag (1),
    // 2 once the user put music of their own in its place.
    public int type;
    public long parsedDuration;

    public int status = 0;

    // The editor's audio track (its id is the timeline item's): the board item it came from, the
    // source id of that item (-1 once the user replaced it), its place on the board's timeline,
    // where it starts in its source, and the layer it plays on.
    public long boardItemId;
    public long sourceId;
    public long rangeStart;
    public long rangeDuration;
    public long trimStart;
    public int layer;

    /**
     * True only when both localPath and url are empty. If either one is set, there is a source.
     */
    public boolean hasNoSource() {
        return TextUtils.isEmpty(localPath) && TextUtils.isEmpty(url);
    }

    /**
     * Prefers localPath over url and returns the text after the last "/". With no slash it returns
     * the whole string, for example "a/b.mp3" gives "b.mp3". Returns null when neither is set.
     */
    public String getFileName() {
        if (!TextUtils.isEmpty(localPath)) {
            return localPath.substring(localPath.lastIndexOf("/") + 1);
        }
        if (!TextUtils.isEmpty(url)) {
            return url.substring(url.lastIndexOf("/") + 1);
        }
        return null;
    }

}
