/*
 * Holds selected media items with a text and a limit, replacing a null text with an empty string
 * and a null limit with 0.
 */
package app.messages;

import com.zhihu.matisse.ResultItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import app.collections.CollectionUtils;

public class MediaSelection {
    public ArrayList<ResultItem> items = new ArrayList<>();
    public String text = "";
    public Long limit = 0L;

    public MediaSelection(List<ResultItem> items, @Nullable String text,@Nullable Long limit) {
        // Empty or null items return at once, so text stays empty and limit stays 0 even when both
        // are given.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);

        this.text = text != null ? text : "";
        this.limit = (limit != null) ? limit : 0;
    }
}
