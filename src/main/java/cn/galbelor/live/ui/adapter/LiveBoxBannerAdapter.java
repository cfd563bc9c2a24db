/*
 * Shows a banner of cover images, one per LiveBoxModel, each in a full-size ImageView created in
 * code rather than inflated from a layout. The banner library asks onCreateHolder for a view and
 * then calls onBindView to load that item's cover, with a dark placeholder shown until the image
 * arrives.
 */
package cn.galbelor.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveBoxModel;

import com.youth.banner.adapter.BannerAdapter;

import app.live.core.utils.ImageBinder;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class LiveBoxBannerAdapter extends BannerAdapter<LiveBoxModel, LiveBoxBannerAdapter.ImageHolder> {

    public LiveBoxBannerAdapter(List<LiveBoxModel> mDatas) {
        super(mDatas);
    }

    /**
     * 可以提供单独的数据源
     *
     * @param datas
     */
    public void setData(List<LiveBoxModel> datas) {
        // Replaces the contents of the list held by the base class in place, so that list must be
        // mutable. It then redraws every page.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ImageHolder holder, LiveBoxModel data, int position, int size) {
        // A null item loads nothing.
        if (data != null) {
            // 加载内容图
            ImageBinder.load(holder.imageView, data.getCover(),
                    RequestOptions.placeholderOf(R.drawable.live_img_place_holder_black_30));
        }
    }


    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the cover to fill the whole banner and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder always passes an ImageView.
            this.imageView = (ImageView) view;
        }
    }
}
