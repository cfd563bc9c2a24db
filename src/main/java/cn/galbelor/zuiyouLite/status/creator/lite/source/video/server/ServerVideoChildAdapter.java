/*
 * Shows a list of media materials as a RecyclerView and keeps at most one of them selected. The
 * selection is stored as a list position, where -1 means nothing is selected, and it is matched to
 * items by recordId with a linear scan. `initSourceList` replaces the list and `appendSourceList`
 * adds another page; both redraw every row. The selection methods redraw only the rows whose state
 * changed. They send the `PAYLOAD_REFRESH` marker, so the payload-aware `onBindViewHolder` updates
 * just the select icon and skips a full rebind.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;

import status.editor.MediaMaterial;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.ResultItem;

import java.util.ArrayList;
import java.util.List;

public class ServerVideoChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marker sent with `notifyItemChanged`. When the payload-aware bind sees it, it only redraws
     * the selection icon and does not reload the thumbnail or status.
     */
    private static final int PAYLOAD_REFRESH = 0;

    private final long editDuration;
    private List<MediaMaterial> sourceList = new ArrayList<>();
    /**
     * Position of the single selected row, or -1 for none. Every `refreshSelected` variant sets it
     * either to -1 or to an index found by scanning the current list.
     */
    private int selectedIndex = -1;

    public ServerVideoChildAdapter(long editDuration) {
        this.editDuration = editDuration;
    }

    /**
     * Scans from the start and returns the first index whose recordId equals id, so with duplicate
     * ids the earliest one wins. Returns -1 for an empty list or when nothing matches.
     */
    private int loadMediaIndex(long id) {
        if (sourceList == null || sourceList.isEmpty()) return -1;
        for (int i = 0; i < sourceList.size(); i++) {
            MediaMaterial loadItem = sourceList.get(i);
            if (loadItem != null && loadItem.recordId == id) return i;
        }
        return -1;
    }

    /**
     * Appends a further page to the current list. A null or empty page is ignored, and otherwise
     * the whole list is redrawn.
     */
    public void appendSourceList(List<MediaMaterial> list) {
        if (list == null || list.isEmpty()) return;
        if (sourceList == null) {
            sourceList = new ArrayList<>(list.size());
        }
        sourceList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sourceList == null ? 0 : sourceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServerVideoChildHolder mediaHolder = (ServerVideoChildHolder) holder;
        // Passes `editDuration` so the holder can compare each clip against it and cover clips
        // that are too short.
        mediaHolder.bindItem(sourceList.get(position), editDuration);
        mediaHolder.refreshSelected(selectedIndex == position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServerVideoChildHolder(LayoutInflater.from(parent.getContext()).
                inflate(ServerVideoChildHolder.LAYOUT, parent, false));
    }

    /**
     * Replaces the contents with list. A null or empty list returns early and leaves the current
     * items on screen unchanged.
     */
    public void initSourceList(List<MediaMaterial> list) {
        if (list == null || list.isEmpty()) return;
        if (sourceList == null) {
            sourceList = new ArrayList<>(list.size());
        }
        sourceList.clear();
        sourceList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns true only when `selectedIndex` is inside the list and the item there has this
     * recordId. An out-of-range index counts as no selection.
     */
    public boolean judgeSelected(long id) {
        if (sourceList == null || sourceList.isEmpty()) return false;
        if (selectedIndex < 0 || selectedIndex >= sourceList.size()) return false;
        MediaMaterial mediaMaterial = sourceList.get(selectedIndex);
        return mediaMaterial != null && mediaMaterial.recordId == id;
    }

    /**
     * Matches the selection to an external `ResultItem`. A null item clears it, and so does an
     * item whose id is not in this list. A new index moves the selection and redraws both rows;
     * for example, with 2 selected and the item found at 5, `selectedIndex` becomes 5 and rows 2
     * and 5 are rebound.
     */
    public void refreshSelected(ResultItem item) {
        if (sourceList == null || sourceList.isEmpty()) return;
        if (item == null) {
            if (selectedIndex != -1) {
                // The old index is saved before clearing it so that row can still be redrawn
                // unselected.
                int lastIndex = selectedIndex;
                selectedIndex = -1;
                notifyItemChanged(lastIndex, PAYLOAD_REFRESH);
            }
        } else {
            int newIndex = loadMediaIndex(item.id);
            if (selectedIndex == -1) {
                if (newIndex != -1) {
                    selectedIndex = newIndex;
                    notifyItemChanged(selectedIndex, PAYLOAD_REFRESH);
                }
            } else {
                if (newIndex == -1) {
                    int lastIndex = selectedIndex;
                    selectedIndex = -1;
                    notifyItemChanged(lastIndex, PAYLOAD_REFRESH);
                } else if (newIndex != selectedIndex) {
                    int lastIndex = selectedIndex;
                    selectedIndex = newIndex;
                    notifyItemChanged(lastIndex, PAYLOAD_REFRESH);
                    notifyItemChanged(selectedIndex, PAYLOAD_REFRESH);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean RecyclerView wants a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            // Only the first payload is checked. `PAYLOAD_REFRESH` redraws just the icon, and any
            // other payload falls back to a full bind.
            if (payload instanceof Integer && (int) payload == PAYLOAD_REFRESH) {
                boolean isSelected = position == selectedIndex;
                ((ServerVideoChildHolder) holder).refreshSelected(isSelected);
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * Toggles the item with this id. If it is already selected, the selection is cleared;
     * otherwise it becomes selected and replaces any earlier choice. Returns whether it is
     * selected afterwards, and false when the id is not in the list. For example, with 3 selected
     * and id found at 3, `selectedIndex` becomes -1 and the method returns false.
     */
    public boolean refreshSelected(long id) {
        if (sourceList == null || sourceList.isEmpty()) return false;
        for (int i = 0; i < sourceList.size(); i++) {
            MediaMaterial loadItem = sourceList.get(i);
            if (loadItem != null && loadItem.recordId == id) {
                if (selectedIndex == i) {
                    selectedIndex = -1;
                    notifyItemChanged(i, PAYLOAD_REFRESH);
                } else if (selectedIndex == -1) {
                    selectedIndex = i;
                    notifyItemChanged(i, PAYLOAD_REFRESH);
                } else {
                    int lastIndex = selectedIndex;
                    selectedIndex = i;
                    notifyItemChanged(lastIndex, PAYLOAD_REFRESH);
                    notifyItemChanged(selectedIndex, PAYLOAD_REFRESH);
                }
                // By this point `selectedIndex` is either i or -1, so the result reports which way
                // the toggle went.
                return selectedIndex == i;
            }
        }
        return false;
    }

    /**
     * Sets the item's state to `isSelected` instead of toggling it. Nothing happens if the id is
     * absent or the item is already in the requested state.
     */
    public void refreshSelected(long id, boolean isSelected) {
        if (sourceList == null || sourceList.isEmpty()) return;
        for (int i = 0; i < sourceList.size(); i++) {
            MediaMaterial loadItem = sourceList.get(i);
            if (loadItem != null && loadItem.recordId == id) {
                if (isSelected) {
                    if (selectedIndex == -1) {
                        selectedIndex = i;
                        notifyItemChanged(i, PAYLOAD_REFRESH);
                    } else if (selectedIndex != i) {
                        int lastIndex = selectedIndex;
                        selectedIndex = i;
                        notifyItemChanged(lastIndex, PAYLOAD_REFRESH);
                        notifyItemChanged(i, PAYLOAD_REFRESH);
                    }
                } else {
                    if (selectedIndex == i) {
                        selectedIndex = -1;
                        notifyItemChanged(i, PAYLOAD_REFRESH);
                    }
                }
                return;
            }
        }
    }

}
