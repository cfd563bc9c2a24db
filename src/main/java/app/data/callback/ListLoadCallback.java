/*
 * Reports how a list load ended: on success the items, whether more pages exist and whether the
 * data is up to date, or on failure the cause.
 */
package app.data.callback;

import androidx.annotation.Nullable;

import java.util.List;

public interface ListLoadCallback<T> {

    void onSuccess(@Nullable List<T> data, boolean hasMore, boolean upToDate);

    void onFailure(@Nullable Throwable e);
}
