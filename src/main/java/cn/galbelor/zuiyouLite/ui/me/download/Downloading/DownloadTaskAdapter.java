/*
 * Shows download tasks in a RecyclerView with unfinished tasks first and finished ones after them.
 * Three lists are kept: the displayed list and two partitions (unfinished and finished) from which
 * it is rebuilt. setData splits incoming items into the partitions and concatenates them.
 * deleteItem edits all three lists in place, while downloadFinshMoveItem moves entries between the
 * partitions and then rebuilds the displayed list. When a row is bound, the holder is told whether
 * to show a heading above it, which happens only on the first finished row.
 */
package cn.galbelor.zuiyouLite.ui.me.download.Downloading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.ui.me.download.Downloading.holders.DownloadingMediaPostHolder;

import app.collections.CollectionUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

import downloads.DownloadItem;

public class DownloadTaskAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for every row; it always equals the unfinished partition followed by the
     * finished one, so any change must touch all three lists or a later rebuild will undo it.
     */
    private List<DownloadItem> mDownloadTaskList = new LinkedList<>();
    private List<DownloadItem> mIngTaskList = new LinkedList<>();
    private List<DownloadItem> mFinshTaskList = new LinkedList<>();

    private Activity activity;

    public DownloadTaskAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DownloadItem> downloadTaskList) {
        // When the input is empty the method returns before clearing anything, so the rows shown
        // before stay on screen.
        if (CollectionUtils.isEmpty(downloadTaskList)) {
            return;
        }
        mFinshTaskList.clear();
        mIngTaskList.clear();
        mDownloadTaskList.clear();
        Iterator<DownloadItem> iterator = downloadTaskList.iterator();
        for (; iterator.hasNext(); ) {
            DownloadItem downloadItem = iterator.next();
            if (downloadItem.isFinished()) {
                mFinshTaskList.add(downloadItem);
            } else {
                mIngTaskList.add(downloadItem);
            }
        }
        // Relative order inside each partition is kept: input [A done, B running, C done] becomes
        // [B, A, C].
        mDownloadTaskList.addAll(mIngTaskList);
        mDownloadTaskList.addAll(mFinshTaskList);
        notifyDataSetChanged();
    }

    public List<DownloadItem> getDatas() {
        return mDownloadTaskList;
    }

    /**
     * Returns true only for a finished row at position 0, or for a finished row whose predecessor
     * is unfinished; for [B running, A done, C done], position 1 gives true and position 2 gives
     * false. The position must be in range, or List.get throws IndexOutOfBoundsException.
     */
    public boolean isFirstDownloadedItem(int position) {
        DownloadItem downloadItem = mDownloadTaskList.get(position);
        if (downloadItem != null) {
            boolean isDownloaded = downloadItem.isFinished();
            if (position == 0) {
                return isDownloaded;
            } else if (isDownloaded && position >= 1) {
                DownloadItem preDownloadItem = mDownloadTaskList.get(position - 1);
                if (!preDownloadItem.isFinished()) {
                    return isDownloaded;
                }
            }
        }
        return false;
    }

    public void deleteItem(long taskId) {
        boolean needRefresh = false;
        // Every row with the matching taskId is removed, not just the first, and the same is done
        // in both partitions so a later rebuild cannot bring the task back.
        for (Iterator<DownloadItem> iterator = mDownloadTaskList.iterator(); iterator.hasNext(); ) {
            DownloadItem downloadItem = iterator.next();
            if (downloadItem != null && downloadItem.taskId == taskId) {
                iterator.remove();
                needRefresh = true;
            }
        }

        for (Iterator<DownloadItem> iterator = mIngTaskList.iterator(); iterator.hasNext(); ) {
            DownloadItem downloadItem = iterator.next();
            if (downloadItem != null && downloadItem.taskId == taskId) {
                iterator.remove();
                needRefresh = true;
            }
        }

        for (Iterator<DownloadItem> iterator = mFinshTaskList.iterator(); iterator.hasNext(); ) {
            DownloadItem downloadItem = iterator.next();
            if (downloadItem != null && downloadItem.taskId == taskId) {
                iterator.remove();
                needRefresh = true;
            }
        }
        // Redraws only when at least one list actually lost an entry.
        if (needRefresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mDownloadTaskList) ? 0 : mDownloadTaskList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses this holder and layout.
        return new DownloadingMediaPostHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_downloiading_item, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadingMediaPostHolder downloadingMediaPostHolder = (DownloadingMediaPostHolder) holder;
        downloadingMediaPostHolder.setData(mDownloadTaskList.get(position));
        // Turns the heading on for the first finished row, dividing the two groups.
        downloadingMediaPostHolder.setDownloadedTitleShow(isFirstDownloadedItem(position));
    }

    public void downloadFinshMoveItem(long taskId) {
        boolean needRefresh = false;
        for (Iterator<DownloadItem> iterator = mIngTaskList.iterator(); iterator.hasNext(); ) {
            DownloadItem downloadItem = iterator.next();
            // Besides the given task, any unfinished-list entry that already reports itself
            // finished is moved too. Each moved entry goes to index 0, so with [X, Y] both
            // matching, the finished list starts with Y, X.
            if (downloadItem != null && (downloadItem.isFinished() || downloadItem.taskId == taskId)) {
                mFinshTaskList.add(0, downloadItem);
                iterator.remove();
                needRefresh = true;
            }
        }
        if (needRefresh) {
            // The displayed list is rebuilt from the partitions in the same order that setData
            // uses.
            mDownloadTaskList.clear();
            mDownloadTaskList.addAll(mIngTaskList);
            mDownloadTaskList.addAll(mFinshTaskList);
            notifyDataSetChanged();
        }
    }
}
