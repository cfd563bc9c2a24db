/*
 * Shows a list of fb values as thumbnails and opens the full-screen pager on the tapped one.
 * setValueList copies the given values into the adapter's own list. Each bound item loads its
 * value's thumbUrl and, when tapped, hands the whole list and the tapped position to
 * ActivityStatusFbViewImage.open.
 */
package cn.galbelor.zuiyouLite.status.other.fb;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

import imagescale.ImageScaleType;

import ui.widget.SingleClick;

import app.image.ImageLoadBuilder;

/**
 * description：多图展示适配器
 */
public class StatusFbImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StatusFbValue> valueList;

    @Override
    public int getItemCount() {
        // Zero until setValueList has been given a non-empty list.
        return this.valueList == null ? 0 : this.valueList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        StatusFbValue value = this.valueList.get(position);

        // Each item parses thumbUrl into a Uri and loads it at thumbnail scale into the item's
        // SimpleDraweeView.
        ImageLoadBuilder
                .with(holder.itemView.getContext())
                .setActualScaleType(ImageScaleType.THUMBNAIL)
                .setImageUri(Uri.parse(value.thumbUrl))
                .into(imageViewHolder.imageView);

        // position is captured when the item is bound. The click is dropped when
        // SingleClick.isSingleClick() reports true; otherwise the pager opens at that index of the
        // adapter's list.
        holder.itemView.setOnClickListener(view -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            ActivityStatusFbViewImage.open(holder.itemView.getContext(), this.valueList, position);
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_fb_image_item,parent, false);
        return new ImageViewHolder(view);
    }

    public void setValueList(List<StatusFbValue> list){
        // A null or empty list is ignored, so the items shown before stay in place.
        if (null == list || list.isEmpty()){
            return;
        }
        if (null == this.valueList){
            this.valueList = new ArrayList<>(list.size());
        }
        // The adapter clears and refills its own list, so later changes to the caller's list do
        // not alter what is shown.
        this.valueList.clear();
        this.valueList.addAll(list);
        this.notifyDataSetChanged();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.status_fb_image_item_img);
        }
    }
}
