/*
 * Adapter for a video picker grid. Items whose isCapture() is true get a capture tile. Every other
 * item gets a square tile showing its cover, duration, select icon and frame, and one selected
 * video is tracked by id. Tapping a video that is not yet selected and is under the length limit
 * reports it to the listener, then redraws the old and new rows. setSelectId sets the selection
 * from outside and rebinds all rows, which records the selected row's position again.
 * setVideoItemList replaces the contents of the same list in place.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectvideo;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.StringResources;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.LinkedList;
import java.util.List;

import util.ToastUtils;

import sg.selsavik.R;

public class VideoListAdapter extends RecyclerView.Adapter {

    //最大选择时长
    static final int MAX_CAN_SELECT_DURATION = 900*1000;
    private final static String MAX_CAN_SELECT_ALERT = StringResources.getString(R.string.common_str_1046);
    private static final int VIEW_TYPE_CAPTURE = 0; //拍摄
    private static final int VIEW_TYPE_MEDIA = VIEW_TYPE_CAPTURE + 1; //媒体信息

    private List<Item> videoItemList = new LinkedList<>();

    /**
     * Id of the selected Item. The constructor sets -1001, meaning nothing is selected.
     */
    private long selectId;
    /**
     * Adapter position of the selected row, used to redraw it when the selection moves. It starts
     * at 0.
     */
    private int selectPosition;

    private Drawable mPlaceholder;
    private OnVideoItemClickListener clickListener;

    public VideoListAdapter() {
        // Reads the item_placeholder drawable from the application theme once for all cover loads.
        // The TypedArray is recycled right after.
        TypedArray ta = BaseApplication.__getApplication()
                .getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        mPlaceholder = ta.getDrawable(0);
        ta.recycle();

        //设置不选中
        selectId = -1001;
    }

    //RecyclerView.Adapter
    @Override
    public int getItemCount() {
        return videoItemList == null ? 0 : videoItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Capture items get view type 0 and all other items type 1. onCreateViewHolder maps these
        // to the capture and video layouts.
        return videoItemList.get(position).isCapture() ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Capture rows bind no data; they only forward taps to onCapture.
        if(holder instanceof CaptureItemHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null) {
                        clickListener.onCapture();
                    }
                }
            });
            return;
        }
        final VideoItemHolder itemHolder = (VideoItemHolder) holder;
        final Item item = videoItemList.get(position);
        itemHolder.bind(item.path, item.duration, item.id == selectId);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing.
                if (selectId == item.id) return;
                // Durations are in milliseconds (bind divides by 1000 to get seconds), so the
                // limit of 900*1000 = 900000 ms is 15 minutes. A video of exactly that length is
                // rejected too.
                if (item.duration >= MAX_CAN_SELECT_DURATION){
                    ToastUtils.show(MAX_CAN_SELECT_ALERT);
                    return;
                }
                if(clickListener != null) {
                    clickListener.onClick(item);
                }
                // The old row is redrawn before selectPosition moves, so it switches to the
                // unselected look. For example, selecting row 5 while row 2 is selected redraws
                // row 2, then row 5.
                notifyItemChanged(selectPosition);
                selectPosition = itemHolder.getAdapterPosition();
                selectId = item.id;
                notifyItemChanged(selectPosition);
            }
        });
        // Records the selected row's position again during full rebinds, such as after
        // setSelectId. Only positive ids count, so the -1001 initial value never matches.
        if(selectId > 0 && selectId == item.id) {
            selectPosition = itemHolder.getAdapterPosition();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_CAPTURE) {
            return new VideoItemHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item_view, parent, false));
        }
        return new CaptureItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item_capture, parent, false)
        );
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener listener) {
        clickListener = listener;
    }

    public void setSelectId(long selectId) {
        // Every row is rebound, so the old row loses its highlight and onBindViewHolder picks up
        // the new selectPosition.
        this.selectId = selectId;
        //更新选中状态
        notifyDataSetChanged();
    }

    public void setVideoItemList(List<Item> itemList) {
        // A null or empty list leaves the current contents on screen instead of clearing them.
        if (itemList == null || itemList.isEmpty()) return;
        if (videoItemList == null) {
            videoItemList = new LinkedList<>();
        }
        videoItemList.clear();
        videoItemList.addAll(itemList);
        notifyDataSetChanged();
    }


    //拍照ViewHolder
    public class CaptureItemHolder  extends RecyclerView.ViewHolder {

        private AspectRatioFrameLayout frameLayout;

        public CaptureItemHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.capture_item_root);
            frameLayout.setAspectRatio(1);
        }
    }

    //媒体ViewHolder
    public class VideoItemHolder extends RecyclerView.ViewHolder {

        private AspectRatioFrameLayout rootLayout;
        private WebImageView videoCover;
        private ImageView selectIcon;
        private TextView duration;
        private View frame;

        public VideoItemHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            videoCover = itemView.findViewById(R.id.video_item_img);
            selectIcon = itemView.findViewById(R.id.video_item_select);
            duration = itemView.findViewById(R.id.video_item_duration);
            frame = itemView.findViewById(R.id.video_item_frame);
            rootLayout.setAspectRatio(1);
        }

        public void bind(String path, long duration, boolean selected) {
            SelectionSpec.getInstance().imageEngine.loadImage(itemView.getContext(), 240, mPlaceholder, videoCover, Uri.parse("file://" + path));
            // For example, a duration of 75000 ms becomes 75 seconds, shown as 01:15.
            this.duration.setText(DateUtils.formatElapsedTime(duration / 1000));
            selectIcon.setImageResource(selected ? R.drawable.icon_selected_img : R.mipmap.icon_img_un_select);

            // The frame overlay is visible only on the selected row.
            frame.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Implemented by the host: onCapture is called for the capture tile, and onClick receives the
     * newly selected video.
     */
    public interface OnVideoItemClickListener {
        void onCapture();
        void onClick(Item item);
    }
}
