/*
 * Wraps a list of ResultItem so several selections travel as one object; the list is stored as
 * given.
 */
package app.media.select;

import com.zhihu.matisse.ResultItem;

import java.util.List;

public class SelectedItemList {
    public List<ResultItem> items;

    public SelectedItemList(List<ResultItem> items) {
        this.items = items;
    }
}
