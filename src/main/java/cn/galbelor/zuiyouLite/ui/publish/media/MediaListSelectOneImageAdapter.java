/*
 * Adapts the media grid to picking a single static image. The type is fixed to images from the
 * start, checkEnable enables only static images, and selectItem clears the list before each add,
 * so after any pick exactly one item is held. Every listener call reports false for the scale
 * preview.
 */
package cn.galbelor.zuiyouLite.ui.publish.media;

import androidx.annotation.NonNull;

import com.zhihu.matisse.internal.entity.Item;

import app.collections.CollectionUtils;

import java.util.List;

import util.ToastUtils;

import sg.selsavik.R;

import app.resource.StringResources;

public class MediaListSelectOneImageAdapter extends MediaListAdapter {

    public MediaListSelectOneImageAdapter(@NonNull List<Item> selects, MediaListSelectOneImageAdapter.SelectionListener onMediaClickListener) {
        super(selects, onMediaClickListener);
        // This overrides the type the base class took from preselected items, so even a
        // preselected video leaves the grid in image mode.
        mCurrentSelectedType = 0;
    }

    @Override
    public boolean checkEnable(Item item) {
        // Unlike the base class, no count limit applies here; in image mode, GIFs and videos are
        // disabled.
        if (mCurrentSelectedType == 0) {
            // 视频或其他不能选
            return item.isStaticImage();
        } else if (mCurrentSelectedType == 1) {
            return false;
        } else {
            // 图片与视频都可以选
            return true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        final Item item = mItems.get(position);
        holder.bind(item, mSelectItems.indexOf(item), mSelectItems.contains(item), checkEnable(item));
        holder.itemView.setOnClickListener(v -> {
            if (item.duration >= MediaListAdapter.MAX_CAN_SELECT_DURATION) {
                ToastUtils.show(StringResources.getString2(R.string.common_str_1046));
                return;
            }
            selectItem(item);
        });
        // Runs after bind and replaces the numbered badge on image cells with the unnumbered
        // video-style selector, since only one image can be chosen.
        holder.bindSelector(item, mSelectItems.contains(item));
    }

    @Override
    public void selectItem(Item item) {
        if (mSelectItems.contains(item)) {
            mSelectItems.remove(item);
            mOnMediaClickListener.onSelectionChanged(item, false, false);
            if (CollectionUtils.isEmpty(mSelectItems)) {
                // Emptying the selection returns to image mode instead of -1.
                mCurrentSelectedType = 0;
            }
            notifyDataSetChanged();
        } else {
            // While the type stays at images, as this class sets it, a video click ends at the
            // toast below.
            if (item.isVideo()) {
                if (mCurrentSelectedType == -1) { // 现在什么都没选择,从选视频开始
                    mCurrentSelectedType = 1;
                }
                // 判断已选择的类型
                if (mCurrentSelectedType != 1) {
                    ToastUtils.show(StringResources.getString2(R.string.cannot_select_video_gif));
                    return;
                }

                mSelectItems.clear(); // 视频只能选一个
                mSelectItems.add(item);

                if (mOnMediaClickListener != null) {
                    mOnMediaClickListener.onSelectionChanged(item, true, false);
                }
                notifyDataSetChanged(); // 选择类型切换,全部需要刷新
            } else {
                if (mCurrentSelectedType == -1) { // 现在什么都没选择,从选图片开始
                    mCurrentSelectedType = 0;
                }

                // 判断已选择的类型
                if (mCurrentSelectedType != 0) {
                    ToastUtils.show(StringResources.getString2(R.string.cannot_select_both_video_image));
                    return;
                }
                // GIFs pass the type check as images, so they are rejected here.
                if (!item.isStaticImage()) { // 只允许选择一张非GIF的图
                    ToastUtils.show(StringResources.getString2(R.string.cannot_select_video_gif));
                    return;
                }

                // A second pick swaps the image: picking B after A leaves only B.
                mSelectItems.clear(); // 选择替换
                mSelectItems.add(item);
                if (mOnMediaClickListener != null) {
                    mOnMediaClickListener.onSelectionChanged(item, true, false);
                }
                notifyDataSetChanged();
            }
        }
    }
}
