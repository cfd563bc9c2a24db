package app.upload;

/**
 * Plain field holder with no validation; fields start at defaults.
 */
public class MediaInfo {
    public String uri;
    public String md5;
    //  格式
    public String format;
    //  资源类型
    public String resourceType;
    //  文件大小
    public long size;
    //  宽
    public int width;
    //  高
    public int height;
    //  资源标识
    public String resourceId;
}
