/*
 * Feeds a RecyclerView from a Matisse media cursor, showing a capture tile for the capture entry
 * and a square thumbnail for each photo or video. It keeps the user's picks in selectedItems in
 * the order they were tapped. Tapping a row's select view toggles that item, capped at maxCount,
 * and a numbered badge shows each pick's 1-based order. Each selected Item stores the adapter
 * position it was last bound at (visibleIndex), so a removal can redraw the remaining badges. A
 * single preselectPath is auto-selected the first time its row is bound, and row taps, capture
 * taps and count changes are reported through OnImageSelectListener.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectimg;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import util.ColorUtils;
import util.ToastUtils;

import sg.selsavik.R;

public class SelectImageAdapter extends RecyclerViewCursorAdapter {

    public OnImageSelectListener listener;

    public Drawable placeholderDrawable;

    public String preselectPath;

    /**
     * Order matters: an item's index in this list is the number shown on its badge, minus one.
     */
    public ArrayList<Item> selectedItems = new ArrayList<>();

    public int maxCount = 9;

    public SelectImageAdapter() {
        super(null);
        // Reads the placeholder from the application theme's item_placeholder attribute. The
        // TypedArray is recycled once the drawable has been taken.
        TypedArray ta = BaseApplication.__getApplication().getTheme().obtainStyledAttributes(new int[]{R.attr.item_placeholder});
        placeholderDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * Matches by id rather than by object identity, because Item.valueOf builds a fresh Item from
     * the cursor on every bind.
     */
    public final boolean containsItem(Item item) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return false;
        }
        for (Item i : selectedItems) {
            if (i.id == item.id) return true;
        }
        return false;
    }

    public ArrayList<Item> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getItemViewType(int position, Cursor cursor) {
        Item item = Item.valueOf(cursor);
        // A return of 0 makes onCreateViewHolder build a CaptureViewHolder; 1 builds an
        // ImageViewHolder.
        return item.isCapture() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new CaptureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item_capture, parent, false));
        } else {
            holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_item_view, parent, false));
        }
        return holder;
    }

    public void setPreselectPath(String path) {
        preselectPath = path;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof CaptureViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCapture();
                    }
                }
            });
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

            // The position is captured at bind time and reused by both click handlers. They
            // therefore act on the row as it was bound.
            final int position = imageViewHolder.getAdapterPosition();

            final Item item = Item.valueOf(cursor);
            imageViewHolder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting shifts every later pick down one slot. Each remaining pick is
                    // therefore redrawn at its stored visibleIndex so its badge is renumbered. For
                    // example, removing the first of three picks turns badges 2 and 3 into 1 and
                    // 2.
                    if (containsItem(item)) {
                        getSelectedItems().remove(item);
                        java.util.Iterator<Item> iterator = getSelectedItems().iterator();
                        while (iterator.hasNext()) {
                            Item next = iterator.next();
                            notifyItemChanged(next.visibleIndex);
                        }
                    } else {
                        // At the cap (9 unless setMaxCount changed it), a toast shows the limit,
                        // and nothing is changed or reported.
                        if (getSelectedItems().size() >= maxCount) {
                            ToastUtils.show(v.getContext().getString(R.string.select_outof_limitnum, String.valueOf(maxCount)));
                            return;
                        } else {
                            getSelectedItems().add(item);
                        }
                    }
                    // Runs after both an add and a remove. It redraws the tapped row and reports
                    // the new total.
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onListChange(getSelectedItems().size());
                    }
                }
            });

            imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(item, position);
                    }
                }
            });
            if (!TextUtils.isEmpty(preselectPath) && preselectPath.equals(item.path)) {//避免重绘时重复选中
                // Preselection applies only while there is room. preselectPath is cleared either
                // way, so a full selection drops it rather than retrying on a later bind.
                if (selectedItems.size() < maxCount) {
                    item.visibleIndex = position;
                    selectedItems.add(item);
                    if (listener != null) {
                        listener.onListChange(selectedItems.size());
                    }
                }
                preselectPath = null;
            }
            // For a selected row, the badge number comes from its place in selectedItems. The
            // matching stored pick, found by id, then has its visibleIndex refreshed, since it may
            // be a different object from the one just read from the cursor.
            if (containsItem(item)) {
                int index = selectedItems.indexOf(item);
                imageViewHolder.bind(item, true, index);
                Iterator<Item> iterator = selectedItems.iterator();
                while (iterator.hasNext()) {
                    Item next = iterator.next();
                    if (next.id == item.id) {
                        next.visibleIndex = position;
                        break;
                    }
                }
            } else {
                imageViewHolder.bind(item, false, 0);
            }
        }

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public AspectRatioFrameLayout rootView;
        public WebImageView imageView;
        public TextView selectInfo;
        public View selectView;
        public View selectCover;
        public ImageView gifIcon;
        public TextView durationView;


        public ImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.image_item_root);
            imageView = itemView.findViewById(R.id.image_item_img);
            selectInfo = itemView.findViewById(R.id.image_item_select_info);
            selectView = itemView.findViewById(R.id.image_item_select);
            selectCover = itemView.findViewById(R.id.image_item_select_cover);
            gifIcon = itemView.findViewById(R.id.image_item_gif);
            durationView = itemView.findViewById(R.id.image_item_duration);
            gifIcon.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));

            rootView.setAspectRatio(1);
        }

        public void bind(Item item, boolean selected, int index) {
            SelectionSpec spec = SelectionSpec.getInstance();
            // Loads the thumbnail from the local file path through the image engine held in the
            // shared SelectionSpec, passing 240 and the theme placeholder.
            spec.imageEngine.loadImage(itemView.getContext(), 240, placeholderDrawable, imageView, Uri.parse("file://" + item.path));

            if (item.isVideo()) {
                durationView.setVisibility(View.VISIBLE);
                gifIcon.setVisibility(View.GONE);
                // The duration is divided by 1000 before formatting. For example, 95000 becomes 95
                // and displays as 01:35.
                durationView.setText(DateUtils.formatElapsedTime(item.duration / 1000));
            } else if (item.isGif()) {
                gifIcon.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.GONE);
            } else {
                durationView.setVisibility(View.GONE);
                gifIcon.setVisibility(View.GONE);
            }

            // A selected row shows index + 1, so the first pick reads 1, and the cover dims the
            // thumbnail. Unselected rows hide both views.
            if (selected) {
                selectInfo.setVisibility(View.VISIBLE);
                selectInfo.setText(String.valueOf(index + 1));
                selectCover.setVisibility(View.VISIBLE);
            } else {
                selectInfo.setVisibility(View.GONE);
                selectCover.setVisibility(View.GONE);
            }
        }
    }

    public class CaptureViewHolder extends RecyclerView.ViewHolder {

        public AspectRatioFrameLayout rootView;

        public CaptureViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.capture_item_root);
            rootView.setAspectRatio(1);
        }
    }

    public void setListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedItems(ArrayList<Item> items) {
        // Null or empty input leaves the current selection untouched rather than clearing it.
        if (items == null || items.isEmpty()) return;

        if (selectedItems == null) selectedItems = new ArrayList<>();
        // The new items are copied into the adapter's own list, so later changes to the caller's
        // list are not seen here.
        selectedItems.clear();
        selectedItems.addAll(items);

        if (listener != null) {
            listener.onListChange(items.size());
        }
        notifyDataSetChanged();
    }


    public interface OnImageSelectListener {
        void onClick(Item item, int position);

        void onCapture();

        void onListChange(int selectCount);
    }
}
