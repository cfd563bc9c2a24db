/*
 * Shows the selected post media as a three-column grid, followed by an "add" tile while more can
 * be picked. All state lives in mResultItemList, which the inner adapter reads through static
 * accessors. The add tile asks for a permission and then opens the media picker. Tapping a tile
 * opens a preview, and a tile's icon removes that item. Picker and preview results reach the host
 * activity, not this view. setResultItemList replaces the list, refreshes the grid, tells the
 * listener and sets the picker's global selection limit.
 */
package cn.galbelor.zuiyouLite.ui.publish;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectActivity;
import cn.galbelor.zuiyouLite.ui.publish.selectvideo.MediaPreviewActivity;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import analytics2.StatLogger;

import app.messages.PermissionGrantedEvent;

import utils.ActivityUtils;
import app.collections.CollectionUtils;
import util.ToastUtils;

import app.resource.StringResources;

import sg.selsavik.R;

public class PublishSelectMediaView extends RecyclerView {
    /**
     * This is the request code for the preview screen, so the activity's onActivityResult receives
     * that result.
     */
    public static final int REQ_PREVIEW_MEDIA = 109;

    /**
     * Field initializers run before the constructor body calls initView, so the adapter already
     * exists when it is attached.
     */
    private MediaAdapter adapter = new MediaAdapter();
    private MediaChangedListener mMediaChangedListener;

    /**
     * This is the one source of truth for the grid. getResultItemList hands out this same list, so
     * outside edits to it skip every adapter notification.
     */
    private ArrayList<Item> mResultItemList = new ArrayList<>();


    public PublishSelectMediaView(@NonNull Context context) {
        this(context, null);
    }

    public PublishSelectMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishSelectMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This does nothing when the context does not resolve to an Activity. Otherwise it passes the
     * live selection to the picker with request code 100.
     */
    private void addMedia() {
        Activity activity = ActivityUtils.getActivity(getContext());
        if (null == activity) {
            return;
        }
        PermissionRequester.request(activity, 0, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The PermissionGrantedEvent is posted only if opening the picker did not throw.
                // Any exception instead shows the camera-permission tip.
                try {
                    MediaSelectActivity.openForResult(activity, getResultItemList(), 100);
                    EventBus.getDefault().post(new PermissionGrantedEvent());
                } catch (Exception e) {
                    ToastUtils.show(StringResources.getString(R.string.select_permission_camera_tips));
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.show(StringResources.getString(R.string.select_permission_camera_reject_tips));
            }
        });
    }

    /**
     * The item is matched with indexOf, which depends on Item.equals. A null item, an empty list
     * or an unknown item is ignored.
     */
    private void deleteAppointedItem(Item item) {
        if (item == null || adapter == null || mResultItemList.isEmpty()) {
            return;
        }

        int index = mResultItemList.indexOf(item);
        if (index < 0) {
            return;
        }
        // This count must be read before removal, because it includes the add tile, which can
        // appear as items disappear.
        int oldCount = adapter.getItemCount();
        mResultItemList.remove(index);
        // 处理刚好只删除一个 item 的情况
        if (mResultItemList.isEmpty() || adapter.getItemCount() == oldCount) {
            adapter.notifyDataSetChanged();
        } else {
            // Example with 3 images: the count goes from 4 to 3, so a single removal animation is
            // correct.
            adapter.notifyItemRemoved(index);
        }
        if (mMediaChangedListener != null) {
            mMediaChangedListener.onMediaChanged(mResultItemList);
        }
    }


    private void initView() {
        // The grid has three columns; with 9 items plus the add tile, the tile wraps to a fourth
        // row.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        setItemAnimator(null);
        setAdapter(adapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void previewMedia(Item item, int previewType) {
        Activity activity = ActivityUtils.getActivity(getContext());
        if (null == activity) {
            return;
        }

        // Type 0 opens the gallery preview over the whole selection. Each item is copied with its
        // id, MIME type, path and dimensions, and its other long fields are set to zero.
        if (previewType == 0) {
            List<Item> itemList = getResultItemList() == null ? new ArrayList<>() : getResultItemList();

            ArrayList<Item> savedCurPressItemList = new ArrayList<>();

            Item sItem = new Item(item.id, item.mimeType, item.path, 0L, item.width, item.height, 0L, 0L);

            for (Item rItem : itemList) {
                // Items are matched by id, so the pressed entry in the list is the same object
                // sent as extra_item.
                if (rItem.id == item.id) {
                    savedCurPressItemList.add(sItem);
                } else {
                    savedCurPressItemList.add(new Item(rItem.id, rItem.mimeType, rItem.path, 0L, rItem.width, rItem.height, 0L, 0L));
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("state_selection", savedCurPressItemList);
            Intent i = new Intent(activity, SelectedPreviewActivity.class);
            i.putExtra("extra_default_bundle", bundle);
            i.putExtra("extra_item", sItem);
            activity.startActivityForResult(i, REQ_PREVIEW_MEDIA);
        } else {
            // Any other type opens a single-item preview, which needs a non-empty path.
            if (TextUtils.isEmpty(item.path)) {
                ToastUtils.show(StringResources.getString(R.string.publish_err_media_path));
                return;
            }
            MediaPreviewActivity.open(activity, item);
        }
    }

    public boolean contentIsEmpty() {
        return mResultItemList.isEmpty();
    }

    public ArrayList<Item> getResultItemList() {
        return mResultItemList;
    }

    public void setOnMediaChangedListener(MediaChangedListener listener) {
        mMediaChangedListener = listener;
    }

    /**
     * Elements are copied into the existing list, so references from getResultItemList stay valid.
     * itemList must be non-null and must not be that same list, because clear would empty it
     * before addAll.
     */
    public void setResultItemList(List<Item> itemList) {
        mResultItemList.clear();
        mResultItemList.addAll(itemList);
        adapter.notifyDataSetChanged();
        if (mMediaChangedListener != null) {
            mMediaChangedListener.onMediaChanged(mResultItemList);
        }
        // This sets the picker's global limit: a lone video gives 1, while any other list,
        // including an empty one, gives 9.
        if (itemList.size() == 1 &&
                (itemList.get(0).isVideo())) {
            SelectionSpec.getInstance().maxSelectable = 1;
        } else {
            SelectionSpec.getInstance().maxSelectable = 9;
        }
    }

    /**
     * Positions 0 to n-1 show items (type 1); position n, when present, is the add tile (type 0).
     */
    public class MediaAdapter extends RecyclerView.Adapter {

        public boolean clickReported = false;

        @Override
        public int getItemViewType(int position) {
            // Example with 2 items: positions 0 and 1 are pictures and position 2 is the add tile.
            return position == getResultItemsOf(PublishSelectMediaView.this).size() ? 0 : 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new AddViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_addition_item, parent, false));
            } else {
                return new PictureViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_picture_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    // Listeners are reassigned on every bind because holders are recycled between
                    // positions.
                    holder.itemView.setOnClickListener(v -> {
                        onAddClick(v);
                    });
                    ((AddViewHolder) holder).setEmptyState(getResultItemsOf(PublishSelectMediaView.this).isEmpty());
                    break;
                case 1:
                    // The handler captures the Item object, not its position, so it stays correct
                    // when notifyItemRemoved shifts holders without rebinding them.
                    final Item item = (Item) getResultItemsOf(PublishSelectMediaView.this).get(position);
                    holder.itemView.setOnClickListener(view -> {
                        onItemClick(item, view);
                    });
                    ((PictureViewHolder) holder).bind(item);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // the trailing add tile is shown only while fewer than 9 items are selected and none is a video
            if (getResultItemsOf(PublishSelectMediaView.this).size() >= 9 || (hasVideo())) {
                return getResultItemsOf(PublishSelectMediaView.this).size();
            } else {
                return getResultItemsOf(PublishSelectMediaView.this).size() + 1;
            }
        }

        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public WebImageView image;
            public AppCompatImageView videoFlag;
            public AppCompatImageView gifFlag;

            public PictureViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.picture_item_image);
                icon = itemView.findViewById(R.id.picture_item_icon);
                videoFlag = itemView.findViewById(R.id.video_flag);
                gifFlag = itemView.findViewById(R.id.gif_flag);
            }

            public void bind(Item item) {

                // When realPath is set, the cropped display URI is shown instead of the original.
                if (item.realPath != null) {
                    image.setImageURI(item.getDisPlayUriCropPath());
                } else {
                    image.setImageURI(item.getDisplayUri());
                }

                // The icon on each picture tile removes that item through the outer view.
                icon.setOnClickListener(view -> {
                    onRemoveClick(item, view);
                });
                videoFlag.setVisibility(item.isVideo() ? VISIBLE : GONE);
                gifFlag.setVisibility(item.isGif() ? VISIBLE : GONE);
            }

            public final void onRemoveClick(Item item, View view) {
                requestDeleteItem(PublishSelectMediaView.this, item);
            }

        }


        public class AddViewHolder extends ViewHolder {

            public ImageView imageView;

            public AddViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
            }

            public void setEmptyState(boolean isEmpty) {
                if (isEmpty) {
                    // A different icon is shown when nothing is selected yet.
                    imageView.setImageResource(R.mipmap.ic_deitor_add_pic_empty);
                } else {
                    imageView.setImageResource(R.mipmap.icon_editor_add_pic);
                }
            }
        }

        public final boolean hasVideo() {
            // This returns true as soon as any non-null entry is a video, which hides the add
            // tile.
            if (CollectionUtils.isEmpty(getResultItemsOf(PublishSelectMediaView.this))) return false;

            for (Item item : (ArrayList<Item>) getResultItemsOf(PublishSelectMediaView.this)) {
                if (item != null && item.isVideo()) {
                    return true;
                }
            }
            return false;
        }

        public final void onAddClick(View v) {
            requestAddMedia(PublishSelectMediaView.this);
            // The click statistic is sent once per adapter instance, since clickReported is never
            // reset.
            if (!clickReported) {
                clickReported = true;
                StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "click", "post", "addfile", null);
            }
        }

        public final void onItemClick(Item item, View v) {
            requestPreviewMedia(PublishSelectMediaView.this, item, 0);
        }

    }

    /**
     * These static helpers let the inner adapter reach private state and methods. The list comes
     * back as a raw ArrayList, which is why the callers cast.
     */
    public static ArrayList getResultItemsOf(PublishSelectMediaView view) {
        return view.mResultItemList;
    }

    public static void requestAddMedia(PublishSelectMediaView view) {
        view.addMedia();
    }

    public static void requestPreviewMedia(PublishSelectMediaView view, Item item, int type) {
        view.previewMedia(item, type);
    }

    public static void requestDeleteItem(PublishSelectMediaView view, Item item) {
        view.deleteAppointedItem(item);
    }

    /**
     * The listener is called after each removal and after setResultItemList, and receives the live
     * list rather than a copy.
     */
    public interface MediaChangedListener {
        void onMediaChanged(List<Item> mediaList);
    }
}
