package commentlist;

/**
 * One row of a comment list: its view type (0 the post, 1 header, 2 loading, 3 a comment, 4 a reply,
 * 5 the end) and what it shows, a CommentBean for comments and replies.
 */
public class CommentListItem {
    public final int viewType;
    public Object data;

    public CommentListItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Object data() {
        return data;
    }

    public int getType() {
        return viewType;
    }

    public Object getContent() {
        return data;
    }

    public void setContent(Object content) {
        this.data = content;
    }

    public boolean isComment() {
        return viewType == 3;
    }

    public boolean isChild() {
        return viewType == 4;
    }

    public boolean isPostItem() {
        return viewType == 0;
    }

    public boolean isPost() {
        return viewType == 0;
    }

    public boolean isParentItem() {
        return viewType == 3;
    }

    public boolean isChildItem() {
        return viewType == 4;
    }
}
