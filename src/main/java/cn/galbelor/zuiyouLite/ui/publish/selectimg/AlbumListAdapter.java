/*
 * Shows each album row of a cursor as a cover image and a "name(count)" label, and passes the
 * tapped album to the listener set with setOnAlbumClickListener. The cursor base class positions
 * the cursor on a row before calling onBindViewHolder, which turns that row into an Album; the
 * view holder only caches the two views.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectimg;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter;

import sg.selsavik.R;

/**
 * The album list of the pickers: one row per album of the cursor, cover and "name(count)"; a tap
 * hands the album to the listener.
 */
public class AlbumListAdapter extends RecyclerViewCursorAdapter<AlbumListAdapter.AlbumViewHolder> {

    public interface OnAlbumClickListener {
        void onClick(Album album);
    }

    private OnAlbumClickListener onAlbumClickListener;

    /**
     * The base class starts with no cursor, so the list has no rows until a cursor is handed to
     * it.
     */
    public AlbumListAdapter() {
        super(null);
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        onAlbumClickListener = listener;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_edit_source_album_view_holder, parent, false));
    }

    @Override
    protected void onBindViewHolder(AlbumViewHolder holder, Cursor cursor) {
        // Album.valueOf reads the row the cursor points at now; the album captured by the click
        // lambda belongs to this bind and is replaced when the holder is rebound.
        Album album = Album.valueOf(cursor);
        holder.coverView.setImageURI(album.getCoverUri());
        holder.infoView.setText(album.getDisplayName(holder.infoView.getContext()) + "(" + album.getCount() + ")");
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap; with none set the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onAlbumClickListener != null) {
                onAlbumClickListener.onClick(album);
            }
        });
    }

    @Override
    protected int getItemViewType(int position, Cursor cursor) {
        return 0;
    }

    static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView coverView;
        final TextView infoView;

        AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.edit_source_album_cover);
            infoView = itemView.findViewById(R.id.edit_source_album_info);
        }
    }
}
