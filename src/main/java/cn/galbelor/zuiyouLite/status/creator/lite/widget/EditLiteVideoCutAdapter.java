/*
 * Feeds a horizontal strip of video thumbnails: one frame cell per timestamp, with a spacer cell
 * before the first and after the last. Glide extracts each frame from the video uri at its time. A
 * signature built from the uri and time separates those frames in Glide's cache. The list stays
 * empty until initListShow receives data.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.ArrayList;
import java.util.List;

import app.overlay.UriCacheKey;

import sg.selsavik.R;

import com.bumptech.glide.request.RequestOptions;

public class EditLiteVideoCutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Uri uri;
    /**
     * Frame times in milliseconds, which bindItem scales to microseconds for Glide. Stays null
     * until initListShow first succeeds.
     */
    private List<Long> frameTimeList;

    @Override
    public int getItemCount() {
        // Two extra positions for the leading and trailing spacers, so 5 frames give 7 items.
        return frameTimeList == null ? 0 : frameTimeList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and size+1 are spacers, so with 5 frames positions 1 to 5 are frames. This
        // is only reached when the list is non-null, because the item count is 0 otherwise.
        return ((position != 0 && position != frameTimeList.size() + 1) ? HolderFrame.LAYOUT : HolderSpace.LAYOUT);
    }

    public void initListShow(Uri uri, List<Long> frameTimeList) {
        // Null or empty input returns early and leaves the previous uri and frames in place rather
        // than clearing them.
        if (frameTimeList == null || frameTimeList.isEmpty() || uri == null) {
            return;
        }
        this.uri = uri;
        // Times are copied into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter.
        if (this.frameTimeList == null) {
            this.frameTimeList = new ArrayList<>();
        }
        this.frameTimeList.clear();
        this.frameTimeList.addAll(frameTimeList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        // Frame positions are shifted down by one to skip the leading spacer. Spacer holders have
        // nothing to bind.
        if (type == HolderFrame.LAYOUT) {
            ((HolderFrame) holder).bindItem(uri, frameTimeList.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == HolderFrame.LAYOUT
                ? new HolderFrame(LayoutInflater.from(parent.getContext()).inflate(HolderFrame.LAYOUT, parent, false))
                : new HolderSpace(LayoutInflater.from(parent.getContext()).inflate(HolderSpace.LAYOUT, parent, false));
    }

    public void setHolderCachePool(RecyclerView recyclerView) {
        // Many frame cells can be on screen at once, while only two spacers exist, hence the
        // different pool sizes.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(HolderFrame.LAYOUT, 16);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(HolderSpace.LAYOUT, 2);
    }

    public static final class HolderSpace extends RecyclerView.ViewHolder {

        /**
         * Layout ids double as view-type values, which getItemViewType and onCreateViewHolder
         * compare against.
         */
        private static final int LAYOUT = R.layout.layout_video_cut_space_holder;

        public HolderSpace(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static final class HolderFrame extends RecyclerView.ViewHolder {
        private static final int LAYOUT = R.layout.layout_video_cut_frame_holder;

        private final ImageView frameImage;

        public HolderFrame(@NonNull View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.cute_video_frame_image);
        }

        public void bindItem(Uri uri, long frameTime) {
            // Glide's frame option takes microseconds, hence 1000 times the millisecond time, so
            // 2000 ms becomes 2000000. AT_MOST downsampling decodes no larger than needed for the
            // cell.
            final RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .downsample(DownsampleStrategy.AT_MOST)
                    .frame(1000 * frameTime);

            // The signature adds the frame time to the cache key, so each timestamp of the same
            // uri is cached separately.
            Glide.with(frameImage.getContext())
                    .load(uri)
                    .signature(new UriCacheKey(uri, frameTime))
                    .apply(options)
                    .into(frameImage);
        }
    }
}
