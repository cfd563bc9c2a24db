/*
 * Lets the user paste or type a link, asks the view model to resolve it into media values, then
 * shows either one video (cover, size, duration) or a horizontally paged image set, and saves them
 * through the shared StatusFbDownloadManager. Progress and results come back through the
 * MediaDownloadListener callbacks, which reach this activity only while it is attached as the
 * manager's listener between onResume and onPause. An image set downloads one item at a time:
 * loadList holds the pending items, currentIndex marks the one in flight, and each success or
 * failure callback starts the next. The click handlers and callbacks share loadStatus, loadType
 * and loadFailed to decide whether a tap starts a download, shows a busy toast, or opens the
 * download list.
 */
package cn.galbelor.zuiyouLite.status.other.fb;

import app.image.ImageLoadBuilder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.status.mark.ActivityWmDemo;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.analytics3.StatusAnalytics;

import app.task.scheduler.AppScheduler;

import transfer.MediaDownloadUtil;
import app.transfer.MediaDownloadListener;

import sg.selsavik.R;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import util.DensityUtils;
import util.NetworkUtils;
import util.ToastUtils;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

public class ActivityStatusFb extends BaseActivity implements MediaDownloadListener {

    /**
     * Shared width for the image list and the video cover, computed once when the class loads:
     * screen width minus 30dp, e.g. 1080px minus 90px at density 3 gives 990px.
     */
    private static final int IMAGE_MAX_WIDTH = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(30f);
    private static final String DOWNLOAD_STATUS_LOADING = "pengunduhan diulai";
    private static final String DOWNLOAD_INFO = "Simpan";

    @BindView(R.id.status_fb_press_listener)
    PressListenerView listenerView;

    @BindView(R.id.status_fb_empty)
    View emptyLayout;

    @BindView(R.id.status_fb_result)
    View resultLayout;

    @BindView(R.id.status_fb_back)
    View backView; // 返回

    @BindView(R.id.status_fb_edit)
    EditText editText; // url输入

    @BindView(R.id.status_fb_clear)
    View clearView; // 清空输入

    @BindView(R.id.status_fb_get_back)
    View getView; // 解析入口

    @BindView(R.id.status_fb_get)
    TextView getText; // 获取文字

    @BindView(R.id.status_fb_get_loading)
    SimpleDraweeView getLoading; // 请求加载

    @BindView(R.id.status_fb_image_container)
    View imageLayout; // 图集展示
    @BindView(R.id.status_fb_image_list)
    RecyclerView imageList; // 图片展示列表

    @BindView(R.id.status_fb_video_container)
    View videoLayout; // 视频展示
    @BindView(R.id.status_fb_video_cover)
    SimpleDraweeView videoCover; // 视频封面
    @BindView(R.id.status_fb_video_info)
    TextView videoInfo; // 视频信息
    @BindView(R.id.status_fb_video_duration)
    TextView durationView;

    @BindView(R.id.status_fb_download)
    View download; // 下载按钮
    @BindView(R.id.status_fb_image_multi)
    View multiTag; // 多图标签
    @BindView(R.id.status_fb_image_info)
    TextView multiInfo; // 多图信息
    @BindView(R.id.status_fb_download_progress)
    CirclePercentProgress progressView; // 下载进度
    @BindView(R.id.status_fb_download_icon)
    ImageView downloadIcon; // 下载图标
    @BindView(R.id.status_fb_download_info)
    TextView downloadInfo; // 下载信息

    private StatusFbModel fbModel;
    /**
     * Set to 1 by every progress callback, and to 2 or 3 by showDownloadFinish or checkLoadStatus;
     * both download buttons branch on it.
     */
    private int loadStatus;// 0：正常状态 1：下载中 2：下载成功 3：下载失败
    private int currentIndex;// 当前下载的序号
    /**
     * Besides 0 and 1, -1 means no download is running; initData and showDownloadFinish set it.
     */
    private int loadType;// 0：图片 1：视频
    /**
     * Created once, then cleared and refilled for each download, so progress text and callbacks
     * always refer to the current batch.
     */
    private LinkedList<StatusFbValue> loadList;
    private boolean loadFailed;// 图集下载中是否有失败项

    public static void open(Context context) {
        context.startActivity(new Intent(context, ActivityStatusFb.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_fb);
        initActivity();
    }

    private void initActivity() {
        initData();
        initView();
        initClick();
    }

    private void initClick() {
        View.OnClickListener onClickListener = v -> {
            // Returns early whenever SingleClick.isSingleClick() reports true, so those taps do
            // nothing.
            if (SingleClick.isSingleClick()) return;
            switch (v.getId()) {
                case R.id.status_fb_back:
                    finish();
                    break;
                case R.id.status_fb_clear:
                    if (editText != null) {
                        editText.setText("");
                    }
                    break;
                case R.id.status_fb_get_back:
                    StatusAnalytics.trackSearchClick(this);
                    // While a download is running a new lookup is refused, so the shown result
                    // stays the one being saved.
                    if (loadStatus == 1) {
                        ToastUtils.show(DOWNLOAD_STATUS_LOADING);
                    } else {
                        checkUrl();
                    }
                    break;
            }
        };
        backView.setOnClickListener(onClickListener);
        clearView.setOnClickListener(onClickListener);
        getView.setOnClickListener(onClickListener);
        listenerView.setOnPressListener(new PressListenerView.PressListener() {
            @Override
            public boolean onPressUp() {
                return false;
            }

            @Override
            public boolean onPressDown() {
                // Pressing anywhere on the listener view hides the keyboard; both handlers return
                // false.
                KeyboardUtil.hideKeyboard(ActivityStatusFb.this.editText);
                return false;
            }
        });
    }

    private void initData() {
        // The provider is scoped to this activity, so the same model instance is returned across
        // configuration changes.
        fbModel = new ViewModelProvider(this).get(StatusFbModel.class);
        loadStatus = 0;
        // Starts with no download type; the progress and result callbacks only act on 0 or 1.
        loadType = -1;
        loadList = null;
    }

    private void initView() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Despite its name, textEmpty is true when the field holds text; the clear button,
                // the button background and the label colour all follow it.
                boolean textEmpty = (s != null && s.length() > 0);
                if (clearView != null) {
                    clearView.setVisibility(textEmpty ? View.VISIBLE : View.GONE);
                }
                if (getView != null) {
                    getView.setBackgroundResource(textEmpty ? R.drawable.bg_status_fb_check_url : R.drawable.bg_status_fb_check_url_n);
                }
                if (getText != null) {
                    getText.setTextColor(getResources().getColor(textEmpty ? R.color.ct_1 : R.color.ct_2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Snaps the horizontal list so each swipe settles on exactly one image.
        new PagerSnapHelper().attachToRecyclerView(imageList);
        // This loading view's visibility doubles as the request-in-flight flag checked in
        // checkUrl.
        ImageLoadBuilder.with(this)
                .setActualScaleType(ImageScaleType.LOADING)
                .setImageUri(Uri.parse("asset:///loading_global_green.webp"))
                .setTapToRetry(true)
                .into(getLoading);
    }

    // region 页面内容

    private void checkUrl() {
        String url = editText.getText().toString();
        if (TextUtils.isEmpty(url)) return;

        // A visible loading view means a lookup is still pending, so a second request is not sent.
        if (getLoading != null && getLoading.getVisibility() == View.VISIBLE) return;
        refreshLoadingShow(true);

        // A successful but empty result is shown the same way as a failure.
        fbModel.loadFbMediaFromUrl(url, new StatusFbModel.LoadCallback() {
            @Override
            public void onSuccess(@NonNull List<StatusFbValue> list) {
                refreshLoadingShow(false);
                if (list.isEmpty()) {
                    showEmpty();
                } else {
                    showResult(list);
                    // If every item is already saved, the button shows the success icon and a tap
                    // opens the download list instead of downloading again.
                    checkLoadStatus(list);
                    if (loadStatus == 2) {
                        showDownloadFinish(true);
                    }
                }
            }

            @Override
            public void onFailure() {
                refreshLoadingShow(false);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.GONE);
        }
    }

    private void refreshLoadingShow(boolean isShow) {
        if (getLoading != null) {
            getLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (getText != null) {
            getText.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    private void checkLoadStatus(@NonNull List<StatusFbValue> list) {
        if (list.isEmpty()) return;

        // Assumes everything is saved, then drops back to 0 at the first non-null value not yet
        // downloaded; nulls are ignored, so [saved, null] gives 2 and [saved, null, unsaved] gives
        // 0.
        loadStatus = 2;
        for (StatusFbValue value : list) {
            if (value == null) continue;

            if (!value.hasDownload()) {
                loadStatus = 0;
                return;
            }
        }
    }

    private void showResult(@NonNull List<StatusFbValue> list) {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }

        if (downloadIcon != null) {
            // Resets the icon, which a previous result may have left on success or failure.
            downloadIcon.setImageResource(R.drawable.icon_status_fb_down_normal);
        }

        // Any list with more than one value goes to the image pager even if items carry video; a
        // single value uses the video view only when its video field is non-null.
        if (list.size() > 1) {
            showImage(list);
        } else {
            StatusFbValue value = list.get(0);
            if (value.video == null) {
                showImage(list);
            } else {
                showVideo(value);
            }
        }
    }

    // endregion

    // region 图片展示

    private void showImage(@NonNull List<StatusFbValue> list) {
        if (videoLayout != null) {
            videoLayout.setVisibility(View.GONE);
        }
        if (imageLayout != null) {
            imageLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter per result replaces the previous list entirely.
        StatusFbImageAdapter adapter = new StatusFbImageAdapter();
        adapter.setValueList(list);

        loadMaxHeight(list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        imageList.setLayoutManager(layoutManager);
        imageList.setAdapter(adapter);
        imageList.setAnimation(null);
        // Drops the listener from an earlier result, which captured that result's list and size.
        imageList.clearOnScrollListeners();
        imageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Read only after the snap settles, plus one for 1-based display: settling on
                    // the second of five gives "2/5"; when no item is fully visible the layout
                    // manager returns -1, giving "0/5".
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    multiInfo.setText(first + "/" + list.size());
                }
            }
        });

        multiTag.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        multiInfo.setText("1/" + list.size());

        // The listener is replaced on every showImage or showVideo, so the button always acts on
        // the list captured here.
        download.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) return;
            StatusAnalytics.trackDownloadInsClick(this);
            MediaDownloadUtil.requestStoragePermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // 0 or 3 (idle or failed) starts or retries; 1 only toasts; 2 opens the
                    // download list.
                    if (loadStatus == 0 || loadStatus == 3) {
                        downloadImage(list);
                        return;
                    }
                    if (loadStatus == 1) {
                        ToastUtils.show(DOWNLOAD_STATUS_LOADING);
                        return;
                    }
                    if (loadStatus == 2) {
                        DownloadingTaskActivity.open(ActivityStatusFb.this);
                    }
                }

                @Override
                public void onDenied() {
                    XlogLogger.log("StatusFbDownload", "downloadNoDialog onError permissionDenied");
                }
            });
        });
    }

    private void loadMaxHeight(@NonNull List<StatusFbValue> list) {
        if (list.isEmpty()) return;

        float maxRatio = 0f;
        for (StatusFbValue value : list) {
            if (value == null) continue;
            // Height-to-width ratio of each non-null image; the tallest one decides the list
            // height.
            maxRatio = Math.max(maxRatio, value.height * 1.0f / value.width);
        }
        ViewGroup.LayoutParams params = imageList.getLayoutParams();
        params.width = IMAGE_MAX_WIDTH;
        // Height is capped at a square. With width 990, ratios 0.5 and 0.75 give 742 (742.5
        // truncated); a ratio of 1.4 gives 990.
        if (maxRatio > 1f) {
            params.height = IMAGE_MAX_WIDTH;
        } else {
            params.height = (int) (IMAGE_MAX_WIDTH * maxRatio);
        }
    }

    // endregion

    // region 视频展示

    private void showVideo(StatusFbValue value) {
        if (videoLayout != null) {
            videoLayout.setVisibility(View.VISIBLE);
        }
        if (imageLayout != null) {
            imageLayout.setVisibility(View.GONE);
        }
        // Size is formatted by getFormatSize; duration is multiplied by 1000 to turn it into
        // milliseconds for stringForTime.
        videoInfo.setText(getFormatSize(value.video.size));
        durationView.setText(JZUtils.stringForTime(value.video.duration * 1000L));

        ViewGroup.LayoutParams params = videoCover.getLayoutParams();
        params.width = IMAGE_MAX_WIDTH;
        // Same square cap as loadMaxHeight, applied to the single video's own ratio; a ratio of
        // exactly 1 also takes the square branch.
        float ratio = value.height * 1.0f / value.width;
        if (ratio >= 1f) {
            params.height = (int) (IMAGE_MAX_WIDTH * 1.0f);
        } else {
            params.height = (int) (IMAGE_MAX_WIDTH * ratio);
        }

        // The cover comes from thumbUrl, not from the video stream.
        ImageLoadBuilder.with(this)
                .setImageUri(Uri.parse(value.thumbUrl))
                .setActualScaleType(ImageScaleType.COVER)
                .into(videoCover);

        // 点击视频弹出播放框
        videoLayout.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) return;

            // Uses the first non-empty URL; with none, the tap does nothing.
            String url = loadVideoUrl(value);
            if (TextUtils.isEmpty(url)) return;

            // Passes the source width and height along with the URL.
            ActivityWmDemo.open(this, url, value.width, value.height);
        });

        download.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) return;
            StatusAnalytics.trackDownloadInsClick(this);
            MediaDownloadUtil.requestStoragePermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (loadStatus == 0 || loadStatus == 3) {
                        // The single value captured by this listener becomes the whole download
                        // batch.
                        downloadVideo(value);
                        return;
                    }
                    if (loadStatus == 1) {
                        ToastUtils.show(DOWNLOAD_STATUS_LOADING);
                        return;
                    }
                    if (loadStatus == 2) {
                        DownloadingTaskActivity.open(ActivityStatusFb.this);
                    }
                }

                @Override
                public void onDenied() {
                    XlogLogger.log("StatusFbDownload", "downloadNoDialog onError permissionDenied");
                }
            });
        });
    }

    private String loadVideoUrl(StatusFbValue value) {
        // A missing value, video, or URL list, or an empty list, yields null just like a list of
        // only empty strings.
        if (value == null || value.video == null || value.video.urlList == null || value.video.urlList.isEmpty())
            return null;

        for (String url : value.video.urlList) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    /**
     * Input is in bytes. Under 1024 bytes the result is "0.01K"; otherwise kilobytes are floored
     * at 10 and converted to megabytes with two decimals, half up. 5000 bytes gives about 4.88KB,
     * raised to 10, so "0.01MB"; 3145728 bytes gives 3072KB, so "3.00MB".
     */
    private String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.01K";
        }

        kiloByte = kiloByte < 10 ? 10 : kiloByte;
        double megaByte = kiloByte / 1024;
        // Going through Double.toString keeps BigDecimal from carrying the full binary expansion
        // of the double before rounding.
        BigDecimal result = new BigDecimal(Double.toString(megaByte));
        String resultStr = result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        return resultStr + "MB";
    }

    // endregion

    // region 图集下载相关

    private void showDownloadFinish(boolean success) {
        if (downloadInfo != null) {
            downloadInfo.setText(DOWNLOAD_INFO);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (downloadIcon != null) {
            downloadIcon.setVisibility(View.VISIBLE);
            downloadIcon.setImageResource(success ? R.drawable.icon_status_fb_down_success : R.drawable.icon_status_fb_down_failure);
        }
        // With loadType back at -1, a late success or failure callback matches neither branch in
        // onSuccess or onFailure.
        loadType = -1;
        loadStatus = success ? 2 : 3;
    }

    private void downloadImage(List<StatusFbValue> valueList) {
        if (valueList == null || valueList.isEmpty()) return;
        // Without a network the set goes straight to the failed state, so the next tap retries.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show("error net");
            showDownloadFinish(false);
            return;
        }

        if (loadList == null) {
            loadList = new LinkedList<>();
        }

        loadList.clear();
        // Only non-null items with an image that are not yet saved are queued.
        for (StatusFbValue value : valueList) {
            if (value == null) continue;
            if (value.emptyImage()) continue;
            if (value.hasDownload()) continue;
            loadList.add(value);
        }
        // If every item was skipped, nothing starts and loadStatus is left unchanged.
        if (loadList.isEmpty()) return;

        currentIndex = 0;
        loadType = 0;
        // Cleared per batch; onFailure sets it and the final onSuccess reads it to pick the
        // success or failure icon.
        loadFailed = false;
        ToastUtils.show("Tambah ke daftar unduhan");
        // Only the first item is started here; onSuccess and onFailure chain the rest in list
        // order.
        StatusFbDownloadManager.getManager().downloadFbValue(loadList.get(currentIndex));
    }

    private void downloadVideo(StatusFbValue value) {
        // A null value or one with no video starts nothing and leaves the state as it was.
        if (value == null || value.emptyVideo()) return;

        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show("error net");
            showDownloadFinish(false);
            return;
        }

        if (loadList == null) {
            loadList = new LinkedList<>();
        }

        loadList.clear();
        // A one-item list lets the progress text and cacheDownloadValue use the same path as image
        // sets.
        loadList.add(value);

        currentIndex = 0;
        loadType = 1;
        ToastUtils.show("Tambah ke daftar unduhan");
        StatusFbDownloadManager.getManager().downloadFbValue(loadList.get(currentIndex));
    }

    // endregion

    private void getClipContent() {
        // Runs 300ms after each resume and copies the first clip item's text into the field,
        // replacing what was typed; any exception, such as a first item with no text, is logged
        // rather than thrown.
        try {
            //获取剪切板管理器
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = cmb == null ? null : cmb.getPrimaryClip();
            if (data == null || data.getDescription() == null) {
                return;
            }
            String clipContent = data.getItemAt(0).getText().toString();
            if (!TextUtils.isEmpty(clipContent) && editText != null) {
                editText.setText(clipContent);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onLoadProgress(long loadId, int progress) {
        // Any progress marks a download as running, so taps show the busy toast until
        // showDownloadFinish runs.
        loadStatus = 1;
        if (loadType == 0 && downloadInfo != null) {
            progressView.setProgress(progress);
        }
        if (loadType == 1 && downloadInfo != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
        }
        // The bar is shown and updated here for every loadType.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
        }
        if (downloadIcon != null) {
            downloadIcon.setVisibility(View.GONE);
        }
        if (downloadInfo != null) {
            String loadInfo = "";
            if (loadType == 0) {
                // Image sets show the item position, e.g. second of three as "2/3"; a video shows
                // the percentage, e.g. "45%".
                loadInfo = (currentIndex + 1) + "/" + loadList.size();
            } else if (loadType == 1) {
                loadInfo = progress + "%";
            }
            downloadInfo.setText(loadInfo);
        }
    }

    @Override
    public void onSuccess(long loadId) {
        // Runs before advancing, while loadList still holds the finished value.
        cacheDownloadValue(loadId);
        if (loadType == 0) {
            currentIndex++;
            // After the last item the icon reflects the whole set: with three items where the
            // second failed, loadFailed is true, and after the third succeeds currentIndex is 3,
            // so showDownloadFinish(false).
            if (currentIndex >= loadList.size()) {
                showDownloadFinish(!loadFailed);
                ToastUtils.show("Tersimpan di Galeri ：SelsaVik");
            } else {
                // Starts the next queued item; this chaining is what walks the whole set.
                StatusFbDownloadManager.getManager().downloadFbValue(loadList.get(currentIndex));
            }
        } else if (loadType == 1) {
            showDownloadFinish(true);
            ToastUtils.show("Tersimpan di Galeri ：SelsaVik");
        }
    }

    @Override
    public void onFailure(long loadId) {
        // A failed item does not stop the set: it is recorded in loadFailed, not cached, and the
        // next item starts.
        if (loadType == 0) {
            loadFailed = true;
            currentIndex++;
            if (currentIndex >= loadList.size()) {
                showDownloadFinish(false);
            } else {
                StatusFbDownloadManager.getManager().downloadFbValue(loadList.get(currentIndex));
            }
        } else if (loadType == 1) {
            // A failed video ends the batch in state 3, so the next tap retries.
            showDownloadFinish(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here means callbacks that fire while the activity is paused do not reach it.
        StatusFbDownloadManager.getManager().releaseIDownloadListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches so progress resumes updating the button; the clipboard read is scheduled
        // with a 300ms delay.
        StatusFbDownloadManager.getManager().attachIDownloadListener(this);
        AppScheduler.getScheduler().createWorker().schedule(ActivityStatusFb.this::getClipContent, 300L, TimeUnit.MILLISECONDS);
    }

    private void cacheDownloadValue(long loadId) {
        // Nothing is cached without a model or a queued batch.
        if (fbModel == null || loadList == null || loadList.isEmpty()) return;
        for (StatusFbValue value : loadList) {
            if (value == null) continue;
            // The first value whose id matches the download id is saved to the model's cache;
            // values with other ids are ignored.
            if (value.id == loadId) {
                fbModel.saveCache(value);
                return;
            }
        }
    }
}
