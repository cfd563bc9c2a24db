/*
 * Pairs a picked media item with a public selected flag, both set by the constructor.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import com.zhihu.matisse.ResultItem;

public class SelectedMediaItem {
    public ResultItem mediaItem;
    public boolean selected;

    public SelectedMediaItem(ResultItem item,boolean selected){
        this.mediaItem = item;
        this.selected = selected;
    }
}
