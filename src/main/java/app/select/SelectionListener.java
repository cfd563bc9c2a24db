/*
 * Callback that receives the current selection, which is null after a deselect.
 */
package app.select;

import com.zhihu.matisse.ResultItem;

public interface SelectionListener {

    /**
     * 当前选中的对象
     */
    void onSelectedItemChange(ResultItem item);

}
