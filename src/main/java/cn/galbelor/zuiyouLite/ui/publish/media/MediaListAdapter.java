/*
 * Shows a grid of gallery media items and tracks which ones the user has picked: either up to
 * maxCount images or at most one video. The caller's selection list is changed in place, and each
 * change is reported through SelectionListener along with whether a single-image scale preview may
 * be shown. mCurrentSelectedType is the shared state: selectItem sets and clears it, and
 * checkEnable reads it when each cell is bound, to grey out items of the other type or items past
 * the limit. A pick can change which cells are enabled, so every selection change redraws the
 * whole list.
 */
package cn.galbelor.zuiyouLite.ui.publish.media;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import app.collections.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

import util.ToastUtils;

import sg.selsavik.R;

import app.resource.StringResources;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {

    public interface SelectionListener {
        /**
         * isInModel is true when the item was just added, and canShowScale is the canShowScale()
         * result after the change.
         */
        void onSelectionChanged(Item item, boolean isInModel, boolean canShowScale);
    }

    /**
     * Fifteen minutes in milliseconds; the click handler refuses any item whose duration is equal
     * to or above this.
     */
    protected static final int MAX_CAN_SELECT_DURATION = 15 * 60 * 1000;

    protected List<Item> mItems = new LinkedList<>();

    /**
     * This is the caller's own list, stored by reference in the constructor, so every add and
     * remove here is visible to the caller.
     */
    protected List<Item> mSelectItems;

    // -1 未选择, 0 图片, 1 视频
    protected int mCurrentSelectedType = -1;

    protected SelectionListener mOnMediaClickListener;

    private Drawable mPlaceholder;

    /**
     * When true, emptying the selection keeps the type locked to images instead of resetting it to
     * -1.
     */
    private boolean hasCollectImage = false;

    /**
     * Default limit of 9, which setHasCollectImage can replace.
     */
    private int maxCount = 9;

    /**
     * The first preselected item sets the starting type, so a preselected video locks the grid to
     * videos. The theme's item_placeholder drawable is read once, and the TypedArray is recycled
     * right after.
     */
    public MediaListAdapter(@NonNull List<Item> selects, SelectionListener onMediaClickListener) {
        mSelectItems = selects;
        if (!CollectionUtils.isEmpty(mSelectItems)) {
            mCurrentSelectedType = mSelectItems.get(0).isVideo() ? 1 : 0;
        }
        mOnMediaClickListener = onMediaClickListener;

        TypedArray ta = BaseApplication.__getApplication()
                .getTheme()
                .obtainStyledAttributes(new int[]{
                        R.attr.item_placeholder});
        mPlaceholder = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * Only the new range is reported, so existing cells are not rebound; 20 items plus 10 new
     * gives notifyItemRangeInserted(20, 10). Null or empty input does nothing.
     */
    public void addData(List<Item> data) {
        if (data != null && !data.isEmpty()) {
            if (mItems == null) {
                mItems = new LinkedList<>();
            }

            int start = mItems.size();
            mItems.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * True only when exactly one item is selected and it is an image that is not a GIF.
     */
    public Boolean canShowScale() {
        return mSelectItems.size() == 1 && mCurrentSelectedType == 0 && !mSelectItems.get(0).isGif();
    }

    public boolean checkEnable(Item item) {
        // An item that is already selected passes even at the limit, so it can still be
        // deselected; at maxCount every other item is disabled.
        if (!mSelectItems.contains(item) && mSelectItems.size() >= maxCount) {
            return false;
        }
        if (mCurrentSelectedType == 0) {
            return item.isImage(); // 视频置灰
        } else if (mCurrentSelectedType == 1) {
            return item.isVideo(); // 图片置灰
        } else {
            // 图片与视频都可以选
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Clicking a selected item removes it; any other item is handled by media type below.
     */
    public void selectItem(final Item item) {
        if (mSelectItems.contains(item)) {
            mSelectItems.remove(item);
            mOnMediaClickListener.onSelectionChanged(item, false, canShowScale());
            // An emptied selection frees the type for either media, unless images are locked.
            if (CollectionUtils.isEmpty(mSelectItems)) {
                if (!hasCollectImage) {
                    mCurrentSelectedType = -1;
                }
            }
            notifyDataSetChanged();
        } else {
            if (item.isVideo()) {
                // A first video sets the type to video; if images are already selected, the toast
                // below is shown and nothing changes.
                if (mCurrentSelectedType == -1) { // 现在什么都没选择,从选视频开始
                    mCurrentSelectedType = 1;
                }
                // 判断已选择的类型
                if (mCurrentSelectedType != 1) {
                    ToastUtils.show(StringResources.getString2(R.string.cannot_select_both_video_image));
                    return;
                }

                // Any earlier video is replaced, so at most one video is held.
                mSelectItems.clear(); // 视频只能选一个
                mSelectItems.add(item);
                if (mOnMediaClickListener != null) {
                    mOnMediaClickListener.onSelectionChanged(item, true, canShowScale());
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
                // The limit is checked after the type check; with 9 selected and maxCount 9, a
                // tenth image only shows a toast.
                if (mSelectItems.size() >= maxCount) {
                    ToastUtils.show(StringResources.getString2(R.string.most_select_nine_img));
                    return;
                }
                mSelectItems.add(item); // 添加选择
                if (mOnMediaClickListener != null) {
                    mOnMediaClickListener.onSelectionChanged(item, true, canShowScale());
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces all items and redraws; null or empty input leaves the current items in place.
     */
    public void setData(List<Item> data) {
        if (data != null && !data.isEmpty()) {
            if (mItems == null) {
                mItems = new LinkedList<>();
            }

            mItems.clear();
            mItems.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Locks selection to images when hasImg is true and sets the limit; it does not refresh any
     * cells.
     */
    public void setHasCollectImage(boolean hasImg, int maxCount) {
        this.hasCollectImage = hasImg;
        this.maxCount = maxCount;
        if (hasCollectImage) {
            mCurrentSelectedType = 0;
        }
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int idx) {
        final Item item = mItems.get(idx);
        // Passes the item's position in the selection for its number badge, whether it is
        // selected, and whether it may be picked.
        holder.bind(item,
                mSelectItems.indexOf(item),
                mSelectItems.contains(item),
                checkEnable(item));
        holder.itemView.setOnClickListener(v -> {
            // The click handler does not consult checkEnable, because selectItem applies the type
            // and count rules itself; only videos of 15 minutes or longer are stopped here.
            if (item.duration >= MediaListAdapter.MAX_CAN_SELECT_DURATION) {
                ToastUtils.show(StringResources.getString2(R.string.common_str_1046));
                return;
            }
            selectItem(item);
        });
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MediaViewHolder(inflater.inflate(R.layout.item_album_media, parent, false));
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public WebImageView coverImage;
        public AppCompatTextView selectorText;
        public AppCompatTextView durationText;
        public View overlayView;
        public AppCompatImageView forbiddenView;
        public AppCompatImageView gifView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            selectorText = itemView.findViewById(R.id.selector_media);
            durationText = itemView.findViewById(R.id.video_item_duration);
            overlayView = itemView.findViewById(R.id.media_overlay);
            gifView = itemView.findViewById(R.id.video_item_gif);
            forbiddenView = itemView.findViewById(R.id.forbidden);
        }

        /**
         * Loads the cover at size 240 through the image engine set in SelectionSpec, using the
         * shared placeholder. Videos show a duration, GIFs show a GIF badge, and other items show
         * neither.
         */
        public void bind(Item item, int index, boolean inModel, boolean canSelect) {
            Uri uri = item.getDisplayUri();
            SelectionSpec.getInstance().imageEngine.loadImage(itemView.getContext(),
                    240, mPlaceholder, coverImage, uri);
            if (item.isVideo()) {
                durationText.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                // duration is in milliseconds; 95000 becomes 95 seconds and is shown as "1:35".
                durationText.setText(DateUtils.formatElapsedTime(item.duration / 1000));
            } else if (item.isGif()) {
                gifView.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.GONE);
            } else {
                durationText.setVisibility(View.GONE);
                gifView.setVisibility(View.GONE);
            }
            forbiddenView.setVisibility(canSelect ? View.GONE : View.VISIBLE);
            if (item.isVideo()) {
                selectorText.setText(null);
                selectorText.setBackgroundResource(R.drawable.selector_media_video);
                selectorText.setSelected(inModel);
            } else {
                // Images show their 1-based order in the selection: index 2 shows "3", and an
                // unselected image (-1) shows nothing.
                selectorText.setText(index >= 0 ? String.valueOf(index + 1) : "");
                selectorText.setBackgroundResource(R.drawable.selector_media_image);
                selectorText.setSelected(inModel);
            }
            overlayView.setVisibility(inModel ? View.VISIBLE : View.GONE);
        }

        /**
         * Acts only on images: it clears the number and switches to the video-style selector
         * background, so the image cell shows the same unnumbered selector as a video.
         */
        public void bindSelector(Item item, boolean inModel) {
            if (item.isImage()) {
                selectorText.setText(null);
                selectorText.setBackgroundResource(R.drawable.selector_media_video);
                selectorText.setSelected(inModel);
            }
        }
    }
}
