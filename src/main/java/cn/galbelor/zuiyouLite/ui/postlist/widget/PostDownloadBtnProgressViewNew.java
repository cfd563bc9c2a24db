/*
 * A text view that doubles as a post's download button: it shows a download icon and label, and
 * while a download runs it swaps the icon for a progress ring with a percentage. setData binds a
 * post, resets text and icon, then registers one shared download callback that filters events by
 * mVideoMediaId and drives updateProgress, updateCompleted and updateFailed. Clicks, throttled by
 * a privilege interval, either open the downloading task screen or start a download through
 * MediaDownloadUtil. The isDownloading flag chooses between ring drawing in onDraw and icon
 * drawing in setImageResource, so the mode must be switched back before an icon change can take
 * effect.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.DownloadTipDialog;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.instance.PraiseDialogManager;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;
import cn.galbelor.zuiyouLite.roomdb.MediaGeter;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;

import analytics.log.ErrorLogger;

import app.analytics.DownloadDiagnostics;

import app.download.DownloadRetryHelper;

import sg.selsavik.R;

import app.resource.StringResources;

import app.stats2.FeedViewClickLogger;

import app.task.scheduler.AppScheduler;

import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;

import com.jakewharton.rxbinding.view.RxView;

import util.ColorUtils;
import util.DensityUtils;
import util.NetworkUtils;
import util.ToastUtils;

import status.cache.StatusCacheLoader;

import rx.Observable;

import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

public class PostDownloadBtnProgressViewNew extends AppCompatTextView{
    private static final String TAG = "PostDownloadBtnProgressViewNew";
    private Paint paint, paintbkg; //画笔对象
    private RectF rectF;

    private int ringColor,ringBkgColor;// 画笔颜色
    private float ringWidth;// 画笔宽度
    private float textSize;// 字体大小

    /**
     * Pixel sizes converted from integer dp attributes; a nonzero rightDrawableHeight selects the
     * right-side ring layout in resetRectF, otherwise a nonzero topDrawableHeight selects the top
     * layout.
     */
    private int rightDrawableWidth, rightDrawableHeight,topDrawableWidth,topDrawableHeight;

    /**
     * Degrees where the arc begins; with the default -90 it starts at the top, since Android
     * measures 0 degrees at three o'clock.
     */
    private int startAngle;
    /**
     * Passed to drawArc as the sweep, not an end position, so it holds how many degrees of
     * progress are drawn.
     */
    private int endAngle;

    private int drawableType = 0;
    private String mFrom = "index";
    private String referFrom;
    /**
     * The vertical icons are used only when isVertical is true and isVerticalNewA is false; every
     * other combination gets the card icons.
     */
    private boolean isVertical = false;
    private boolean isVerticalNewA = false;
    private PostDataBean mPostBean;
    PostDownloadBtnProgressView.OnDownloadFinishCallback onDownloadFinishCallback;
    /**
     * Cleared by setData and by waiting events, set by onFinish; it decides whether a click opens
     * the task screen and which icon resetDownloadIcon picks.
     */
    private boolean mDownloadFinish;
    private AnimatorSet mDownloadAppDelegateAnim;
    /**
     * Changed only through switchProgressMode; true means onDraw paints the ring and
     * setImageResource ignores icon changes.
     */
    private boolean isDownloading;
    /**
     * Only mayShowTips reads this, so no tips appear until setBaseHolder has been called.
     */
    private BasePostViewHolder mHolder;

    /**
     * Builds the pulse once: both scales swing between 0.8 and 1.1, reversing each pass, 400 ms
     * per pass, and 1000 repeats make about 1001 passes, roughly 400 seconds unless cancelled.
     */
    private void initAnim(){
        if (mDownloadAppDelegateAnim == null){
            ValueAnimator anim_0 = ObjectAnimator.ofFloat(this, SCALE_X, 0.8f, 1.1f);
            ValueAnimator anim_1 = ObjectAnimator.ofFloat(this, SCALE_Y, 0.8f, 1.1f);
            anim_0.setRepeatCount(1000);
            anim_1.setRepeatCount(1000);
            anim_0.setRepeatMode(ValueAnimator.REVERSE);
            anim_1.setRepeatMode(ValueAnimator.REVERSE);
            mDownloadAppDelegateAnim = new AnimatorSet();
            mDownloadAppDelegateAnim.playTogether(anim_0,anim_1);
            mDownloadAppDelegateAnim.setDuration(400);
        }
    }

    /**
     * Called from every constructor; it sets up the paints, ring bounds, click handling and the
     * pulse animation.
     */
    private void initBasicValue(Context context, @Nullable AttributeSet attrs){
        // With null attrs, as from the one-argument constructor, every value below takes its
        // default, such as a -90 start angle and a zero ring width.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew);
        startAngle = mTypedArray.getInteger(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_start_angle, -90);
        endAngle = mTypedArray.getInteger(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_end_angle, 0);
        ringWidth = mTypedArray.getDimension(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_ring_width, 0f);
        ringColor = mTypedArray.getColor(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_ring_color, 0x44242424);
        // A background colour of 0 makes onDraw skip the full background circle.
        ringBkgColor = mTypedArray.getColor(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_ring_bkg_color, 0);
        rightDrawableWidth = DensityUtils.dp2px(mTypedArray.getInteger(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_right_drawable_width, 0));
        rightDrawableHeight = DensityUtils.dp2px(mTypedArray.getInteger(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_right_drawable_height, 0));
        topDrawableWidth = DensityUtils.dp2px(mTypedArray.getInteger(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_top_drawable_width, 0));
        topDrawableHeight = DensityUtils.dp2px(mTypedArray.getInteger(cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressViewNew_top_drawable_height, 0));
        // The TypedArray must be recycled once all attributes are read; nothing reads it after
        // this line.
        mTypedArray.recycle();
        // Placeholder bounds; resetRectF replaces them before each ring draw, but when neither
        // drawable height is set these fixed pixel bounds stay in use.
        rectF = new RectF(4, 4, 124, 124);
        paint = new Paint(); // 创建画笔
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        // Same stroke as the progress paint, so the background circle and the arc line up exactly.
        paintbkg = new Paint(); // 创建画笔
        paintbkg.setAntiAlias(true);
        paintbkg.setStyle(Paint.Style.STROKE);
        paintbkg.setStrokeWidth(ringWidth);
        paintbkg.setColor(ringBkgColor);
        initViews();
        initAnim();
    }

    private void initViews(){
        // Starts in icon mode with zero padding.
        switchProgressMode(false);
        long interval;
        // Users with download times get a configured throttle in seconds; everyone else gets a
        // window of 0 seconds.
        if (AccountActivityManager.hasDownloadTimes()){
            interval = ConfigDataManager.getInstance().getPrivilegeDownloadInterval();
        }else {
            interval = 0;
        }
        ErrorLogger.e(TAG,"interval : " + interval);
        // The interval is read once at construction, so later account changes do not alter this
        // view's throttle.
        RxView.clicks(this).throttleFirst(interval,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // While a download is running, a click opens the task list instead of queuing
                // another download.
                if (isDownloading){
                    DownloadingTaskActivity.open(getContext());
                    DownloadDiagnostics.reportPostPage(getFrom(PostDownloadBtnProgressViewNew.this).toString());
                }else {
                    FeedViewClickLogger.logFeedViewClick(getFrom(PostDownloadBtnProgressViewNew.this), getPostBean(PostDownloadBtnProgressViewNew.this), "download icon");
                    // Before setData the post is null, so clicks are logged and then ignored.
                    if (getPostBean(PostDownloadBtnProgressViewNew.this) == null || !getPostBean(PostDownloadBtnProgressViewNew.this).canDownload()) {
                        return;
                    }
                    // A finished video opens the task list instead of downloading again.
                    if (isDownloadFinish(PostDownloadBtnProgressViewNew.this) && getPostBean(PostDownloadBtnProgressViewNew.this).isVideoDownloaded()) {
                        DownloadDiagnostics.reportPostPage(getFrom(PostDownloadBtnProgressViewNew.this).toString());
                        DownloadingTaskActivity.open(getContext());
                        return;
                    }

                    // A true result ends the click here without starting a download.
                    if (DownloadTipDialog.instance.shouldWarnMobileDownload(getPostBean(PostDownloadBtnProgressViewNew.this))){
                        return;
                    }

                    ErrorLogger.e(TAG, "click download btn to start download");
                    // Non-video posts start right away; video posts first resolve their download
                    // info below.
                    if (!getPostBean(PostDownloadBtnProgressViewNew.this).isVideoPost()) {
                        MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(),
                                getPostBean(PostDownloadBtnProgressViewNew.this),
                                new MediaDownloadUtil.DownloadFinishCallback() {
                                    @Override
                                    public void onFinished() {
                                    }
                                }, false);
                        PraiseDialogManager.instance.increaseDownloadCount();
                        PraiseDialogManager.instance.mayShowDialog((Activity) getContext());
                        mayShowTips();
                    }
                    // Shows the queued toast or a network error toast, then reports the resource
                    // with type 2 for one-video posts and 1 otherwise.
                    if (!isDownloadFinish(PostDownloadBtnProgressViewNew.this)) {
                        ToastUtils.show(NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())
                                ? StringResources.getString2(R.string.downloading_task_be_added)
                                : StringResources.getString2(R.string.net_error));
                        DownloadDiagnostics.reportResourceWithRefer(getPostBean(PostDownloadBtnProgressViewNew.this).postId,
                                getPostBean(PostDownloadBtnProgressViewNew.this).isOneVideoType() ? 2 : 1, "Quick",
                                getFrom(PostDownloadBtnProgressViewNew.this), getReferFrom(PostDownloadBtnProgressViewNew.this));
                    }
                    // The retry state is cleared for the video's key before starting: the resolved
                    // info's URL when present, else the watermark URL from the server video bean.
                    if (getPostBean(PostDownloadBtnProgressViewNew.this).isVideoPost()) {
                            Observable<VideoDownloadInfo> ob = MediaGeter.instance.getDownloadVideoObservable(getPostBean(PostDownloadBtnProgressViewNew.this));
                            if (ob != null) {
                                // Results arrive on AppScheduler; the success, error and
                                // null-observable branches all end in the same download call, so
                                // the download starts whatever the lookup outcome.
                                ob.observeOn(AppScheduler.getScheduler())
                                        .subscribe(new Action1<VideoDownloadInfo>() {
                                            @Override
                                            public void call(VideoDownloadInfo videoDownloadInfo) {
                                                String key = (videoDownloadInfo != null) ? videoDownloadInfo.getUrl() : getPostBean(PostDownloadBtnProgressViewNew.this).getDownloadServerVideoBean().urlWithWM;
                                                DownloadRetryHelper.clearRetry(key);
                                                MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(),
                                                        getPostBean(PostDownloadBtnProgressViewNew.this),
                                                        new MediaDownloadUtil.DownloadFinishCallback() {
                                                            @Override
                                                            public void onFinished() {

                                                            }
                                                        }, false);
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                String key = getPostBean(PostDownloadBtnProgressViewNew.this).getDownloadServerVideoBean().urlWithWM;
                                                DownloadRetryHelper.clearRetry(key);
                                                MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(),
                                                        getPostBean(PostDownloadBtnProgressViewNew.this),
                                                        new MediaDownloadUtil.DownloadFinishCallback() {
                                                            @Override
                                                            public void onFinished() {

                                                            }
                                                        }, false);
                                            }
                                        });
                            }else {
                                String key = getPostBean(PostDownloadBtnProgressViewNew.this).getDownloadServerVideoBean().urlWithWM;
                                DownloadRetryHelper.clearRetry(key);
                                MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(),
                                        getPostBean(PostDownloadBtnProgressViewNew.this),
                                        new MediaDownloadUtil.DownloadFinishCallback() {
                                            @Override
                                            public void onFinished() {

                                            }
                                        }, false);
                            }
                        // The praise counter and tips run here for video posts, matching the image
                        // branch above.
                        PraiseDialogManager.instance.increaseDownloadCount();
                        PraiseDialogManager.instance.mayShowDialog((Activity) getContext());
                        mayShowTips();
                    }
                }
            }
        });
    }
    public PostDownloadBtnProgressViewNew(@NonNull Context context) {
        super(context);
        initBasicValue(context, null);
    }

    public PostDownloadBtnProgressViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBasicValue(context,attrs);
    }

    public PostDownloadBtnProgressViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBasicValue(context,attrs);
    }

    /**
     * Asks GuestPrivilegeManager asynchronously; tips show only when the answer is true and a
     * holder is set.
     */
    private void mayShowTips() {
        GuestPrivilegeManager.instance.getShowDownloadTip(isShow -> {
            if (mHolder != null) {
                if (isShow) {
                    mHolder.showDownloadTips();
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Resetting the id to 0 first means that if the post cannot be downloaded or has no media
     * bean, the callback ignores events for any real media.
     */
    public void bindProgressListener(PostDataBean postData) {
        mVideoMediaId = 0;
        if (postData.canDownload()) {
            if (postData.isVideoPost()) {
                ServerVideoBean v = postData.getDownloadServerVideoBean();
                if (v == null) {
                    return;
                }
                // Video posts are matched by the video bean's thumbId, image posts by the image
                // bean's id; these are the ids the callback compares.
                mVideoMediaId = v.thumbId;
                Observable<VideoDownloadInfo> ob = MediaGeter.instance.getDownloadVideoObservable(postData);
                if (ob != null) {
                    // Rebinding a recycled view only changes mVideoMediaId, because the same
                    // callback object is reused.
                    ob.observeOn(AppScheduler.getScheduler())
                            .subscribe(new Action1<VideoDownloadInfo>() {
                                @Override
                                public void call(VideoDownloadInfo videoDownloadInfo) {
                                    bindVideoInfoToGetStatus(videoDownloadInfo);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // If the lookup fails, info built straight from the post still
                                    // lets the status bind.
                                    VideoDownloadInfo videoDownloadInfo = VideoDownloadInfo.Factory.fromPost(postData);
                                    bindVideoInfoToGetStatus(videoDownloadInfo);
                                }
                            });
                }

            } else {
                ServerImageBean v = postData.getDownloadServerImageBean();
                if (v == null) {
                    return;
                }
                mVideoMediaId = v.id;
                Observable<ImageDownloadInfo> ob = MediaGeter.instance.getDownloadImageObservable(postData);
                if (ob != null) {
                    ob.observeOn(AppScheduler.getScheduler())
                            .subscribe(new Action1<ImageDownloadInfo>() {
                                @Override
                                public void call(ImageDownloadInfo imageDownloadInfo) {
                                    bindImageInfoToGetStatus(imageDownloadInfo);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ImageDownloadInfo imageDownloadInfo = ImageDownloadInfo.Factory.fromPost(postData);
                                    bindImageInfoToGetStatus(imageDownloadInfo);
                                }
                            });
                }
            }
        }
    }

    /**
     * Both calls get the same callback, so events from either path pass through the media-id
     * filter in getObserverListener.
     */
    private void bindVideoInfoToGetStatus(VideoDownloadInfo videoDownloadInfo) {
        MediaDownloadManager.downloadVideo(videoDownloadInfo, getObserverListener());
        StatusCacheLoader.loadItemProgress(videoDownloadInfo, getObserverListener());
    }

    private void bindImageInfoToGetStatus(ImageDownloadInfo imageDownloadInfo) {
        MediaDownloadManager.downloadImage(imageDownloadInfo, getObserverListener());
    }

    /**
     * Fits the ring square into the right drawable slot or the top drawable area, inset by half
     * the stroke so the whole stroke stays inside the view.
     */
    private void resetRectF(){
        float height = getHeight();
        float width = getWidth();
        float halfRingWidth = ringWidth / 2;
        if (rightDrawableHeight != 0){
            // Both sides use rightDrawableWidth, giving a square: with width 200, height 60,
            // drawable width 40 and ring width 4, the box is (162, 12, 198, 48), 36 by 36.
            rectF.set(width-rightDrawableWidth+halfRingWidth,(height-rightDrawableWidth)/2+halfRingWidth, width-halfRingWidth,(height+rightDrawableWidth)/2-halfRingWidth);
            return;
        }
        if (topDrawableHeight != 0){
            // The top layout spans the full width and the drawable's height, with the same
            // half-stroke inset.
            rectF.set(halfRingWidth,halfRingWidth, width-halfRingWidth, topDrawableHeight-halfRingWidth);
            return;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isDownloading){
            // Clearing the compound drawables keeps the icon from drawing under the ring.
            setCompoundDrawables(null,null,null,null);
            resetRectF();
            if (ringBkgColor != 0) {
                canvas.drawArc(rectF,0f,360,false,paintbkg);
            }
            canvas.drawArc(rectF,startAngle,endAngle,false,paint);  //根据进度画圆弧
        }
        // The text is drawn last, on top of the ring, and switchProgressMode's padding keeps it
        // clear of the ring area.
        super.onDraw(canvas);
    }

    public void refreshProgress(int progress){
        // Float math before the cast keeps fractions until the end: 25 gives 90 degrees, a quarter
        // circle, and 1 gives 3.
        endAngle = (int) (progress * 360f / 100f);
        invalidate();
    }

    // progress given as a fraction of the full circle
    public void refreshProgress(float progress){
        // No clamping here; 0.5f gives 180 degrees.
        endAngle = (int) (progress * 360f);
        invalidate();
    }

    /**
     * Created lazily and shared by every bind, so one object serves all downloads this view ever
     * shows.
     */
    private MediaDownloadManager.DownloadCallback mVideoDownLoadListener = null;
    private long mVideoMediaId = 0;

    /**
     * Each handler returns false. Waiting, downloading and cancel events are matched on refreshId,
     * finish and error events on id, each against mVideoMediaId, so events for other posts are
     * dropped.
     */
    public MediaDownloadManager.DownloadCallback getObserverListener() {
        if (mVideoDownLoadListener == null) {
            mVideoDownLoadListener = new MediaDownloadManager.DownloadCallback() {
                @Override
                public boolean onWaiting(long id, long len, int progress, long refreshId, long refreshDownloadedBytes) {
                    if (mVideoMediaId != refreshId) {
                        return false;
                    }
                    // A waiting progress of -1 drops back to icon mode without touching the finish
                    // flag.
                    if (progress == -1) {
                        switchProgressMode(false);
                        return false;
                    }
                    // A waiting event means a fresh download, so the finish flag is cleared before
                    // progress shows.
                    setDownloadFinish(PostDownloadBtnProgressViewNew.this, false);
                    updateProgress(progress);
                    return false;
                }

                @Override
                public boolean onDownloading(long id, long len, int progress, long refreshId, long refreshDownloadedBytes) {
                    if (mVideoMediaId != refreshId) {
                        return false;
                    }
                    updateProgress(progress);
                    return false;
                }

                @Override
                public boolean onFinish(long id, long refreshId) {
                    if (mVideoMediaId != id) {
                        return false;
                    }
                    setDownloadFinish(PostDownloadBtnProgressViewNew.this, true);
                    updateCompleted();
                    return false;
                }

                @Override
                public boolean onCancel(long id, long len, int progress, long refreshId, long refreshDownloadedBytes) {
                    if (mVideoMediaId != refreshId) {
                        return false;
                    }
                    // A cancelled download keeps showing its last progress in ring mode.
                    updateProgress(progress);
                    return false;
                }

                @Override
                public boolean onError(@Nullable Throwable throwable, long id, long refreshId) {
                    if (mVideoMediaId != id) {
                        return false;
                    }
                    updateFailed();
                    return false;
                }
            };
        }
        return mVideoDownLoadListener;
    }

    private static PostDataBean getPostBean(PostDownloadBtnProgressViewNew view) {
        return view.mPostBean;
    }

    /**
     * setCompoundDrawables needs bounds, so they are set to the drawable's intrinsic size; in
     * download mode the call does nothing, so callers leave that mode first.
     */
    private void setImageResource(int resid) {
        Drawable idrawable = ColorUtils.getDrawable(resid);
        if (!isDownloading){
            if (idrawable != null) {
                idrawable.setBounds(0, 0, idrawable.getIntrinsicWidth(), idrawable.getIntrinsicHeight());
            }
            setCompoundDrawables(idrawable, null, null, null);
        }
    }

    public void switchProgressMode(boolean isDownloadMode) {
        if (isDownloadMode) {
            isDownloading = true;
            // Padding by the top drawable height and the right drawable width plus 4 dp moves the
            // percentage text out of the ring area.
            setPadding(0, topDrawableHeight, rightDrawableWidth + DensityUtils.dp2px(4f), 0);
        } else {
            isDownloading = false;
            setPadding(0, 0, 0, 0);
        }
    }


    /**
     * Order matters: the post and source are stored, the finish flag is cleared, and text and icon
     * are reset before the callback is registered, so later events can move the view into progress
     * or finished state.
     */
    public void setData(PostDataBean postBean, String from) {
        this.mPostBean = postBean;
        this.mFrom = from;
        mDownloadFinish = false;
        resetStatus(postBean);
        resetDownloadIcon();
        bindProgressListener(postBean);
    }


    private static String getFrom(PostDownloadBtnProgressViewNew view) {
        return view.mFrom;
    }

    private static String getReferFrom(PostDownloadBtnProgressViewNew view) {
        return view.referFrom;
    }

    public void setReferFrom(String referFrom) {
        this.referFrom = referFrom;
    }

    /**
     * The colour is applied to the paint immediately and redrawn; the background paint keeps its
     * own colour.
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        paint.setColor(ringColor);
        invalidate();
    }

    /**
     * The new width also changes the half-stroke inset that resetRectF applies on the next draw.
     */
    public void setRingWidth(float ringWidth) {
        paint.setStrokeWidth(ringWidth);
        this.ringWidth = ringWidth;
        invalidate();
    }

    /**
     * Cancels a running pulse, then picks the finished or unfinished icon from mDownloadFinish;
     * after setData it always picks the unfinished one.
     */
    public void resetDownloadIcon() {
        if (mDownloadAppDelegateAnim == null){return;}
        if (mDownloadAppDelegateAnim != null && mDownloadAppDelegateAnim.isStarted()) {
            mDownloadAppDelegateAnim.cancel();
        }
        if (mDownloadFinish) {
            resetDownloadIconState(true);
        } else {
            resetDownloadIconState(false);
        }

    }

    /**
     * Only an unfinished download pulses, with the highlighted icon; cancelling first makes
     * repeated calls restart the pulse from its beginning.
     */
    public void doDownloadAnimation() {
        if (mDownloadAppDelegateAnim == null){return;}
        if (mDownloadFinish) {
            if (mDownloadAppDelegateAnim.isStarted()) {
                mDownloadAppDelegateAnim.cancel();
            }
        } else {
            setImageResource(R.drawable.ic_card_download_hl);
            if (mDownloadAppDelegateAnim.isStarted()) {
                mDownloadAppDelegateAnim.cancel();
            }
            mDownloadAppDelegateAnim.start();
        }
    }

    private void resetDownloadIconState(boolean isFinish) {
        if (isFinish) {
            setImageResource(isVertical && !isVerticalNewA ? R.mipmap.ic_commentbar_downloaded : R.mipmap.ic_post_download_success_b);
        } else {
            setImageResource(isVertical && !isVerticalNewA ? R.mipmap.ic_commentbar_download : R.drawable.ic_post_download_b);
        }
    }

    private static boolean isDownloadFinish(PostDownloadBtnProgressViewNew view) {
        return view.mDownloadFinish;
    }

    private static void setDownloadFinish(PostDownloadBtnProgressViewNew view, boolean downloadFinish) {
        view.mDownloadFinish = downloadFinish;
    }

    /**
     * The markless label shows when the user has no-watermark times, or inside MainActivity for a
     * non-null post with forceNoWater; otherwise the lite label shows if lite times exist, else
     * the plain one.
     */
    public void resetStatus(PostDataBean postData) {
        switchProgressMode(false);
        resetDownloadIconState(false);
        if (!AccountActivityManager.hasWmNoTimes() && (!(getContext() instanceof MainActivity) || postData == null || !postData.forceNoWater)) {
            if (AccountActivityManager.hasWmLiteTimes()) {
                setText(StringResources.getString2(R.string.post_operation_download_markless_new));
            } else {
                setText(StringResources.getString2(R.string.post_operation_download));
            }
        }else {
                setText(StringResources.getString2(R.string.post_operation_download_markless));
        }
    }

    /**
     * Enters ring mode and clamps to 0..100 so the arc never passes a full turn: 130 becomes 100
     * and shows "100%".
     */
    public void updateProgress(int progress){
        switchProgressMode(true);
        if (progress < 0){
            progress = 0;
        }
        if (progress > 100){
            progress = 100;
        }
        refreshProgress(progress);
        setText(progress+"%");
    }

    /**
     * Leaving download mode first is what lets the icon calls below take effect; the finished icon
     * is then set explicitly.
     */
    public void updateCompleted(){
        switchProgressMode(false);
        resetDownloadIcon();
        resetDownloadIconState(true);
        setText(StringResources.getString2(R.string.be_saved));
    }

    /**
     * The unfinished icon is set, then replaced by the failure icon in the matching vertical or
     * card style.
     */
    public void updateFailed(){
        switchProgressMode(false);
        resetDownloadIcon();
        resetDownloadIconState(false);
        setText(StringResources.getString2(R.string.be_saved_failed_new));

        setImageResource(isVertical&&!isVerticalNewA ? R.drawable.ic_commentbar_downloadfail : R.mipmap.ic_card_downloadfail);
    }

    public void setOnDownloadFinishCallback(PostDownloadBtnProgressView.OnDownloadFinishCallback callback) {
    }

    public void setBaseHolder(BasePostViewHolder holder) {
        this.mHolder = holder;
    }
}
