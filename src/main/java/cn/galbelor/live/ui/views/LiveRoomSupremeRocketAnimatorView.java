/*
 * Plays a one-shot SVGA animation over the whole view and fades a user's avatar in and out at a
 * fixed spot inside it. prepare starts a download of the animation file, the download callback
 * stores the local path, and playSupremeRocketSvga does nothing until that path is set. The first
 * play decodes the file and caches the parsed entity behind a SoftReference; later plays reuse it
 * unless it has been reclaimed. Measurement and layout scale the avatar's size and top from a
 * reference frame 854 units tall.
 */
package cn.galbelor.live.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import common.live.core.bridge.AppBridge;
import common.live.core.bridge.ApiClient;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * 最上层的svga播放view
 */
public class LiveRoomSupremeRocketAnimatorView extends ViewGroup implements AppBridge.DownloadCallback {
    /**
     * Remote source of the animation; prepare passes it to the downloader together with a fixed
     * local file name.
     */
    private static final String kSvgaFileUri = "http://static.media.example/live/gift/82a4d0_live_supreme_exchange.svga";

    private SVGAImageView svgaSupremePlayer;
    private SimpleDraweeView userAvatar;

    /**
     * Stays null until a successful download callback; while it is null, play requests are
     * dropped.
     */
    private String svgaFilePath = null;
    /**
     * The soft reference lets the decoded animation be reclaimed under memory pressure; a cleared
     * reference makes the next play decode the file again.
     */
    private SoftReference<SVGAVideoEntity> svgaVideoEntity = null;
    /**
     * Created on the first avatar animation and restarted on later plays.
     */
    private ValueAnimator animator;

    public LiveRoomSupremeRocketAnimatorView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomSupremeRocketAnimatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomSupremeRocketAnimatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        svgaSupremePlayer = new SVGAImageView(context);
        userAvatar = new SimpleDraweeView(context);
        // The avatar starts fully transparent; only the fade animator makes it visible.
        userAvatar.setAlpha(0f);

        // The avatar is added first, so the SVGA player is drawn on top of it.
        addView(userAvatar);
        addView(svgaSupremePlayer);

        svgaSupremePlayer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A single loop, so each start plays the animation once.
        svgaSupremePlayer.setLoops(1);

        svgaSupremePlayer.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    /**
     * Sets the entity, binds the avatar image, and starts the SVGA playback and the avatar fade
     * together.
     */
    private void startAniImp(LiveUserSimpleInfo userSimpleInfo, SVGAVideoEntity videoEntity) {
        svgaSupremePlayer.setVideoItem(videoEntity);
        userAvatar.setImageURI(userSimpleInfo.getAvatar());
        svgaSupremePlayer.startAnimation();

        startAvatarAnimation();
    }

    private void startAvatarAnimation() {
        if (animator == null) {
            // The animated value tracks elapsed milliseconds over 1450 ms: fade in over 0–100,
            // hold opaque until 1400, fade out over the last 50. For example, at 40 the alpha is
            // 0.4.
            animator = ValueAnimator.ofInt(0, 1450);
            animator.setDuration(1450);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int time = (int) animation.getAnimatedValue();

                    if (time <= 100) {
                        userAvatar.setAlpha(time / 100f);
                    } else if (time <= 1400) {

                    } else {
                        // For example, a value of 1425 becomes 25 here, giving an alpha of (50 -
                        // 25) / 50 = 0.5.
                        time -= 1400;

                        if (time >= 0 && time <= 50) {
                            userAvatar.setAlpha((50f - time) / 50f);
                        }
                    }

                }
            });
        }

        animator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The player gets the parent's specs unchanged and is laid out over the full bounds.
        svgaSupremePlayer.measure(widthMeasureSpec, heightMeasureSpec);

        int avatarHeight = height;
        float itemHeight = 854f;
        float itemAvatarHeight = 92f;

        // The avatar's side is 92/854 of this view's height: a view 1708 px tall gives 184 px.
        avatarHeight = (int) (avatarHeight / itemHeight * itemAvatarHeight);

        // The same exact spec for both dimensions keeps the avatar square; onLayout relies on this
        // by using its measured width as its height.
        int specAvatar = MeasureSpec.makeMeasureSpec(avatarHeight, MeasureSpec.EXACTLY);
        userAvatar.measure(specAvatar, specAvatar);

        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;

        svgaSupremePlayer.layout(0, 0, width, height);

        float itemHeight = 854f;
        float itemAvatarLayoutY = 612f;

        int avatarWidth = userAvatar.getMeasuredWidth();
        // The top sits at 612/854 of the height, so a view 1708 px tall puts it at 1224 px; the
        // left edge centres the avatar horizontally.
        int avatarTop = (int) (height * (itemAvatarLayoutY / itemHeight));
        int avatarLeft = (width - avatarWidth) / 2;

        userAvatar.layout(avatarLeft, avatarTop, avatarLeft + avatarWidth, avatarTop + avatarWidth);
    }

    public void prepare() {
        // Completion arrives through onLiveFileDownloadFinished on this view.
        ApiClient.getInstance().downloadLiveFile(kSvgaFileUri, "82a4d0_live_supreme_exchange.svga", this);
    }

    public void playSupremeRocketSvga(LiveUserSimpleInfo userSimpleInfo) {

        if (svgaFilePath == null) {
            return;
        }

        // Reuse the cached entity while the soft reference still holds it, skipping file decoding.
        if (svgaVideoEntity != null && svgaVideoEntity.get() != null) {
            startAniImp(userSimpleInfo, svgaVideoEntity.get());
            return;
        }

        SVGAParser parser = new SVGAParser(getContext());

        try {
            InputStream inputStream = new FileInputStream(svgaFilePath);

            // onComplete caches the decoded entity and then starts playback with the same user
            // info captured from this call.
            parser.decodeFromInputStream(inputStream, svgaFilePath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {

                    LiveRoomSupremeRocketAnimatorView.this.svgaVideoEntity = new SoftReference<>(svgaVideoEntity);

                    startAniImp(userSimpleInfo, svgaVideoEntity);
                }

                @Override
                public void onError() {
                }
            }, true);

        } catch (Exception e) {
            // Failures in opening or decoding the file are reported to the API client and printed,
            // and nothing is played.
            ApiClient.getInstance().reportException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onLiveFileDownloadFinished(boolean success, String liveKey, String path) {
        // A failed download leaves any earlier path in place.
        if (!success) {
            return;
        }
        svgaFilePath = path;
    }
}
