/*
 * Turns a list of picked media items into square thumbnails, each with a delete icon and a video
 * or GIF badge. Items are appended with addResultItemList or replaced with setResultItemList;
 * unless hasVideo is set, an append that would push the total past nine is refused with a toast.
 * Tapping a thumbnail reports onItemClick, and tapping its delete icon removes the item and then
 * reports onItemDelete, both to one OnSelectItemClickListener.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoadBuilder;

import com.zhihu.matisse.ResultItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import util.ColorUtils;
import util.ToastUtils;
import util.DensityUtils;

import sg.selsavik.R;

public class SelectListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Item cap, enforced only while hasVideo is false.
     */
    private final int MAX_COUNT = 9;
    private List<ResultItem> resultItemList = new LinkedList<>();
    private OnSelectItemClickListener itemClickListener;
    private boolean hasVideo;

    public SelectListAdapter(Context context) {
        this.context = context;
        hasVideo = false;
    }

    @Override
    public int getItemCount() {
        return resultItemList == null ? 0 : resultItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ResultItem resultItem = resultItemList.get(position);
        // A fresh listener per bind captures this position's item, so a recycled row reports the
        // item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {

                    itemClickListener.onItemClick(resultItem);
                }
            }
        });

        SelectImageViewHolder imageViewHolder = (SelectImageViewHolder) holder;
        imageViewHolder.bind(resultItem);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_comment_select_image_item, parent, false);
        return new SelectImageViewHolder(view);

    }

    /**
     * All or nothing: null or empty input is ignored, and a batch that would exceed the cap is
     * dropped whole, not trimmed. Example: 7 held plus 3 new is 10, over 9, so nothing is added; 7
     * plus 2 is 9 and is kept.
     */
    public void addResultItemList(List<ResultItem> resultItemList) {
        if (resultItemList == null || resultItemList.isEmpty()) {
            return;
        }
        if (this.resultItemList == null) {
            this.resultItemList = new ArrayList<ResultItem>(resultItemList.size());
        }
        if (!hasVideo && this.resultItemList.size() + resultItemList.size() > MAX_COUNT) {
            ToastUtils.show("\u5df2\u6ee19\u5f20");
            return;
        }
        this.resultItemList.addAll(resultItemList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents, with null meaning clear; no cap check is made here, so
     * checkResultItemListCount can return false afterward.
     */
    public void setResultItemList(List<ResultItem> resultItemList) {
        if (resultItemList == null) {
            resultItemList = new ArrayList<>();
        }
        if (this.resultItemList == null) {
            this.resultItemList = new ArrayList<ResultItem>(resultItemList.size());
        }
        this.resultItemList.clear();
        this.resultItemList.addAll(resultItemList);
        notifyDataSetChanged();
    }

    /**
     * 是否未超过最大数量
     */
    public boolean checkResultItemListCount() {

        // Example: 10 items with hasVideo false gives false; the same 10 with hasVideo true gives
        // true.
        if (null == resultItemList || hasVideo || resultItemList.size() <= MAX_COUNT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inner class so bind can reach the adapter's deleteAppointedItem and context.
     */
    public class SelectImageViewHolder extends RecyclerView.ViewHolder {
        public View pickIcon;
        public ImageView imageView;
        public View videoFlag;

        public SelectImageViewHolder(@NonNull View itemView) {
            super(itemView);
            videoFlag = itemView.findViewById(R.id.picture_item_is_video);
            imageView = itemView.findViewById(R.id.picture_item_image);
            pickIcon = itemView.findViewById(R.id.picture_item_icon);
            // Tints are applied once at creation, so they stay on recycled rows.
            imageView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
            if (videoFlag instanceof ImageView) {
                ((ImageView) videoFlag).setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
            }
        }


        public void bind(final ResultItem item) {
            Uri displayUri;
            // Referenced-post items, and items with a non-zero picType that are not
            // upload-collect, load thumbnailPath as a URI; every other item loads the local file
            // at path.
            if (item.isRefPost) {
                displayUri = Uri.parse(item.thumbnailPath);
            } else if (item.picType != 0 && !item.isUploadCollect) {
                displayUri = Uri.parse(item.thumbnailPath);
            } else {
                displayUri = Uri.fromFile(new File(item.path));
            }

            // Requests a 260 by 260 decode shown at a 1:1 ratio with 4 dp corners and a grey
            // placeholder until it loads.
            ImageLoadBuilder.with(context)
                    .setResizeDimensions(260, 260)
                    .setProgressiveRendering(true)
                    .setAspectRatio(1.0f)
                    .setImageUri(displayUri)
                    .setCornerRadius(DensityUtils.dpToPx(4f))
                    .setPlaceholder(new ColorDrawable(Color.parseColor("#808080")))
                    .into(imageView);
            // Re-set on every bind so the delete icon removes the item this row currently shows.
            pickIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteAppointedItem(item);
                }
            });
            // Video gets a play badge, GIF a GIF badge, anything else none; a layout whose badge
            // is not an ImageView skips this entirely.
            if (videoFlag instanceof ImageView) {
                if (item.isVideo()) {
                    videoFlag.setVisibility(View.VISIBLE);
                    ((ImageView) videoFlag).setImageResource(R.mipmap.icon_publish_comment_play);
                } else if (item.isGif()) {
                    videoFlag.setVisibility(View.VISIBLE);
                    ((ImageView) videoFlag).setImageResource(R.mipmap.icon_image_gif_edit);
                } else {
                    videoFlag.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 删除相应的item实体
     *
     * @param resultItem 指定删除的实体
     */
    private void deleteAppointedItem(ResultItem resultItem) {
        if (null == resultItem) {
            return;
        }
        if (null == resultItemList || resultItemList.isEmpty()) {
            return;
        }

        // remove(Object) drops the first element equal to resultItem; the full refresh follows,
        // then the listener is told.
        resultItemList.remove(resultItem);

        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemDelete(resultItem);
        }
    }

    /**
     * 是否有视频
     *
     * @param hasVideo true=有视频 false=没有视频
     */
    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /**
     * 设置item点击回调
     *
     * @param listener 监听
     */
    public void setSelectItemClickListener(OnSelectItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface OnSelectItemClickListener {
        /**
         * 删除itemView回调
         *
         * @param item 传递当前item的数据给回调
         */
        void onItemDelete(ResultItem item);

        /**
         * 点击预览Item
         *
         * @param item 点击的item
         */
        void onItemClick(ResultItem item);
    }


}
