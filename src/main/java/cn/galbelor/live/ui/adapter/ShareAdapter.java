/*
 * Shows a fixed row of two share targets with single-choice selection. A tap on an item toggles
 * selectedIndex and redraws the whole list. convert picks the selected or unselected icon by
 * comparing each row's position with that index. Callers then read getShareType to learn which
 * platform code was chosen, if any.
 */
package cn.galbelor.live.ui.adapter;

import android.view.View;

import cn.galbelor.live.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */
public class ShareAdapter extends BaseQuickAdapter<ShareAdapter.ShareItem, BaseViewHolder> {

    /**
     * -1 means that no item is selected.
     */
    private int selectedIndex = -1;

    public ShareAdapter() {
        super(R.layout.view_item_share);
        List<ShareItem> shareItems = new ArrayList<>();
        // List order sets the indices that selectedIndex refers to: facebook is 0 and whatsapp is
        // 1.
        shareItems.add(new ShareItem(R.mipmap.icon_live_anchor_fb_selected, R.mipmap.icon_live_anchor_fb_unselected, "facebook", 6));
        shareItems.add(new ShareItem(R.mipmap.icon_live_anchor_whatsapp_selected, R.mipmap.icon_live_anchor_whatsapp_unselected, "whatsapp", 1));
        setNewData(shareItems);
    }

    private void onItemClick(int index, View view) {
        // A tap on the item that is already selected clears the selection, so at most one item is
        // selected at a time.
        if (index == selectedIndex) {
            selectedIndex = -1;
        } else {
            selectedIndex = index;
        }
        // The full refresh is needed because the item that was selected before must also be
        // redrawn with its unselected icon.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public int getShareType() {
        // Returns the selected item's shareType, or -1 when nothing is selected. For example,
        // index 0 gives 6 and index 1 gives 1.
        return selectedIndex != -1 ? getData().get(selectedIndex).shareType : selectedIndex;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, ShareItem shareItem) {
        baseViewHolder.setImageResource(R.id.iv_share, shareItem.selectedResId);
        // The position is read at bind time and captured by the click listener below. A row that
        // moves without being rebound would report its old index.
        int adapterPosition = baseViewHolder.getAdapterPosition();
        if (adapterPosition != selectedIndex) {
            baseViewHolder.setImageResource(R.id.iv_share, shareItem.unselectedResId);
        } else {
            baseViewHolder.setImageResource(R.id.iv_share, shareItem.selectedResId);
        }
        baseViewHolder.itemView.setOnClickListener(v -> onItemClick(adapterPosition, v));
    }

    public static class ShareItem {

        public ShareItem(int selectedResId, int unselectedResId, String sharePlatform, int shareType) {
            this.selectedResId = selectedResId;
            this.unselectedResId = unselectedResId;
            this.shareType = shareType;
        }

        public int selectedResId;
        public int unselectedResId;
        public int shareType;
    }
}
