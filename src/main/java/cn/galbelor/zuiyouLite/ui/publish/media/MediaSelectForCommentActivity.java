/*
 * Lets the user pick media for a comment or reply, building on MediaSelectActivity's grid and
 * selection state. Callers start it through the open or openForResult helpers. These pack the
 * preselected items, limits and source type into the intent, and for replies a change list, reply
 * id and reply name; initData and initMediaRecycler read them back. Each tap in the grid updates
 * mSelectedItems through the adapter and mirrors the change into changeableList. On Next, request
 * code 103 returns everything through setResult, while any other code broadcasts a MediaList on
 * EventBus and on a LiveDataBus channel.
 */
package cn.galbelor.zuiyouLite.ui.publish.media;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.media3.MediaConverter;
import app.messages.MediaList;
import app.resource.StringResources;
import analytics.log.XlogLogger;

import cn.galbelor.zuiyouLite.widget.layoutmanager.GridLayoutManagerImpl;

import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;
import util.ZipUtils;

import sg.selsavik.R;

public class MediaSelectForCommentActivity extends MediaSelectActivity {

    /**
     * Shared across all instances: it is set outside this class, copied into the MediaList or
     * result intent on Next, and cleared back to 0 in onDestroy so a later opening does not
     * inherit it.
     */
    public static int fromPage = 0;
    /**
     * Running record of the ResultItems added and removed in this session, seeded from
     * MEDIA_CHANGE_LIST; selecting a video replaces every earlier entry.
     */
    private ArrayList<ResultItem> changeableList = new ArrayList<>();
    private Long replyId = null;
    private String replyName = null;

    public static void open(Context context) {
        Intent intent = new Intent(context, MediaSelectForCommentActivity.class);
        context.startActivity(intent);
    }

    public static void open(Context context, ArrayList<Item> selectedItems, boolean hasCollectImage, int maxCount) {
        Intent intent = new Intent(context, MediaSelectForCommentActivity.class);
        intent.putParcelableArrayListExtra("bundle_selected_items", selectedItems);
        intent.putExtra("bundle_has_collect_image", hasCollectImage);
        intent.putExtra("bundle_max_count", maxCount);
        XlogLogger.logDebug("MediaSelectForCommentActivity", "open A");
        context.startActivity(intent);
    }

    public static void open(Context context, ArrayList<Item> selectedItems, boolean hasCollectImage, int maxCount, int fromType) {
        Intent intent = new Intent(context, MediaSelectForCommentActivity.class);
        intent.putParcelableArrayListExtra("bundle_selected_items", selectedItems);
        intent.putExtra("bundle_has_collect_image", hasCollectImage);
        intent.putExtra("bundle_max_count", maxCount);
        intent.putExtra("bundle_from_type", fromType);
        XlogLogger.logDebug("MediaSelectForCommentActivity", "open B");
        context.startActivity(intent);
    }

    /**
     * Passes a null selection and source type 0; since max count and collect-image are not put,
     * initData falls back to 9 and false.
     */
    public static void openForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MediaSelectForCommentActivity.class);
        intent.putParcelableArrayListExtra("bundle_selected_items", null);
        intent.putExtra("bundle_request_code", requestCode);
        intent.putExtra("bundle_from_type", 0);
        XlogLogger.logDebug("MediaSelectForCommentActivity", "open C");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openForResult(Activity activity, int requestCode, int fromType) {
        Intent intent = new Intent(activity, MediaSelectForCommentActivity.class);
        intent.putParcelableArrayListExtra("bundle_selected_items", null);
        intent.putExtra("bundle_request_code", requestCode);
        intent.putExtra("bundle_from_type", fromType);
        XlogLogger.logDebug("MediaSelectForCommentActivity", "open D");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reply flow: the reply id and reply name travel through the intent and come back unchanged
     * from finishNew, while the change list comes back updated by the user's selections.
     */
    public static void openForResult(Activity activity, int requestCode, int fromType, ArrayList<Item> selectItems, boolean hasCollectImage, int maxCount, ArrayList<ResultItem> changeableList, Long replyId, String replyName) {
        Intent intent = new Intent(activity, MediaSelectForCommentActivity.class);
        intent.putParcelableArrayListExtra("bundle_selected_items", selectItems);
        intent.putExtra("bundle_has_collect_image", hasCollectImage);
        intent.putExtra("bundle_max_count", maxCount);
        intent.putExtra("bundle_from_type", fromType);
        intent.putExtra("bundle_request_code", requestCode);
        intent.putParcelableArrayListExtra("MEDIA_CHANGE_LIST", changeableList);
        intent.putExtra("MEDIA_REPLY_ID", replyId);
        intent.putExtra("KEY_REPLY_NAME", replyName);
        XlogLogger.logDebug("MediaSelectForCommentActivity", "open E");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            ArrayList<Item> selectedItems = getIntent().getParcelableArrayListExtra("bundle_selected_items");
            // A missing request code becomes -1, which never equals 103, so onClickNext takes the
            // broadcast path.
            requestCode = getIntent().getIntExtra("bundle_request_code", -1);
            hasCollectImage = getIntent().getBooleanExtra("bundle_has_collect_image", false);
            maxCount = getIntent().getIntExtra("bundle_max_count", 9);
            setFromType(getIntent().getIntExtra("bundle_from_type", 0));
            if (!CollectionUtils.isEmpty(selectedItems)) {
                mSelectedItems.addAll(selectedItems);
            }
            List<ResultItem> resultItems = getIntent().getParcelableArrayListExtra("MEDIA_CHANGE_LIST");
            // getLongExtra returns 0 when the extra is missing, so after this replyId holds 0
            // rather than null.
            replyId = getIntent().getLongExtra("MEDIA_REPLY_ID", 0L);
            replyName = getIntent().getStringExtra("KEY_REPLY_NAME");
            // Only a non-empty incoming list replaces the current contents; otherwise
            // changeableList keeps what it had.
            if (resultItems != null && !resultItems.isEmpty()) {
                changeableList.clear();
                changeableList.addAll(resultItems);
            }
        }
    }

    @Override
    public void initMediaRecycler() {
        // Reads the same extras as initData, so the adapter is built with the intent's values
        // whichever method runs first; note the selected items are appended to mSelectedItems
        // again here.
        if (getIntent() != null) {
            ArrayList<Item> selectedItems = getIntent().getParcelableArrayListExtra("bundle_selected_items");
            requestCode = getIntent().getIntExtra("bundle_request_code", -1);
            hasCollectImage = getIntent().getBooleanExtra("bundle_has_collect_image", false);
            maxCount = getIntent().getIntExtra("bundle_max_count", 9);
            setFromType(getIntent().getIntExtra("bundle_from_type", 0));
            if (!CollectionUtils.isEmpty(selectedItems)) {
                mSelectedItems.addAll(selectedItems);
            }
        }
        // The adapter reports every toggle: a selection previews the tapped item, a deselection
        // previews the last item still selected, and Next is marked selected only while something
        // remains selected.
        mediaListAdapter = new MediaListAdapter(mSelectedItems, (item, isSelectItem, isUser) -> {
            if (isSelectItem) {
                mNext.setSelected(true);
                previewItem(item);
                updateChangeList(new ResultItem(item), true);
            } else {
                if (!CollectionUtils.isEmpty(mSelectedItems)) {
                    mNext.setSelected(true);
                    previewItem(mSelectedItems.get(mSelectedItems.size() - 1));
                } else {
                    mNext.setSelected(false);
                }
                updateChangeList(new ResultItem(item), false);
            }
        });
        mediaListAdapter.setHasCollectImage(hasCollectImage, maxCount);
        mMediaRecycler.setLayoutManager(new GridLayoutManagerImpl(this, 4));
        mMediaRecycler.setAdapter(mediaListAdapter);
        mMediaRecycler.setItemAnimator(null);
        mMediaRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging trigger: once scrolling is idle or settling, with more data available and
                // no load running, it fetches more when the last visible cell is within 50 of
                // hasShownCount; for example, with 200 shown, reaching position 150 loads the next
                // page.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) && hasMore && !isLoadMore) {
                    GridLayoutManager layoutManager = (GridLayoutManager) mMediaRecycler.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition >= hasShownCount - 50) {
                        loadMoreCollection();
                    }
                }
            }
        });
    }

    @Override
    public void onClickNext() {
        try {
            // With nothing selected, Next does nothing.
            if (CollectionUtils.isEmpty(mSelectedItems)) {
                return;
            }
            // Only the first item is checked against the video limits; a duration above 900000 or
            // a ZipUtils file size above 300 shows a toast and keeps the screen open.
            if (mSelectedItems.get(0).isVideo()) {
                Item videoItem = mSelectedItems.get(0);
                if (videoItem != null && videoItem.duration > 900000L) {
                    ToastUtils.show(StringResources.getString(R.string.common_str_1046));
                    return;
                } else if (videoItem != null && ZipUtils.getFileSize(videoItem.path) > 300L) {
                    ToastUtils.show(StringResources.getString(R.string.activityselectvideo_1001));
                    return;
                }
            }
            // Code 103 returns through setResult; every other code, including the default -1,
            // posts the MediaList to EventBus and to the event_comment_select_pics channel,
            // flagging whether the adapter's current type is 1.
            if (requestCode == 103) {
                finishNew();
            } else {
                MediaList mediaList = new MediaList(mSelectedItems, MediaSelectForCommentActivity.fromPage, requestCode, mediaListAdapter != null && mediaListAdapter.mCurrentSelectedType == 1);
                EventBus.getDefault().post(mediaList);

                livebus.LiveDataBus.getInstance().getChannel("event_comment_select_pics").setValue(mediaList);
                finish();
            }
        } catch (Throwable e) {
            XlogLogger.logDebug("MediaSelectForCommentActivity", "finish is error message " + e.getMessage());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fromPage = 0;
    }

    /**
     * Selecting a video clears earlier entries first, so the list then holds just that video.
     * Deselection removes an entry equal to a freshly built ResultItem, so removal depends on
     * ResultItem equality rather than identity.
     */
    private void updateChangeList(ResultItem resultItem, Boolean isSelectItem) {
        if (resultItem != null) {
            if (isSelectItem) {
                if (changeableList != null) {
                    if (resultItem.isVideo()) {
                        changeableList.clear();
                    }
                    changeableList.add(resultItem);
                }
            } else {
                if (changeableList != null) {
                    changeableList.remove(resultItem);
                }
            }
        }
    }

    /**
     * The result intent carries both the session change list and the whole selection converted to
     * ResultItems. It also carries a video flag taken from the first selected item, the shared
     * fromPage, and the reply fields read in initData.
     */
    private void finishNew() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("MEDIA_CHANGE_LIST", changeableList);
        intent.putParcelableArrayListExtra("MEDIA_RESULT_LIST", (ArrayList<? extends Parcelable>) MediaConverter.itemsToResultItems(mSelectedItems, false));
        intent.putExtra("KEY_IS_VIDEO", mSelectedItems != null && !mSelectedItems.isEmpty() && mSelectedItems.get(0).isVideo());
        intent.putExtra("KEY_REPLY_FROM_PAGE", fromPage);
        intent.putExtra("MEDIA_REPLY_ID", replyId);
        intent.putExtra("KEY_REPLY_NAME", replyName);
        setResult(RESULT_OK, intent);
        finish();
    }

}
