/*
 * Holds the state of a gift panel: the groups it shows, the selected page and item position, the
 * focused gift and an id waiting to be selected. Subclasses fill groups. Selection works in two
 * coordinate systems: selectGift goes from a page and in-page position to a gift, and
 * selectGiftByGroupIndex goes from a group and in-group position through GiftGroupMerger to page
 * coordinates. Separately, preloadGiftFile queues SVGA URLs, and tryDownloadGiftFile and the
 * shared listener download them one after another into app storage. release drops the groups and
 * pauses the downloader.
 */
package cn.galbelor.live.gift.repository;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.galbelor.live.gift.model.GiftGroup;
import cn.galbelor.live.net.data.Gift;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import common.live.core.bridge.ApiClient;
import app.live.core.gift.helper.GiftGroupMerger;
import app.live.core.net.ResultCallback;
import cn.galbelor.live.utils.LogUtils;
import lib.live.core.util.UrlUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import kotlin.Pair;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Keep
public abstract class AbsGiftManager {

    /**
     * 当前选中分页
     */
    public int pageSelectedIndex = -1;
    /**
     * item 选中位置
     */
    public int giftSelectedPosition = -1;

    /**
     * 待选中gift id
     */
    public String pendingGiftSelectedId = null;

    /**
     * 当前选中礼物
     */
    public Gift giftFocused = null;
    /**
     * 数据源
     */
    public LinkedList<GiftGroup> groups = new LinkedList<>();
    private final LinkedList<GiftGroup> cachedGroups = new LinkedList<>();
    /**
     * svga 缓存
     */
    private LinkedList<String> giftUrls;
    /**
     * Created lazily the first time a file actually needs downloading, so release pauses downloads
     * only if one was ever started here.
     */
    private FileDownloader fileDownloader;

    /**
     * The same URL always maps to the same ".svga" path in the storage directory, so the status
     * check can find files fetched in an earlier session.
     */
    private File getGiftFilePath(String url) {
        String fileName = UrlUtils.toFileName(url);
        return new File(ApiClient.getStorage().getDirectory(), fileName + ".svga");
    }

    /**
     * Takes the next URL off the queue and starts at most one task. The chain continues from the
     * listener, so files download one at a time. An empty queue returns null from pollFirst and
     * stops the chain.
     */
    private void tryDownloadGiftFile() {
        String url = giftUrls.pollFirst();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File file = getGiftFilePath(url);
        String path = file.getAbsolutePath();
        int statue = FileDownloader.getImpl().getStatus(url, path);
        // A file already present with this status is skipped by recursing straight to the next
        // URL, with no task created.
        if (statue == -3 && file.exists()) {//已下载
            tryDownloadGiftFile();
        } else {
            if (fileDownloader == null) {
                fileDownloader = FileDownloader.getImpl();
            }
            // 创建下载任务并开始下载
            BaseDownloadTask task = fileDownloader.create(url);
            task.setPath(path);
            // The library retries the task up to three times before it reports error.
            task.setAutoRetryTimes(3);
            task.setForceReDownload(false);
            task.setSyncCallback(false);
            task.setListener(fileDownloadListener);
            task.start();
        }
    }

    /**
     * Only completed and error act. Both pull the next URL, so a failed file does not stall the
     * rest of the queue.
     */
    private final FileDownloadListener fileDownloadListener = new FileDownloadListener() {
        @Override
        public void warn(BaseDownloadTask downloadTask) {

        }

        @Override
        public void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

        }

        @Override
        public void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

        }

        @Override
        public void paused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

        }

        @Override
        public void completed(BaseDownloadTask downloadTask) {
            if (giftUrls == null || giftUrls.isEmpty()) {
                return;
            }
            tryDownloadGiftFile();
        }

        @Override
        public void error(BaseDownloadTask downloadTask, Throwable throwable) {
            if (giftUrls == null || giftUrls.isEmpty()) {
                return;
            }
            tryDownloadGiftFile();
        }
    };

    public void deselectGift() {
        pageSelectedIndex = -1;
        giftSelectedPosition = -1;
    }

    /**
     * With no usable pending id (empty, "0" or a single space), the first gift of the first
     * non-empty group is selected. For example, groups [A with no gifts, B with x and y] select
     * group 1, position 0.
     */
    public void defaultSelect() {
        if (groups == null) {
            return;
        }
        if (TextUtils.isEmpty(pendingGiftSelectedId) || "0".equals(pendingGiftSelectedId) || " ".equals(pendingGiftSelectedId)) {
            for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
                GiftGroup group = groups.get(groupIndex);
                if (group.getGifts() != null && !group.getGifts().isEmpty()) {
                    selectGiftByGroupIndex(groups, groupIndex, 0);
                    return;
                }
            }
        } else {
            // Searches every non-empty group for the pending id. With pending id "y" in that
            // example, it selects group 1, position 1 and clears the id. If the id is never found,
            // nothing is selected and the id is kept for a later call.
            for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
                GiftGroup group = groups.get(groupIndex);
                if (group.getGifts() != null && !group.getGifts().isEmpty()) {
                    for (int position = 0; position < group.getGifts().size(); ++position) {
                        Gift gift = group.getGifts().get(position);
                        if (gift != null && pendingGiftSelectedId.equals(gift.id)) {
                            LogUtils.debug("GiftPanelView", "defaultSelect groupIndex :" + groupIndex + " position :" + position);
                            selectGiftByGroupIndex(groups, groupIndex, position);
                            pendingGiftSelectedId = null;
                            return;
                        }
                    }
                }
            }
        }
    }

    public LinkedList<GiftGroup> getCachedGroups() {
        return cachedGroups;
    }

    public int getGiftSelectedPosition() {
        return giftSelectedPosition;
    }

    public List<GiftGroup> getGroups() {
        return groups;
    }

    @Nullable
    public Gift getSelectedGift() {
        return giftFocused;
    }

    public int getSelectedPage() {
        return pageSelectedIndex;
    }

    /**
     * Returns false whenever no gift is focused or the focused gift has no id, even if giftId is
     * null too.
     */
    public boolean isSelectGift(String giftId) {
        if (giftFocused != null && giftFocused.id != null) {
            return giftFocused.id.equals(giftId);
        }

        return false;
    }

    /**
     * Fetches the resource list on the io scheduler and handles it on the main thread, so giftUrls
     * is filled and the chain started there. Errors only go to the base callback.
     */
    public void preloadGiftFile() {
        ApiClient.getInstance().getGiftResources()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<JSONObject>() {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onResult(JSONObject data) {
                        if (data == null) {
                            return;
                        }
                        if (giftUrls == null) {
                            giftUrls = new LinkedList<>();
                        }
                        JSONArray jsonArray = data.getJSONArray("urls");
                        // Each call appends to the existing queue and then starts a download.
                        for (int i = 0; i < jsonArray.size(); ++i) {
                            giftUrls.add(jsonArray.getString(i));
                        }
                        tryDownloadGiftFile();
                    }
                });
    }

    /**
     * Releases and removes every group and pauses the downloader if one exists. The selection
     * fields are left as they are.
     */
    public void release() {
        for (GiftGroup group : groups) {
            group.release();
        }
        groups.clear();
        if (fileDownloader != null) {
            fileDownloader.pauseAll();
        }
    }

    /**
     * 选中礼物
     *
     * @param pageIndex    viewpager 位置
     * @param itemPosition 该页内位置
     */
    @Nullable
    public void selectGift(int pageIndex, int itemPosition) {
        // The indices are reset first, so they stay at -1 when no gift exists at that page
        // position.
        deselectGift();

        Gift gift = GiftGroupMerger.findGiftAt(itemPosition, pageIndex, getGroups());

        if (gift == null) {
            return;
        }
        pageSelectedIndex = pageIndex;
        giftSelectedPosition = itemPosition;
        giftFocused = gift;
    }

    /**
     * 根据 groupIndex 选择 礼物
     *
     * @param groups        数据源
     * @param groupIndex    分组位置
     * @param groupPosition 分组位置内的 位置 position
     */
    @Nullable
    public void selectGiftByGroupIndex(List<GiftGroup> groups, int groupIndex, int groupPosition) {
        deselectGift();
        // Converts group coordinates to page coordinates. The focused gift is looked up separately
        // by group coordinates.
        Pair<Integer, Integer> pagePos = GiftGroupMerger.findPagePosition(groups, groupIndex, groupPosition);
        int pageIndex = 0;
        int itemPosition = 0;
        // A missing pair or a missing component falls back to page 0 and position 0.
        if (pagePos != null && pagePos.getFirst() != null) {
            pageIndex = pagePos.getFirst();
        }
        if (pagePos != null && pagePos.getSecond() != null) {
            itemPosition = pagePos.getSecond();
        }
        LogUtils.debug("GiftPanelView", "selectGiftByGroupIndex viewPagerIndex :" + pageIndex + " , itemPosition:" + itemPosition);
        pageSelectedIndex = pageIndex;
        giftSelectedPosition = itemPosition;
        giftFocused = GiftGroupMerger.findGiftInGroup(groups, groupIndex, groupPosition);
    }

    public void setPendingGiftSelectedId(String giftId) {
        pendingGiftSelectedId = giftId;
    }
}
