/*
 * Wraps one non-null ResultItem so a single selection travels as one object.
 */
package app.media.select;

import androidx.annotation.NonNull;

import com.zhihu.matisse.ResultItem;

public class SelectedItem {
    public ResultItem item;

    public SelectedItem(@NonNull ResultItem item) {
        this.item = item;
    }
}
