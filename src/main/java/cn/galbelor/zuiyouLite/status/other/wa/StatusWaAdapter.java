/*
 * Shows WhatsApp status media as a selectable grid and tracks which items the user has picked for
 * saving. initListShow loads the items, a tap bound in onBindViewHolder toggles an entry in a map
 * keyed by local path, and onClickSelectAll toggles every not-yet-saved item at once. Callers read
 * the picks back through selectedMediaList, selectedSize and selectedAll. After saving, they call
 * notifyHasDown so saved items drop out of the selection and stop taking clicks. Taps and
 * notifyHasDown call OnStatusRefreshListener, while onClickSelectAll only redraws the grid.
 */
package cn.galbelor.zuiyouLite.status.other.wa;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import util.FileSizeFormatter;

import app.image.ImageLoadBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.DensityUtils;

import sg.selsavik.R;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

public class StatusWaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items shown in the grid, in the order given to initListShow; the whole content is replaced
     * on each call.
     */
    private List<WaMediaBean> mediaList;

    /**
     * Selected items keyed by localPath, so selection follows the file path rather than the bean
     * object; the values are what selectedMediaList and selectedSize read.
     */
    private HashMap<String, WaMediaBean> selectedMap;

    /**
     * Host callback run after a tap toggles selection and after notifyHasDown; it may be null.
     */
    private OnStatusRefreshListener statusListener;

    public StatusWaAdapter(OnStatusRefreshListener listener) {
        this.statusListener = listener;

        this.selectedMap = new HashMap<>();

        mediaList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    /**
     * A null or empty list is ignored, leaving the previous items on screen.
     */
    public void initListShow(List<WaMediaBean> list) {
        if (list == null
                || list.isEmpty()) {
            return;
        }

        // Swaps each still-selected entry for the bean with the same path in the new list, so
        // later reads see the fresh objects; selected paths that are absent from the new list stay
        // in the map.
        if (selectedMap != null
                && !selectedMap.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                WaMediaBean bean = list.get(i);

                if (bean == null) {
                    continue;
                }

                if (selectedMap.containsKey(bean.localPath)) {
                    selectedMap.put(bean.localPath, bean);
                }
            }
        }

        if (mediaList == null) {
            mediaList = new ArrayList<>(list.size());
        }

        mediaList.clear();

        mediaList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Each bean in the list is removed from the selection, and every shown item with the same id
     * gets hasDown set; then the host is told and the grid is redrawn.
     */
    public void notifyHasDown(List<WaMediaBean> list) {
        if (list == null
                || list.isEmpty()) {
            return;
        }

        for (WaMediaBean bean : list) {
            if (bean == null) {
                continue;
            }

            if (selectedMap != null) {
                selectedMap.remove(bean.localPath);
            }

            if (mediaList == null
                    || mediaList.isEmpty()) {
                continue;
            }

            for (WaMediaBean each : mediaList) {
                if (each == null) {
                    continue;
                }

                // Saved state is matched by id (the file's modification time, set in
                // WaFileUtils.buildMediaBean), while selection is matched by localPath.
                if (each.id == bean.id) {
                    each.hasDown = true;
                }
            }
        }

        if (statusListener != null) {
            statusListener.onRefresh();
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WaViewHolder.
        WaViewHolder viewHolder = (WaViewHolder) holder;
        final WaMediaBean bean = mediaList.get(position);

        viewHolder.bind(bean);

        // A downloaded item never shows as selected, even if its path is still in the map.
        final boolean selected = selectedMap.containsKey(bean.localPath) && !bean.hasDown;
        viewHolder.refreshSelected(selected);

        // Downloaded items get no click listener; the listener is set on every bind, so a recycled
        // view does not keep the previous item's handler.
        viewHolder.itemView.setOnClickListener(bean.hasDown ? null : v -> {
            // The tap is dropped when SingleClick.isSingleClick() returns true, and hasDown is
            // checked again because the item may have been marked downloaded after this bind.
            if (SingleClick.isSingleClick() || bean.hasDown) {
                return;
            }

            // Only this holder's icon is updated; no full list refresh is needed for a single
            // toggle.
            if (selectedMap.containsKey(bean.localPath)) {
                selectedMap.remove(bean.localPath);
                viewHolder.refreshSelected(false);
            } else {
                selectedMap.put(bean.localPath, bean);
                viewHolder.refreshSelected(true);
            }

            if (statusListener != null) {
                statusListener.onRefresh();
            }
        });
    }

    /**
     * Works as a toggle: if selectedAll() already holds, the selection is cleared; otherwise it is
     * rebuilt from every non-null, not-downloaded item. For example, with three items where one is
     * downloaded and one is selected, selectedAll() is false, so the map is cleared and both
     * undownloaded items are added.
     */
    public void onClickSelectAll() {
        if (mediaList == null
                || mediaList.isEmpty()) {
            return;
        }

        if (selectedMap == null) {
            selectedMap = new HashMap<>();
        }

        boolean selectedAll = selectedAll();

        if (selectedAll) {
            selectedMap.clear();
            notifyDataSetChanged();
            return;
        }

        selectedMap.clear();

        for (WaMediaBean bean : mediaList) {
            if (bean == null) {
                continue;
            }

            if (bean.hasDown) {
                continue;
            }

            selectedMap.put(bean.localPath, bean);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WaViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_status_wa_holder, parent, false));
    }

    /**
     * Returns false for an empty list or empty selection; otherwise true only when every non-null,
     * not-downloaded item with a non-empty path is in the map. For example, two undownloaded items
     * with one selected returns false.
     */
    public boolean selectedAll() {
        if (mediaList == null || mediaList.isEmpty()) {
            return false;
        }

        if (selectedMap == null || selectedMap.isEmpty()) {
            return false;
        }

        for (WaMediaBean bean : mediaList) {
            if (bean == null) {
                continue;
            }

            if (bean.hasDown) {
                continue;
            }

            if (TextUtils.isEmpty(bean.localPath)) {
                continue;
            }

            if (!selectedMap.containsKey(bean.localPath)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null, not an empty list, when nothing is selected; otherwise a new list in HashMap
     * iteration order, which need not match the grid order.
     */
    public List<WaMediaBean> selectedMediaList() {
        if (selectedMap == null
                || selectedMap.size() == 0) {
            return null;
        }

        List<WaMediaBean> list = new ArrayList<>();

        for (String key : selectedMap.keySet()) {
            WaMediaBean bean = selectedMap.get(key);
            if (bean == null) {
                continue;
            }

            list.add(bean);
        }

        return list;
    }

    /**
     * Adds up the byte sizes of the selected beans; for example, 1024 and 2048 give 3072. Returns
     * 0 when nothing is selected.
     */
    public long selectedSize() {
        if (selectedMap == null
                || selectedMap.isEmpty()) {
            return 0L;
        }

        long totalSize = 0L;

        for (String key : selectedMap.keySet()) {
            WaMediaBean bean = selectedMap.get(key);
            if (bean == null) {
                continue;
            }

            totalSize = totalSize + bean.size;
        }

        return totalSize;
    }

    public static class WaViewHolder extends RecyclerView.ViewHolder {

        // 缩略图封面
        public SimpleDraweeView cover;

        // 视频图标
        public View videoIcon;

        // 文件大小
        public TextView sizeText;

        // 选择图标
        public ImageView selectIcon;

        // 视频时长
        public TextView durationText;

        // 已下载
        public View hasDownIcon, hasDownCover;

        public WaViewHolder(@NonNull View itemView) {
            super(itemView);

            this.cover = itemView.findViewById(R.id.status_wa_cover);
            this.videoIcon = itemView.findViewById(R.id.status_wa_icon_video);
            this.sizeText = itemView.findViewById(R.id.status_wa_size);
            this.selectIcon = itemView.findViewById(R.id.status_wa_icon_select);
            this.durationText = itemView.findViewById(R.id.status_wa_duration);
            this.hasDownCover = itemView.findViewById(R.id.status_wa_cover_has_down);
            this.hasDownIcon = itemView.findViewById(R.id.status_wa_icon_has_down);
        }

        /**
         * Loads a 180 by 180 cover with 6dp corners, then sets the visibility of every view it
         * touches in both branches, so a recycled view keeps no state from its last item.
         */
        public void bind(WaMediaBean bean) {
            // 加载封面
            ImageLoadBuilder.with(cover.getContext())
                    .setCornerRadius(DensityUtils.dpToPx(6.0F))
                    .setResizeDimensions(180, 180)
                    .setImageUri(bean.uri)
                    .setActualScaleType(ImageScaleType.COVER)
                    .into(cover);

            // 下载状态
            if (bean.hasDown) {
                this.sizeText.setVisibility(View.GONE);
                this.hasDownCover.setVisibility(View.VISIBLE);
                this.hasDownIcon.setVisibility(View.VISIBLE);
                this.selectIcon.setVisibility(View.GONE);
            } else {
                this.hasDownCover.setVisibility(View.GONE);
                this.hasDownIcon.setVisibility(View.GONE);
                this.selectIcon.setVisibility(View.VISIBLE);
                this.sizeText.setVisibility(View.VISIBLE);
                this.sizeText.setText(FileSizeFormatter.format(bean.size));
            }

            // Type 1 equals WaFileUtils.TYPE_VIDEO; duration stays visible for downloaded videos,
            // but the video icon shows only for undownloaded ones.
            if (bean.type == 1) {
                this.videoIcon.setVisibility(bean.hasDown ? View.GONE : View.VISIBLE);
                this.durationText.setVisibility(View.VISIBLE);
                this.durationText.setText(bean.videoDuration());
            } else {
                this.videoIcon.setVisibility(View.GONE);
                this.durationText.setVisibility(View.GONE);
            }
        }

        /**
         * Only swaps the select drawable; whether the icon is visible at all is decided in bind.
         */
        public void refreshSelected(boolean selected) {
            if (selected) {
                this.selectIcon.setImageResource(R.drawable.icon_status_wa_choose_s);
            } else {
                this.selectIcon.setImageResource(R.drawable.icon_status_wa_choose_n);
            }
        }

    }

    public interface OnStatusRefreshListener {
        void onRefresh();
    }

}
