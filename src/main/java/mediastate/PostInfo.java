/*
 * Plain mutable holder for a time value together with a title and a content string.
 */
package mediastate;

public class PostInfo {
    public long time;
    public String title;
    public String content;

    public PostInfo(long time, String title, String content) {
        this.time = time;
        this.title = title;
        this.content = content;
    }
}
