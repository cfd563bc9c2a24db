/*
 * Carries a list of picked media along with its type, index, checked flag and video flag. One
 * constructor copies ready result items; the other converts picker items through MediaConverter.
 */
package app.messages;

import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Item;

import java.util.LinkedList;
import java.util.List;

import app.media3.MediaConverter;
import app.collections.CollectionUtils;

public class MediaList {
    public int type;
    public int index;
    public List<ResultItem> items = new LinkedList<>();
    public boolean checked;
    public boolean isVideo;

    public MediaList(List<ResultItem> items) {
        // An empty or null list leaves items as an empty list and the other fields at their
        // defaults.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /** The page the media were picked for (1: post detail, 2: comment detail), which type carries. */
    public int getReplyFromPage() {
        return type;
    }

    public void setReplyFromPage(int replyFromPage) {
        this.type = replyFromPage;
    }

    public List<ResultItem> getItems() {
        return items;
    }

    public boolean isLinked() {
        // Type 102 marks the list as linked, and this also drives how items are converted.
        return type == 102;
    }

    public MediaList(List<Item> items, int index, int type, boolean checked) {
        // On empty input this returns before type, index and checked are set, so all three stay at
        // defaults.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.type = type;
        this.index = index;
        this.items.clear();
        // type has to be assigned above, because isLinked reads it to choose how items are
        // converted.
        this.items = MediaConverter.itemsToResultItems(items, isLinked());
        this.checked = checked;
    }
}
