/*
 * ViewHolder for the add-from-album tile of the collected-image grid. The constructor sizes the
 * cell to a square a quarter of the usable row width, matching the image cells. Binding picks a
 * gray icon in delete mode and lets clicks reach onAddImageClicked only outside delete mode; since
 * the mode is captured in the click listener, a mode change takes effect only after the holder is
 * bound again.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

import sg.selsavik.R;

public class AlbumHolder extends RecyclerView.ViewHolder {

    public static final int Layout = R.layout.item_comment_collect_image_album;

    private AppCompatImageView albumImg;

    public AlbumHolder(@NonNull View itemView) {
        super(itemView);

        // 每行 4 个正方形条目
        int screenWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(120.0F)) / 4;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
    }

    /**
     * Looks the image view up on each bind and replaces its click listener, so the latest listener
     * and delete flag are the ones used.
     */
    public void setAlbumClickListener(CollectImageAdapter.CollectImageListener listener, boolean showDeleteIcon) {
        albumImg = itemView.findViewById(R.id.album_image);
        if (showDeleteIcon) {
            albumImg.setImageResource(R.drawable.ic_comment_piccollect_add_gray);
        } else {
            albumImg.setImageResource(R.drawable.ic_comment_piccollect_add);
        }
        albumImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showDeleteIcon) {
                    listener.onAddImageClicked();
                }
            }
        });
    }
}
