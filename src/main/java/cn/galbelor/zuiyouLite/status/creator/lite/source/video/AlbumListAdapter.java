/*
 * RecyclerView adapter that shows device albums as rows with a rounded cover and a name-and-count
 * label. It passes the tapped Album to an ItemClickListener. initAlbumList copies the given albums
 * into the adapter's own list and refreshes everything, and rows are bound by position from that
 * copy.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.widget.SingleClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.internal.entity.Album;

import app.image.ImageLoadBuilder;

import java.util.ArrayList;
import java.util.List;

import imagescale.ImageScaleType;

import sg.selsavik.R;

import util.DensityUtils;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onClick(Album album);
    }

    private final ItemClickListener clickListener;

    /**
     * Starts empty and is only refilled in place by initAlbumList.
     */
    private List<Album> albumList;

    public AlbumListAdapter(ItemClickListener listener) {
        this.clickListener = listener;
        this.albumList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return albumList == null ? 0 : albumList.size();
    }

    public void initAlbumList(List<Album> list) {
        // A null or empty list is ignored, so the albums already shown stay. Otherwise the
        // contents are copied, so later changes to the caller's list do not reach the rows.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (albumList == null) {
            albumList = new ArrayList<>(list.size());
        }

        albumList.clear();
        albumList.addAll(list);
        // Full refresh, since the new albums may differ at every position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AlbumViewHolder.
        AlbumViewHolder h = (AlbumViewHolder) holder;
        Album album = albumList.get(position);
        h.bind(album);

        // A new listener is set on each bind so that a recycled row reports the album it now
        // shows.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingleClick.isSingleClick()) {
                    return;
                }

                if (clickListener != null) {
                    clickListener.onClick(album);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_edit_source_album_view_holder, parent, false));
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {

        public final SimpleDraweeView coverView;
        public final TextView infoView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.edit_source_album_cover);
            infoView = itemView.findViewById(R.id.edit_source_album_info);
        }

        public void bind(Album album) {
            ImageLoadBuilder.with(coverView.getContext())
                    .setActualScaleType(ImageScaleType.COVER)
                    .setCornerRadius(DensityUtils.dpToPx(6.0F))
                    .setImageUri(album.getCoverUri())
                    .into(coverView);

            // For example, an album named Camera with 12 items shows Camera(12).
            String info = album.getDisplayName(infoView.getContext()) + "(" +  album.getCount() + ")";
            infoView.setText(info);
        }
    }
}
