/*
 * Maps RecyclerView positions onto cursor rows: it moves the cursor to the position before calling
 * the subclass hooks for binding and view type. The _id column serves as a stable item id.
 * swapCursor replaces the cursor and notifies the view, and a null or closed cursor counts as zero
 * items.
 */
package com.zhihu.matisse.internal.ui.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor: row i of the cursor is item i, and its _id the item id.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor mCursor;
    /**
     * Index of the _id column, 0 when that column is absent, and -1 when there is no cursor.
     */
    private int mRowIDColumn;

    protected RecyclerViewCursorAdapter(Cursor c) {
        // Stable ids let RecyclerView match views by getItemId. The framework allows this only
        // before observers are attached, so it is set in the constructor.
        setHasStableIds(true);
        swapCursor(c);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");
        }
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get item view type.");
        }
        return getItemViewType(position, mCursor);
    }

    @Override
    public int getItemCount() {
        return isDataValid(mCursor) ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(mCursor)) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
        }
        return mCursor.getLong(mRowIDColumn);
    }

    public void swapCursor(Cursor newCursor) {
        // The same cursor again triggers no notification. The old cursor is never closed here.
        if (newCursor == mCursor) {
            return;
        }
        if (newCursor != null) {
            mCursor = newCursor;
            mRowIDColumn = mCursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            // Falls back to the first column when _id is missing.
            if (mRowIDColumn < 0) {
                mRowIDColumn = 0;
            }
            notifyDataSetChanged();
        } else {
            // The count is read before mCursor is cleared, so the removal covers the old rows; an
            // already closed cursor reports 0.
            notifyItemRangeRemoved(0, getItemCount());
            mCursor = null;
            mRowIDColumn = -1;
        }
    }

    public Cursor getCursor() {
        return mCursor;
    }

    private boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
