/*
 * Backs the three-column local media grid by holding the loaded items, the edit duration and a
 * single selected position. initItemList replaces the whole list. refreshSelected maps a picked
 * item to its position by id and redraws only the old and new cells with a payload, and the
 * payload bind answers by swapping the check icon alone. A tap on a cell either sends a video out
 * on the LiveDataBus or toggles the item in SelectionManager, whose change returns through the
 * fragment into refreshSelected.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;


import livebus.LiveDataBus;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoadBuilder;
import app.media.select.SelectedItem;
import app.select.SelectionManager;

import cn.jzvd.JZUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.ResultItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

import com.facebook.imagepipeline.common.ResizeOptions;

public class SourceVideoLocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Payload that marks a selection-only redraw; it is boxed to Integer when passed to
     * notifyItemChanged.
     */
    private static final int PAYLOAD_REFRESH = 0;
    private List<ResultItem> itemList;
    private final long editDuration;
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex;

    public SourceVideoLocalAdapter(long editDuration) {
        this.editDuration = editDuration;
        this.selectedIndex = -1;
    }

    /**
     * Linear search by id; returns the first match, or -1 when the id is absent or the list is
     * empty.
     */
    private int loadMediaIndex(long id) {
        if (null == itemList || itemList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < itemList.size(); i++) {
            ResultItem item = itemList.get(i);
            if (null != item && item.id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return null == itemList ? 0 : itemList.size();
    }

    /**
     * Returns null when the list is empty or the stored index is out of range.
     */
    public ResultItem getSelectedItem() {
        if (null == itemList || itemList.isEmpty()) {
            return null;
        }
        if (selectedIndex < 0 || selectedIndex >= itemList.size()) {
            return null;
        }
        return itemList.get(selectedIndex);
    }

    /**
     * Null or empty input is ignored and the current list kept; otherwise the contents are
     * replaced and every cell is rebound. The selected index is not reset.
     */
    public void initItemList(List<ResultItem> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        if (null == itemList) {
            itemList = new ArrayList<>(items.size());
        }
        itemList.clear();
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        ResultItem resultItem = itemList.get(position);
        itemHolder.bind(resultItem, editDuration);
        itemHolder.refreshSelected(selectedIndex == position);
        // Listeners are set on each full bind and capture this position's item; payload binds keep
        // the previous listeners.
        itemHolder.itemView.setOnClickListener(v -> {
            // The click is dropped whenever SingleClick.isSingleClick() returns true.
            if (SingleClick.isSingleClick()) {
                return;
            }
            // Taps on the body of a GIF cell are ignored; videos go to the item-card channel, and
            // other items toggle selection.
            if (resultItem.isGif()) {
                return;
            }
            if (resultItem.isVideo()) {
                LiveDataBus.getInstance().with("event_on_click_item_card").setValue(new SelectedItem(resultItem));
            } else {
                SelectionManager.getInstance().toggleItem(resultItem);
            }
        });
        ItemHolder.getSelectClick(itemHolder).setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            // The select button toggles any item, GIFs included.
            SelectionManager.getInstance().toggleItem(resultItem);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_source_video_item_holder, parent, false));
    }

    /**
     * Three cases decide the redraw: a null item clears any selection, an id not in the list also
     * clears it, and a new position moves it. For example, with 3 selected and the item sitting at
     * 5, the index becomes 5 and cells 3 and 5 redraw. If the same position is picked again,
     * nothing redraws.
     */
    public void refreshSelected(ResultItem item) {
        if (null == itemList || itemList.isEmpty()) {
            return;
        }
        if (null == item) {
            int oldIndex = this.selectedIndex;
            if (oldIndex != -1) {
                this.selectedIndex = -1;
                notifyItemChanged(oldIndex, PAYLOAD_REFRESH);
            }
        } else {
            int newIndex = loadMediaIndex(item.id);
            if (selectedIndex == -1) {
                if (newIndex != -1) {
                    selectedIndex = newIndex;
                    notifyItemChanged(newIndex, PAYLOAD_REFRESH);
                }
            } else {
                if (newIndex == -1) {
                    int oldIndex = selectedIndex;
                    selectedIndex = -1;
                    notifyItemChanged(oldIndex, PAYLOAD_REFRESH);
                } else if (newIndex != selectedIndex) {
                    int oldIndex = selectedIndex;
                    selectedIndex = newIndex;
                    notifyItemChanged(oldIndex, PAYLOAD_REFRESH);
                    notifyItemChanged(newIndex, PAYLOAD_REFRESH);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked. An Integer equal to PAYLOAD_REFRESH updates just the
        // check icon, and anything else falls back to a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof Integer && PAYLOAD_REFRESH == (int) payload) {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.refreshSelected(position == selectedIndex);
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public final SimpleDraweeView image;
        public final View selectClick;
        public final ImageView selectIcon;
        public final TextView duration;
        public final View cover;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.source_video_item_image);
            selectClick = itemView.findViewById(R.id.source_video_item_select_click);
            selectIcon = itemView.findViewById(R.id.source_video_item_select_icon);
            duration = itemView.findViewById(R.id.source_video_item_duration);
            cover = itemView.findViewById(R.id.source_video_item_cover);
            // Tapping the cover shows a toast saying the video is too short.
            cover.setOnClickListener(v -> {
                if (SingleClick.isSingleClick()) {
                    return;
                }
                ToastUtils.show("Konten video terlalu pendek");
            });
        }

        public static View getSelectClick(ItemHolder holder) {
            return holder.selectClick;
        }

        public void bind(ResultItem resultItem, long editDuration) {
            // Thumbnail loaded from the file path, decoded at 240 by 240 with 6dp corners.
            ImageLoadBuilder.with(image.getContext())
                    .setActualScaleType(ImageScaleType.THUMBNAIL)
                    .setImageUri(Uri.fromFile(new File(resultItem.path)))
                    .setCornerRadius(DensityUtils.dp(6f))
                    .setResizeOptions(new ResizeOptions(240, 240))
                    .into(image);
            if (resultItem.isVideo()) {
                duration.setVisibility(View.VISIBLE);
                duration.setText(JZUtils.stringForTime(resultItem.duration));
                // The cover and the select icon depend on length. With editDuration 15000, a 10000
                // video gets the cover and no icon, while a 20000 video gets the icon; an equal
                // length gets the cover.
                cover.setVisibility(resultItem.duration <= editDuration ? View.VISIBLE : View.GONE);
                selectIcon.setVisibility(resultItem.duration > editDuration ? View.VISIBLE : View.GONE);
            } else {
                // Non-video items show no duration or cover and always show the select icon.
                duration.setVisibility(View.GONE);
                cover.setVisibility(View.GONE);
                selectIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only swaps the icon image; the visibility set in bind is left alone.
         */
        public void refreshSelected(boolean selected) {
            selectIcon.setImageResource(selected ? R.drawable.icon_status_wa_choose_s : R.drawable.icon_status_wa_choose_n);
        }
    }
}
