/*
 * A feed-list widget that shows a post's first highlighted comment: avatar, nickname, text, like
 * control and optional media, which is a single image, a nine-grid of images or an inline video
 * player. setPostData is the entry point; it takes the first entry of godReviews and passes it to
 * setCommentData, which picks the media branch from the number and type of serverImages. For a
 * video it calls addVideoPlayer and then setVideoShow, which sizes a small preview and builds the
 * post bean used for downloads and play reports. A play click runs expandVideoView, which widens
 * the player with an animation and posts a HotCommentVideoExpandEvent so the list can scroll it
 * into view. The instance is registered on the default EventBus so that CommentLikeEvent updates
 * refresh the like control.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;


import org.greenrobot.eventbus.EventBus;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentContentController;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.PlayVideoActivity;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.CommentLikeHintView;
import cn.galbelor.zuiyouLite.widget.NickViewSimple;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.like.CommentLikeOnlyView;

import com.airbnb.lottie.LottieAnimationView;

import analytics.log.ErrorLogger;

import app.collections.CollectionUtils;

import app.download.FileDownloadManager;

import app.image3.ImageSources;

import app.messages.HotCommentVideoExpandEvent;
import app.messages.CommentLikeEvent;

import app.resource.StringResources;

import app.statustab.CommentGuide;

import screen.ScreenHelper;

import com.liulishuo.filedownloader.FileDownloader;

import playreport.PlayReportManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import media.VideoUrlUtils;

import util.AccountUtils;
import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;

import imagescale.ImageScaleType;

import app.mention.ReviewImageViewer;

public class PostHotCommentView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Full width of an expanded video, in pixels. For example, a 1080 px wide screen at density 3
     * gives 1080 - 162 = 918 px. getCommentMediaContainer and expandVideoView compare the
     * container width against this value to tell whether the video is already expanded.
     */
    static final int VIDEO_EXPAND_WIDTH = DensityUtils.getScreenWidth() - DensityUtils.dp2px(54);//视频放大后的宽度
    static final float WH_SCALE_LIMIT_16_9 = 1.778f;//宽高比限制
    static final float WH_SCALE_LIMIT_3_4 = 3.0f / 4;//宽高比限制
    static final float WH_SCALE_EXPAND_LIMIT_1_1 = 1.0f;//宽高比限制

    /**
     * Tags the log lines of this particular instance, since the class name is joined with this
     * object's hash code.
     */
    public String TAG = getClass().getName() + "_" + hashCode();
    //圆形可点击头像
    public AvatarView mUserAvatar;
    //热门评论文本
    public ExpandableTextView mTextComment;
    //热门精品图标
    public View mGodIcon, rootView;
    //喜欢组件
    private CommentLikeOnlyView commentLikeView;
    private CommentLikeHintView commentLikeHintView;
    //包含昵称，运营标志icon信息
    private NickViewSimple nickView;
    private ResizeMultiDrawViewNineGrid multiDrawView;
    private WebImageView singleImage;
    private ViewStub commentLikeHintViewStub;
    private LottieAnimationView likeAnimation;
    public CommentBean mCommentBean;//纯评论
    private PostDataBean mPostDataBean;//评论帖子
    /**
     * Built by setVideoShow from the video image and its comment. The play listener reads its
     * first image for play reports and for the download task, and both paths do nothing while it
     * is null or has no images.
     */
    private PostDataBean mFakePostBeanForDownload;
    private ImageView flagImage;
    //Gif和Gif mp4角标（联动flagImage显示隐藏）
    private AppCompatImageView gifMp4Btn;
    private AspectRatioFrameLayout videoContainer;
    private AppCompatTextView promptText;
    //视频插放，目前播放和展开是同一种状态
    private JZVideoPlayerStandard playerView;
    //视频展开动画中
    private boolean playerViewIsExpandingAnimation = false;
    //视频展开
    private boolean playerExpand = false;
    //视频播放监听
    private Jzvd.OnPlayClickListener mPlayerViewListener = new Jzvd.OnPlayClickListener() {
        @Override
        public void onClickPlayButton() {
            ErrorLogger.log(TAG, "onClickPlayButton");
        }

        @Override
        public void onClickVideoPlayButton() {
            ErrorLogger.log(TAG, "onClickVideoPlayButton");
        }

        @Override
        public void onPlayClick() {//点击视频播放时需要上报播放事件,并扩展视频
            // Expansion runs before the report, so the view widens even when there is no download
            // bean to report from.
            ErrorLogger.log(TAG, "onPlayClick");
            expandVideoView();//展开视频
            if (mFakePostBeanForDownload != null && mFakePostBeanForDownload.images != null && !CollectionUtils.isEmpty(mFakePostBeanForDownload.images)) {
                ServerImageBean imageBean = mFakePostBeanForDownload.images.get(0);

                // The report uses the id and duration of the first image's videoBean, with the
                // fixed source labels "index" and "review".
                PlayReportManager.PlayEvent playEvent = new PlayReportManager.PlayEvent(imageBean.id, mFakePostBeanForDownload, false, imageBean.videoBean.videoDur, "index" , "review");
                PlayReportManager.getInstance().report(playEvent);
            }
        }

        @Override
        public void onPauseClick() {
            ErrorLogger.log(TAG, "onPauseClick");
        }

        @Override
        public void onAutoComplete() {
        }

        @Override
        public void onDownload() {
            ErrorLogger.log(TAG, "onDownload");
            if (mFakePostBeanForDownload != null && mFakePostBeanForDownload.images != null && !CollectionUtils.isEmpty(mFakePostBeanForDownload.images)) {
                ServerImageBean imageBean = mFakePostBeanForDownload.images.get(0);
                // The task id comes from the watermarked URL, and the target file is the download
                // directory plus the video's thumbId plus ".mp4". Both must match the values
                // MediaDownloadUtil uses, or the status lookup will not find the task.
                final int downTaskId = FileDownloadManager.getVideoTaskId(imageBean.videoBean.urlWithWM);
                final String taskPath = AppStorage.getDownloadDir() + imageBean.videoBean.thumbId + ".mp4";
                // A status of -3 is treated as already downloaded: the code shows a toast and
                // returns before queuing a new download.
                int count = FileDownloader.getImpl().getStatus(downTaskId, taskPath);
                //任务已经存在了
                if (count == -3) {
                    ToastUtils.show(StringResources.getString2(R.string.downloaded));
                    return;
                }

                // The cast needs the view's context to be an Activity, and the success toast is
                // shown as soon as the task is handed off.
                MediaDownloadUtil.downloadWithoutDialogDefault((Activity) rootView.getContext(), mFakePostBeanForDownload, null, true);
                ToastUtils.show(StringResources.getString2(R.string.downloading_task_be_added));
            }
        }
    };
    //所在列表位置
    private int holderPosition = -1;

    public PostHotCommentView(Context context) {
        this(context, null);
    }

    public PostHotCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostHotCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the layout is inflated and every child reference is
        // set before any bind method can run.
        initView();
    }

    private void initView() {
        // Registered at construction and again on attach; onDetachedFromWindow unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Inflating with this view as the root attaches the layout's views directly to this
        // ConstraintLayout. rootView therefore refers to this same view, which is why rootView and
        // this are both used for visibility.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_post_hot_comment_view_new, this);

        mUserAvatar = rootView.findViewById(R.id.god_comment_avatar);
        mTextComment = rootView.findViewById(R.id.comment_content);
        mGodIcon = rootView.findViewById(R.id.god_comment_icon);
        nickView = rootView.findViewById(R.id.nick);
        mUserAvatar.setOnClickListener(this);
        commentLikeView = rootView.findViewById(R.id.like_view);
        multiDrawView = rootView.findViewById(R.id.multi_image);
        singleImage = rootView.findViewById(R.id.single_image);
        gifMp4Btn = rootView.findViewById(R.id.picture_item_is_video);
        flagImage = rootView.findViewById(R.id.long_pic_icon);
        commentLikeHintViewStub = rootView.findViewById(R.id.like_animation_guide_stub);
        likeAnimation = rootView.findViewById(R.id.like_animation);

        videoContainer = rootView.findViewById(R.id.hot_comment_video_container);
        promptText = rootView.findViewById(R.id.prompt_text);
    }

    /**
     * 评论组件数据绑定
     */
    private void initGodComment(CommentBean commentBean) {
        // If the avatar id is zero or negative, the default drawable is shown and setAvatar is
        // skipped. Any exception while binding is printed and swallowed, so a bad comment leaves
        // the avatar and text only partly bound instead of crashing the list.
        try {
            //头像等级
            if (commentBean.avatarId <= 0) {//无头像， 不绑定头像等级
                mUserAvatar.getAvatar().setImageResource(R.mipmap.default_image_avatar);
            } else {
                mUserAvatar.setAvatar(commentBean);
            }
            //热评内容
            mTextComment.setContent(commentBean.getReviewContent().toString());
            mTextComment.setVisibility(TextUtils.isEmpty(commentBean.getReviewContent()) ? GONE : VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增视频播放控件
     */
    private void addVideoPlayer() {
        // Reuses a player already in the container, such as one left from an earlier bind of this
        // recycled view. If there are several, the last one found wins. A new player and its
        // listeners are created only when none is present.
        boolean needToAddVideoPlayer = true;
        for (int i = 0; i < videoContainer.getChildCount(); i++) {
            if (videoContainer.getChildAt(i) instanceof JZVideoPlayerStandard) {
                playerView = (JZVideoPlayerStandard) videoContainer.getChildAt(i);
                needToAddVideoPlayer = false;
            }
        }

        //容器内还没有播放器时，初始化点赞动画并新建播放器
        if (needToAddVideoPlayer) {
            // The like animation plays the bundled "like/like_hand.json". Its update listener
            // hides and cancels the animation once the animated fraction reaches 1, so each
            // double-tap shows it exactly once.
            likeAnimation.setAnimation("like/like_hand.json");
            likeAnimation.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            likeAnimation.addAnimatorUpdateListener(animation -> {
                if (animation.getAnimatedFraction() == 1.0f) {
                    likeAnimation.setVisibility(GONE);
                    likeAnimation.cancelAnimation();
                }
            });
            likeAnimation.setVisibility(GONE);
            playerView = new JZVideoPlayerStandard(getContext());
            // A double-tap first dismisses a like hint that is playing. Otherwise it acts only
            // while the video is expanded: it likes the comment if it is not already liked, and
            // replays the hand animation either way.
            playerView.setOnDoubleClickListener(() -> {
                if (commentLikeHintView != null && commentLikeHintView.isPlaying()) {
                    commentLikeHintView.hide();
                    return;
                }

                if (playerExpand && likeAnimation != null) {
                    if (commentLikeHintView != null && commentLikeHintView.isPlaying()) {
                        return;
                    }
                    if (likeAnimation.isAnimating()) likeAnimation.cancelAnimation();
                    // 双击只做点赞，不取消点赞
                    if (mCommentBean.liked == 0) commentLikeView.likeWithLoginCheck(mCommentBean);
                    // The animation is shown even when the comment was already liked, so a
                    // double-tap always gives visual feedback.
                    likeAnimation.setVisibility(VISIBLE);
                    likeAnimation.playAnimation();
                }
            });

            playerView.setOnDurationListener(new JZVideoPlayerStandard.OnDurationListener() {
                @Override
                public void onProgress(int percent, long duration, long position) {
                    // Runs on every progress update, so the hint can be requested again on later
                    // updates. For example, at 95 percent of a 20 s clip or once the position
                    // reaches the duration, the check passes, as long as
                    // HintShowChecker.shouldShow agrees.
                    if (percent >= 95 || position >= duration) {// 进度大于等于95%或播放结束时，展示点赞引导
                        if (CommentLikeHintView.HintShowChecker.shouldShow()) {
                            // Skips the hint while the double-tap like animation is still running,
                            // so the two never overlap.
                            if (likeAnimation.isAnimating()) return;
                            // A ViewStub can be inflated only once, so the inflated hint view is
                            // kept and reused on later progress callbacks.
                            if (commentLikeHintView == null) {
                                commentLikeHintView = (CommentLikeHintView) commentLikeHintViewStub.inflate();
                            }
                            // While the hint is up, a single tap on the player hides it.
                            playerView.setOnSingleClickListener(() -> {
                                hideLikeHint();
                            });
                            commentLikeHintView.show();
                            // 已经提示过了。至于点没点视频区域，那是后话
                            AppStorage.getCommonPrefs().edit().putBoolean("comment_like_hint", true).apply();
                        }
                    }
                }

                public final void hideLikeHint() {
                    if (commentLikeHintView != null && commentLikeHintView.isPlaying())
                        commentLikeHintView.hide();
                }
            });

            FrameLayout.LayoutParams vpLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Adding at index 0 puts the player first in the container's children, so views
            // already in the container draw above it.
            videoContainer.addView(playerView, 0, vpLp);
        }

        // The info layout of a reused player is synced to the current expanded state. The state is
        // false right after setHideVideoView during a bind.
        if (getCommentMediaExpand()){
            playerView.videoInfoLayout.setVisibility(View.VISIBLE);
        } else {
            playerView.videoInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 移除视频播放
     */
    private void removeVideoPlayer() {
        // Clearing playerView makes the next video bind create a fresh player through
        // addVideoPlayer.
        if (playerView != null) videoContainer.removeView(playerView);
        playerView = null;
    }

    /**
     * 数据绑定
     */
    private void setCommentData(final CommentBean bean) {
        // Any exception during binding is printed and swallowed, so the view may be left partly
        // bound.
        try {
            // A null comment hides the root, drops the player and clears mCommentBean, so the next
            // non-null comment is always bound in full.
            if (bean == null) {
                //没有评论数据时，显示为空
                rootView.setVisibility(View.GONE);
                removeVideoPlayer();
                mCommentBean = null;
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            // The early return relies on CommentBean.equals. An equal comment keeps the existing
            // bindings, media and player state included, but the view is still made visible above.
            if (mCommentBean != null && mCommentBean.equals(bean)) {//评论数据未发生变化，不再刷新此处
                return;
            }
            mCommentBean = bean;
            rootView.setVisibility(View.VISIBLE);

            // Order matters here: the text, badge, like view and nick are bound first. Then the
            // video is reset and all image views are hidden before a media branch is picked, so
            // nothing from a previous comment stays visible.
            initGodComment(bean);

            mGodIcon.setVisibility(bean.isGodComment() ? View.VISIBLE : View.GONE);

            commentLikeView.bindComment(bean, "index");

            nickView.setNick(bean.getOwner());

            setHideVideoView();

            multiDrawView.setVisibility(View.GONE);
            setSingleImageVisibility(View.GONE);
            // Exactly one image goes to the video or single-image path. Any other size, including
            // an empty list, goes to the nine-grid path. A null list removes only the player.
            if (bean.serverImages != null) {
                if (bean.serverImages.size() == 1) {
                    multiDrawView.setVisibility(View.GONE);
                    setSingleImageVisibility(View.GONE);
                    flagImage.setVisibility(View.GONE);
                    gifMp4Btn.setVisibility(View.GONE);

                    // The first and only image decides the path: a video gets a player, anything
                    // else gets the single-image view.
                    final ServerImageBean image = bean.serverImages.get(0);
                    if (image.imageIsVideo()) {
                        addVideoPlayer();
                        setVideoShow(bean);
                    } else {
                        //非视频需要隐藏视频和播放控件
                        removeVideoPlayer();

                        setSingleImageVisibility(View.VISIBLE);
                        // The ratio defaults to 1 when either dimension is missing. For example,
                        // 500 x 2500 gives 0.2, which is below the 0.25 long-image threshold used
                        // below.
                        float w_h_ratio = 1f;
                        if (image.height > 0 && image.width > 0) {
                            w_h_ratio = image.width * 1.0f / image.height;
                        }
                        singleImage.setWebImage(ImageSources.createImageSource(image.id, image, 0));
                        singleImage.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // When the comment carries commentVideos, the tap opens
                                // PlayVideoActivity with the view's window bounds. Otherwise it
                                // opens the regular review image preview.
                                if (bean != null && bean.commentVideos != null) {
                                    Rect bounds = new Rect();
                                    int[] location = new int[2];
                                    view.getLocationInWindow(location);
                                    bounds.left = location[0];
                                    bounds.top = location[1];
                                    bounds.right = bounds.left + view.getWidth();
                                    bounds.bottom = bounds.top + view.getHeight();
                                    Rect showRect = new Rect(bounds);

                                    //修正rect从window左上角开始的问题问题
                                    Window window = ((Activity) view.getContext()).getWindow();
                                    // On a notched window, the notch height is subtracted from the
                                    // top of the bounds passed to the player, so the rect is not
                                    // measured from the window's top-left corner. Without a notch
                                    // the offset is 0.
                                    int statusBarHeight = (ScreenHelper.getInstance()
                                            .hasNotch(window)) ? ScreenHelper.getInstance().getNotchRect(window).height() : 0;
                                    showRect.top -= statusBarHeight;

                                    ImageViewInfo imageViewInfo = new ImageViewInfo(image, showRect, "review");

                                    PlayVideoActivity.open((Activity) rootView.getContext(), bean, imageViewInfo);
                                } else {
                                    ReviewImageViewer.openReviewImagePreview(view, bean, image, "index");
                                }
                            }
                        });
                        // GIF and GIF-mp4 images get the gif badge, and images with a
                        // width-to-height ratio below 0.25 get the long-image badge. Both are
                        // cropped from the top-left focus point (0,0) so the start of the image
                        // shows. All other images use center crop with no badge.
                        if (image.imageIsGif() || image.imageIsGifMp4()) {
                            flagImage.setVisibility(View.VISIBLE);
                            gifMp4Btn.setVisibility(View.GONE);
                            singleImage.getHierarchy().setActualImageScaleType(ImageScaleType.FOCUS_CROP);
                            singleImage.getHierarchy().setActualImageFocusPoint(new PointF(0f, 0f));
                            flagImage.setImageResource(R.mipmap.icon_image_gif);
                        } else if (w_h_ratio < 0.25f) {//长图
                            flagImage.setVisibility(View.VISIBLE);
                            gifMp4Btn.setVisibility(View.GONE);
                            singleImage.getHierarchy().setActualImageScaleType(ImageScaleType.FOCUS_CROP);//从头部开始显示
                            singleImage.getHierarchy().setActualImageFocusPoint(new PointF(0f, 0f));
                            flagImage.setImageResource(R.mipmap.icon_image_piiic);
                        } else {
                            flagImage.setVisibility(View.GONE);
                            gifMp4Btn.setVisibility(View.GONE);
                            singleImage.getHierarchy().setActualImageScaleType(ImageScaleType.CENTER_CROP);
                        }
                    }
                } else {
                    // The nine-grid uses three columns and receives the whole serverImages list.
                    // The single-image view and its badges are hidden in this branch.
                    removeVideoPlayer();

                    setSingleImageVisibility(View.GONE);
                    multiDrawView.setVisibility(View.VISIBLE);
                    multiDrawView.setFromFeed(true);
                    multiDrawView.setImages(bean.serverImages, true);
                    multiDrawView.setColumnCount(3);
                    multiDrawView.setOnItemClickListener(new ResizeMultiDrawViewNineGrid.ItemClickListener() {
                        @Override
                        public void onItemClick(int index, Rect imageBounds) {
                            // The grid's and the root's visible rects are taken at click time, so
                            // each cell's bounds can be shifted from grid-local coordinates into
                            // screen coordinates for the preview's open animation.
                            Rect multiDrawViewGlobalVisibleRect = new Rect();
                            multiDrawView.getGlobalVisibleRect(multiDrawViewGlobalVisibleRect);
                            Rect rootViewGlobalVisibleRect = new Rect();
                            rootView.getGlobalVisibleRect(rootViewGlobalVisibleRect);

                            List<ImageViewInfo> intentImagePathList = new ArrayList<>();
                            for (int i = 0; i < bean.serverImages.size(); i++) {
                                Rect rect = multiDrawView.getImageBounds(i);
                                Rect shownImageBounds = new Rect(rect);
                                // Each cell's local bounds are shifted by the grid's visible left
                                // and top. For example, cell (0,0,300,300) in a grid whose visible
                                // rect starts at (40,800) becomes (40,800,340,1100). When the
                                // grid's visible top equals the root's visible top, the grid's
                                // on-screen y is used instead.
                                int diff = multiDrawViewGlobalVisibleRect.top;
                                if (diff == rootViewGlobalVisibleRect.top) {
                                    int[] location = new int[2];
                                    multiDrawView.getLocationOnScreen(location);
                                    diff = location[1];
                                }
                                shownImageBounds.top += diff;
                                shownImageBounds.bottom += diff;
                                shownImageBounds.left += multiDrawViewGlobalVisibleRect.left;
                                shownImageBounds.right += multiDrawViewGlobalVisibleRect.left;
                                ImageViewInfo imageViewInfo = new ImageViewInfo(bean.serverImages.get(i), shownImageBounds, "review");
                                imageViewInfo.setPostId(bean.commentId);
                                imageViewInfo.setOwnerType(1);
                                intentImagePathList.add(imageViewInfo);
                            }

                            // The gif flag, the position and the image id all come from the tapped
                            // index. The preview is opened with every image so the user can page
                            // between them, starting at that index.
                            final boolean isGif = bean.serverImages.get(index).imageIsGif() || bean.serverImages.get(index).imageIsGifMp4();
                            // The cast needs the context to be an AppCompatActivity.
                            GPreviewBuilder.create((AppCompatActivity) rootView.getContext())
                                    .setImagePaths(intentImagePathList)
                                    .setPosition(index)
                                    .setSingleFling(true)
                                    .setDrag(true)
                                    .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                                    .setCommentBean(bean)
                                    .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                                    .startAndTrack(bean.serverImages.get(index).id, 0, bean.commentId, 0, bean.serverImages.size(), "index", "review", isGif);
                        }

                        @Override
                        public void onItemLongClick() {

                        }
                    });
                }
            } else {
                removeVideoPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏视频
     */
    private void setHideVideoView() {
        // Resets the expanded flag along with hiding the video, so a new bind always starts
        // collapsed.
        playerExpand = false;
        videoContainer.setVisibility(GONE);
    }

    /**
     * 设置图片显示
     */
    private void setSingleImageVisibility(int visibility) {
        // The two badges follow the image's visibility here. The single-image branch then sets
        // them again for each image type.
        singleImage.setVisibility(visibility);
        flagImage.setVisibility(visibility);
        gifMp4Btn.setVisibility(visibility);
    }

    public View getCommentMediaContainer() {
        // Returns the video container only while it is visible and either at the expanded width or
        // flagged as expanded. Otherwise, including while collapsed or while showing images, it
        // returns null.
        if (videoContainer.getVisibility() == View.VISIBLE) {
            if (videoContainer.getLayoutParams().width == VIDEO_EXPAND_WIDTH
                    || playerExpand) {
                return videoContainer;
            }
            return null;
        } else {
            return null;
        }
    }

    public boolean getCommentMediaExpand() {
        return playerExpand;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.god_comment_avatar: {
                // Opens the profile only when a comment is bound and the view sits in an Activity
                // context.
                if (mCommentBean != null && rootView != null && rootView.getContext() instanceof Activity) {
                    MemberProfileActivity.open(rootView.getContext(), mCommentBean.mid);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops like events while the view is off screen. onAttachedToWindow
        // registers it again if needed when the view returns.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLikeStateChange(CommentLikeEvent likeStateEvent) {
        try {
            // Only the post's godReviews are searched, so events for other comments are ignored. A
            // missing post or an empty list returns at once.
            if (mPostDataBean == null || CollectionUtils.isEmpty(mPostDataBean.godReviews))
                return;
            List<CommentBean> commentBeanList = mPostDataBean.godReviews;
            for (int i = 0; i < commentBeanList.size(); i++) {
                CommentBean bean = commentBeanList.get(i);
                if (bean == null) continue;
                // A match needs the same postId and commentId and must not be a quick comment. The
                // counts and the liked state are copied into the bean in place.
                if (bean.postId == likeStateEvent.postId && bean.commentId == likeStateEvent.commentId && !bean.isQuickComment) {
                    bean.upCount = likeStateEvent.likeCount;
                    bean.downCount = likeStateEvent.dislikeCount;
                    bean.liked = likeStateEvent.liked;
                    // Only the first highlighted comment is displayed, since setPostData binds
                    // index 0, so only a change at that index redraws the like view.
                    if (i == 0){
                        rebindComment();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void rebindComment() {
        // Rebinds only the like control from mCommentBean; the text, media and player are left as
        // they are.
        if (mCommentBean != null) {
            if (commentLikeView != null) commentLikeView.bindComment(mCommentBean, "index");
        }
    }

    public void setPostData(PostDataBean postBean, int holderPosition) {
        // The position is stored before the empty check, so the player and any expand events use
        // the latest list position.
        this.holderPosition = holderPosition;
        // With no post or no highlighted comments, this whole view is hidden, the player is
        // removed and the bound comment is cleared.
        if (postBean == null || CollectionUtils.isEmpty(postBean.godReviews)) {
            setVisibility(GONE);
            removeVideoPlayer();
            mCommentBean = null;
            return;
        }
        mPostDataBean = postBean;
        CommentBean bean = mPostDataBean.godReviews.get(0);
        if (bean != null) {
            // The first comment takes the post's topic id before it is bound.
            bean.topicId = mPostDataBean.getTopicId();
        }
        setCommentData(bean);
        // The prompt line shows only when the comment guide allows it and the post's promptText is
        // not empty by AccountUtils.isEmpty; otherwise it is hidden.
        if (CommentGuide.shouldShowGuide() && !AccountUtils.isEmpty(postBean.promptText)) {
            promptText.setVisibility(VISIBLE);
            promptText.setText(postBean.promptText);
        } else {
            promptText.setVisibility(GONE);
        }
    }

    /**
     * 显示视频
     */
    public void setVideoShow(CommentBean bean) {
        // The container stays hidden unless every check below passes and sizing finishes. Callers
        // must run addVideoPlayer first, since playerView is used further down.
        videoContainer.setVisibility(View.GONE);
        if (bean != null && !CollectionUtils.isEmpty(bean.serverImages)) {
            ServerImageBean imageBean = bean.serverImages.get(0);
            if (imageBean == null || !imageBean.imageIsVideo()) {
                return;
            }

            // The video data is looked up in commentVideos by the image id as a string. Without a
            // matching entry the method returns and the container stays hidden.
            imageBean.videoBean = bean.commentVideos.get(String.valueOf(imageBean.id));
            if (imageBean.videoBean == null) return;

            boolean ratioExpand = false;
            //没有封面图时，使用图片地址作为首帧图
            String thumbImageUrl = (imageBean.videoBean.coverUrls == null || imageBean.videoBean.coverUrls.isEmpty())
                    ? ImageSources.createImageSource(imageBean.id, imageBean, 0).getUrl()
                    : imageBean.videoBean.coverUrls.get(0);
            // Adding 1 to each side avoids dividing by zero. For example, 0 x 0 gives 1.0, and 720
            // x 1280 gives 721 / 1281 ≈ 0.563.
            float w_h_ratio = (imageBean.width + 1) * 1.0f / (imageBean.height + 1);

            // The base width is 96dp. A ratio below 3:4, such as 0.563, is shown at 3:4 and marked
            // ratioExpand. From 3:4 up to 1 the real ratio is kept at 96dp. From 1 up to 16:9 the
            // width is scaled by the ratio, so 1.5 gives 144dp. A ratio of 16:9 or more is capped
            // at 1.778 and widened by that factor.
            int videoWidth = DensityUtils.dp2px(96);
            if (w_h_ratio < WH_SCALE_LIMIT_3_4) {//宽高比小于3:4 缩放
                videoContainer.setAspectRatio(WH_SCALE_LIMIT_3_4);
                ratioExpand = true;
            } else if (w_h_ratio < WH_SCALE_EXPAND_LIMIT_1_1) {//宽高比大于3：4 不缩放
                videoContainer.setAspectRatio(w_h_ratio);
            } else if (w_h_ratio >= WH_SCALE_EXPAND_LIMIT_1_1 && w_h_ratio < WH_SCALE_LIMIT_16_9) {
                videoContainer.setAspectRatio(w_h_ratio);
                videoWidth = (int) (w_h_ratio * videoWidth);
            } else {//宽高比大于等于16：9 缩放
                ratioExpand = true;
                videoContainer.setAspectRatio(WH_SCALE_LIMIT_16_9);
                videoWidth = (int) (WH_SCALE_LIMIT_16_9 * videoWidth);
            }

            // Only the width is set here. The container's aspect ratio, set above, decides the
            // height.
            videoContainer.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams videoLp = videoContainer.getLayoutParams();
            videoLp.width = videoWidth;
            videoContainer.setLayoutParams(videoLp);

            // bindVideo gets false as its last argument here, and true from expandVideoView.
            playerExpand = false;//默认关闭展开状态
            playerView.bindVideo(imageBean.videoBean.playCount,
                    imageBean.danmuCount,
                    imageBean.videoBean.videoDur,
                    thumbImageUrl,
                    ratioExpand,
                    imageBean.id,
                    holderPosition,
                    false);

            // Passing the shared listener lets a play tap on this player trigger expandVideoView
            // and the play report.
            playerView.setOnPlayClickListener(mPlayerViewListener);

            LinkedHashMap<String, String> urlLinkedHashMap = VideoUrlUtils.getVideoUrlMap(imageBean, null);

            // The player takes a map of URLs built from the image; the original video size is then
            // passed to the player.
            playerView.setUp(urlLinkedHashMap, 1, "");
            // 设置视频原始宽高，区分横竖版
            playerView.setOriginVideoSize(imageBean.width, imageBean.height);
            playerView.setStartButtonSize(DensityUtils.dp2px(30));

            //供下载使用
            mFakePostBeanForDownload = CommentContentController.buildPostData(imageBean, bean);
        }
    }

    /**
     * 扩展视频动画
     */
    private void expandVideoView() {
        // The user-started flag and the expanded flag are set even when the animation is skipped
        // below, so a repeated tap still counts as a user start.
        JZMediaManager.setUserStarted(true);
        playerExpand = true;
        // A tap during the running 300 ms animation returns here, so no second animator is started
        // on the same container.
        if (playerViewIsExpandingAnimation) return;
        ViewGroup.LayoutParams videoLp = videoContainer.getLayoutParams();
        // An existing width at or beyond the full width means the view is already expanded.
        // playerExpand and JZMediaManager.setUserStarted are still set above this return, so a repeat click keeps the
        // expanded state.
        if (videoLp == null || videoLp.width >= VIDEO_EXPAND_WIDTH) {
            return;
        }
        playerView.setStartButtonSize(DensityUtils.dp2px(45));
        playerViewIsExpandingAnimation = true;

        // Reads the first image of the bound comment, so this needs a comment whose first image
        // already has a videoBean from setVideoShow.
        ServerImageBean imageBean = mCommentBean.serverImages.get(0);

        boolean ratioExpand = false;
        //没有封面图时，使用图片地址作为首帧图
        String thumbImageUrl = (imageBean.videoBean.coverUrls == null || imageBean.videoBean.coverUrls.isEmpty())
                ? ImageSources.createImageSource(imageBean.id, imageBean, 0).getUrl()
                : imageBean.videoBean.coverUrls.get(0);
        // When expanded, any ratio below 1 is shown square and any ratio of 16:9 or more is capped
        // at 1.778; both set ratioExpand. Ratios in between are kept, so 1280 x 720 gives 1281 /
        // 721 ≈ 1.777 unchanged.
        float w_h_ratio = (imageBean.width + 1) * 1.0f / (imageBean.height + 1);
        if (w_h_ratio < WH_SCALE_EXPAND_LIMIT_1_1) {//宽高比小于1:1 放大
            ratioExpand = true;
            w_h_ratio = WH_SCALE_EXPAND_LIMIT_1_1;
        } else if (w_h_ratio >= WH_SCALE_EXPAND_LIMIT_1_1 && w_h_ratio < WH_SCALE_LIMIT_16_9) {//大于等于1:1 不放大
        } else {//大于16:9 放大
            ratioExpand = true;
            w_h_ratio = WH_SCALE_LIMIT_16_9;
        }
        //设置放大后的比例
        videoContainer.setAspectRatio(w_h_ratio);
        playerView.bindVideo(imageBean.videoBean.playCount,
                imageBean.danmuCount,
                imageBean.videoBean.videoDur,
                thumbImageUrl,
                ratioExpand,
                imageBean.id,
                holderPosition,
                true);
        // The final ratio is copied into a final local so the posted runnable can compute the
        // expanded height.
        final float finalVideoHW = w_h_ratio;

        //处理播放器是否在top，如果越界到top、toolbar则自动到屏幕可见区域。
        playerView.post(() -> {
            // Runs after layout and uses the target height, expanded width divided by ratio, not
            // the current height. For example, 918 / 1.0 gives 918 px.
            int videoHeight = (int) (VIDEO_EXPAND_WIDTH / finalVideoHW);
            int[] locations = new int[2];
            videoContainer.getLocationOnScreen(locations);
            int videoTop = locations[1];
            int videoBottom = videoTop + videoHeight;
            // If the top sits above 100dp, the event carries minus the gap; a top of 50 px against
            // 300 px gives -250. If the bottom passes the screen height minus 120dp, the event
            // carries the overshoot; a 2340 px screen with a limit of 1980 and a bottom of 2100
            // gives 120.
            if (videoTop < DensityUtils.dp2px(100)) {
                int offset = DensityUtils.dp2px(100) - videoTop;
                EventBus.getDefault().post(new HotCommentVideoExpandEvent(holderPosition, -offset));
            } else if (videoBottom > DensityUtils.getScreenHeight() - DensityUtils.dp2px(120)) {
                int offset = DensityUtils.getScreenHeight() - DensityUtils.dp2px(120) - videoBottom;
                EventBus.getDefault().post(new HotCommentVideoExpandEvent(holderPosition, -offset));
            }
        });

        // Animates the width from its current value to the expanded width over 300 ms, linearly.
        // The aspect-ratio container then derives the height from the new width.
        ValueAnimator animator = ValueAnimator.ofInt(videoLp.width, VIDEO_EXPAND_WIDTH);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                       @Override
                                       public void onAnimationUpdate(ValueAnimator animation) {
                                           int value = (int) (animation.getAnimatedValue());
                                           ViewGroup.LayoutParams videoLp = videoContainer.getLayoutParams();
                                           videoLp.width = value;
                                           videoContainer.setLayoutParams(videoLp);
                                           // The animating flag is cleared only when the last
                                           // value exactly equals the target width.
                                           if (value == VIDEO_EXPAND_WIDTH) {
                                               playerViewIsExpandingAnimation = false;
                                           }
                                       }
                                   }
        );
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
        animator.start();


    }

    /**
     * 暂停视频播放
     */
    public void stopVideoPlay() {
        // Acts only while expanded and when playerView equals JZVideoPlayerManager.getCurrentJzvd().
        if (getCommentMediaExpand() && playerView != null && playerView.equals(JZVideoPlayerManager.getCurrentJzvd())) {
            // Ends playback through the library's player manager rather than on this view's player
            // alone.
            JZVideoPlayerManager.completeAll();
        }
    }
}
