/*
 * A selection listener that is also told which item was confirmed.
 */
package app.select;

import com.zhihu.matisse.ResultItem;

/**
 * 请使用 {@link ItemSelector#addListener(SelectionListener)}
 */
public interface ConfirmListener extends SelectionListener {

    void onConfirm(ResultItem item);

}
