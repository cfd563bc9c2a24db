/*
 * A Jzvd-based video player view that binds its layout's views, sends clicks and touches to player
 * actions, and turns each player state callback into a set of control visibilities. Each onState
 * override calls super and then an update method that switches on currentScreen and passes seven
 * visibilities to setControlsVisibility; most branches then call updateControlsForState to fix the
 * start button and replay layout. Taps on the video go through 300 ms delayed runnables on
 * main-looper handlers, so a second tap within 300 ms cancels the pending action. Control
 * auto-hide uses the static hideTimer with HideControlsTask, and the video-info overlay uses a
 * runnable posted to JZMediaManager's main handler. Mute state lives in JZMediaManager, and the
 * mute buttons are re-synced from it.
 */
package cn.galbelor.zuiyouLite.ui.preview;

import app.image.ImageLoadBuilder;

import analytics.log.ErrorLogger;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInPreview;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

import sg.selsavik.R;

import util.ColorUtils;
import util.DurationFormatter;
import util.NetworkUtils;
import util.ToastUtils;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.drawee.controller.AbstractDraweeController;

public class FullScreenPlayer extends cn.jzvd.Jzvd {
    /**
     * Set when onStatePlaying posts its 2300 ms deferred playing-UI update, so further playing
     * callbacks in that window post nothing more; the posted runnable clears it.
     */
    public boolean controlsHidePending = false;
    public TextView currentTimeText, durationText;
    /**
     * Set by onStopTrackingTouch in state 3. The screen 2 and screen 0/1 branches of
     * updatePlayingUi use it to call showControlsTemporarily once and then clear it.
     */
    public boolean pendingSeekReveal = false;
    public ImageView durationTipImage;
    public ProgressBar durationProgress;
    /**
     * Created lazily on first use by showProgressDialog through createDialog, then reused;
     * volumeDialog and brightnessDialog below follow the same pattern.
     */
    public Dialog progressDialog;
    public Dialog volumeDialog;
    public ProgressBar volumeProgress;
    public TextView volumeText;
    public ImageView volumeTipImage;
    public Dialog brightnessDialog;
    public ProgressBar brightnessProgress;
    public TextView brightnessText;
    public LinearLayout videoInfoLayout;
    public TextView playCountView;
    public TextView durationView;
    public SimpleDraweeView thumbBackView;
    public SimpleDraweeView thumbImageView;
    public ImageView backButton;
    public ImageView backTinyButton;
    public ProgressBar loadingProgressBar;
    public TextView titleTextView;
    public TextView currentTimeTextView;
    public TextView retryButton;
    public LinearLayout retryLayout;
    public FrameLayout thumbFrame;
    public FrameLayout surfaceContainer;
    public SimpleDraweeView tinyWindowBg;
    public FrameLayout fl_tiny_replay_layout;
    public ProgressBar bottomProgress;
    public View replayButton, shareView, replayAndShareLayout;
    public ImageView muteButton;
    public TextView clarityView;
    public CancelClickListener cancelClickListener;
    public ImageView saveButton, videoInfoMuteButton;
    /**
     * Guards showControlsTemporarily, so only one 3000 ms restore runnable is pending at a time.
     */
    public boolean controlsVisibleFlag = false;
    public HideControlsTask hideTask;
    public PopupWindow clarityPopup;
    public LinearLayout batteryLayout;
    /**
     * Written by the surface-click and replay_and_share_layout branches of onClick and read by
     * onTouch, so a tap in one place changes the 300 ms timing seen by the others.
     */
    public long lastClickTime = 0;
    public ImageView batteryLevelIcon;
    public PostDownloadBtnProgressViewInPreview downloadProgressView;
    /**
     * Read by setControlsVisibility and setDownloadIconStatus; while false, setDownloadIconStatus
     * only hides the save button and leaves downloadFinished unchanged.
     */
    public boolean downloadEnabled = false;
    public View tinyReplayButton;
    /**
     * Each delayed action has its own handler, so removeCallbacksAndMessages(null) on one cancels
     * only its own pending runnable: clickHandler for surface clicks, touchHandler for surface
     * touch toggles, replayHandler for the replay layout.
     */
    public Handler clickHandler = new Handler(Looper.getMainLooper());
    public Handler touchHandler = new Handler(Looper.getMainLooper());
    public Handler replayHandler = new Handler(Looper.getMainLooper());

    public FullScreenPlayer(Context context) {
        super(context);
    }

    public FullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static, so every instance shares it; it holds 70 until the receiver below handles a battery
     * intent.
     */
    public static int batteryPercent = 70;
    /**
     * On ACTION_BATTERY_CHANGED it computes an integer percentage, e.g. level 45 with scale 50
     * gives 45 * 100 / 50 = 90. A missing level reads as 0 and a missing scale as 100. It then
     * hides the battery icon and unregisters itself from LocalBroadcastManager, so only the first
     * matching broadcast it gets is handled.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                batteryPercent = current * 100 / total;
                hideBatteryIcon();
                LocalBroadcastManager.getInstance(context).unregisterReceiver(batteryReceiver);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_full_screen_player;
    }

    @Override
    public void init(Context context) {
        cn.jzvd.JZUtils.getWindow(getContext()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.init(context);
        // These lookups depend on super.init having run, because they resolve ids inside the
        // layout named by getLayoutId.
        batteryLayout = findViewById(R.id.battery_time_layout);
        bottomProgress = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        thumbImageView = findViewById(R.id.thumb);
        loadingProgressBar = findViewById(R.id.loading);
        backTinyButton = findViewById(R.id.back_tiny);
        batteryLevelIcon = findViewById(R.id.battery_level);
        currentTimeTextView = findViewById(R.id.video_current_time);
        clarityView = findViewById(R.id.clarity);
        retryButton = findViewById(R.id.retry_btn);
        retryLayout = findViewById(R.id.retry_layout);
        videoInfoLayout = findViewById(R.id.layout_videoInfo);
        videoInfoMuteButton = findViewById(R.id.iv_mute_in_videoinfo);
        playCountView = findViewById(R.id.post_holder_play_count);
        durationView = findViewById(R.id.post_holder_video_duration);
        thumbBackView = findViewById(R.id.thumb_back);
        saveButton = findViewById(R.id.iv_save);
        replayAndShareLayout = findViewById(R.id.replay_and_share_layout);
        replayButton = findViewById(R.id.replay);
        muteButton = findViewById(R.id.iv_mute);
        thumbFrame = findViewById(R.id.thumb_container);
        surfaceContainer = findViewById(R.id.surface_container);
        tinyReplayButton = findViewById(R.id.tiny_replay);
        tinyWindowBg = findViewById(R.id.tiny_window_bg);
        fl_tiny_replay_layout = findViewById(R.id.tiny_replay_layout);
        downloadProgressView = findViewById(R.id.iv_save_new);

        // Every registered view uses this class's onClick, which dispatches by view id; iv_save is
        // registered, but its branch does nothing.
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);
        clarityView.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        replayAndShareLayout.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        videoInfoMuteButton.setOnClickListener(this);
        thumbFrame.setOnClickListener(this);
        surfaceContainer.setOnClickListener(this);
        tinyReplayButton.setOnClickListener(this);
        // Must come after the lookups because it dereferences fl_tiny_replay_layout, thumbFrame,
        // surfaceContainer and saveButton. It also sets thumbBackView to GONE, which bindVideoInfo
        // can change to VISIBLE or INVISIBLE.
        applySkinColors();

    }

    /**
     * Shows the bottom container and start button in place of the thin bottomProgress, and posts a
     * runnable that swaps them back 3000 ms later. A call while controlsVisibleFlag is set returns
     * at once, so calls in that window neither repeat nor extend it.
     */
    private void showControlsTemporarily() {
        if (controlsVisibleFlag) return;
        controlsVisibleFlag = true;
        bottomProgress.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomProgress.setVisibility(VISIBLE);
                bottomContainer.setVisibility(INVISIBLE);
                startButton.setVisibility(INVISIBLE);
                controlsVisibleFlag = false;
            }
        }, 3000);
    }

    /**
     * Lays the layer_cover_skin_model color over the tiny-replay, thumb and surface containers as
     * a foreground, and tints the save and fullscreen icons with the matching icon color.
     */
    private void applySkinColors() {
        fl_tiny_replay_layout.setForeground(ColorUtils.getDrawable(R.color.layer_cover_skin_model));
        thumbFrame.setForeground(ColorUtils.getDrawable(R.color.layer_cover_skin_model));
        surfaceContainer.setForeground(ColorUtils.getDrawable(R.color.layer_cover_skin_model));
        saveButton.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        fullscreenButton.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        thumbBackView.setVisibility(GONE);
    }

    /**
     * Empty hook, called from setUp and from toggleControls when the bottom container is not
     * visible.
     */
    public void onUiRefresh() {
    }

    /**
     * The duration is in seconds and is scaled to milliseconds both for formatting and for
     * videoDuration; e.g. 75 becomes 75000 ms. A duration of 0 or less hides durationView, but
     * totalTimeTextView still gets the formatted text.
     */
    public void bindVideoInfo(
            int viewTotal
            , int commentCount
            , long duration
            , String videoCoverUrl
            , boolean showThumbBack
            , long videoId
            , int indexInList
            , boolean showDownload) {

        this.videoCover = videoCoverUrl;
        this.showDownload = showDownload;
        this.setVideoId(videoId);
        String durationStr = DurationFormatter.format(duration * 1000);
        playCountView.setVisibility(GONE);
        durationView.setText(durationStr);
        // The overlay mute icon starts in step with the global mute state.
        videoInfoMuteButton.setSelected(cn.jzvd.JZMediaManager.isMuted());
        durationView.setVisibility(duration > 0 ? VISIBLE : GONE);
        totalTimeTextView.setText(durationStr);

        Drawable drawable = ColorUtils.getDrawable(R.color.image_placeholder);
        // The cover goes into thumbImageView with FIT_CENTER for both the placeholder and the
        // loaded image.
        ImageLoadBuilder.with(getContext())
                .setPlaceholder(drawable)
                .setPlaceholderScaleType(ScaleType.FIT_CENTER)
                .setActualScaleType(ScaleType.FIT_CENTER)
                .setImageUri(Uri.parse(videoCoverUrl))
                .into(thumbImageView);
        // The backdrop uses the same cover URL, decoded at 30x30 and passed through Fresco's
        // IterativeBoxBlurPostProcessor with 1 iteration and radius 30. It shows the CO_B2 color
        // while loading. Without showThumbBack the view becomes INVISIBLE, so it keeps its layout
        // space.
        if (showThumbBack) {
            thumbBackView.setVisibility(VISIBLE);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(videoCoverUrl))
                    .setResizeOptions(new ResizeOptions(30, 30))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(1, 30))
                    .build();
            AbstractDraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build();
            thumbBackView.setController(controller);
            thumbBackView.getHierarchy().setPlaceholderImage(new ColorDrawable(ColorUtils.getColor(R.color.CO_B2)));
        } else thumbBackView.setVisibility(INVISIBLE);

        // Stored in milliseconds, matching the value given to DurationFormatter.
        this.videoDuration = duration * 1000;
        this.positionInList = indexInList;
    }

    /**
     * Playback is started again through start(true) after every completed seek.
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        start(true);
    }

    /**
     * Hides the cover once the first frame is drawn so it no longer covers the video surface.
     */
    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();
        if (thumbImageView != null)
            thumbImageView.setVisibility(INVISIBLE);
    }

    /**
     * A cancelled java.util.Timer can't schedule again, so a new Timer is created each time.
     * Because hideTimer is static, a restart on one instance also cancels another instance's
     * pending hide. The task runs on the Timer's own thread, and hideControlsNow posts its view
     * changes to the UI thread.
     */
    public void restartHideTimer() {
        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new FullScreenPlayer.HideControlsTask();
        hideTimer.schedule(hideTask, 3000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Marks the start as user-initiated before start(false). onClickPlayButton fires only if
        // the state start(false) leaves is not 3; onClickVideoPlayButton fires whenever a listener
        // is set.
        if (id == R.id.start) {
            cn.jzvd.JZMediaManager.setUserStarted(true);
            start(false);
            if (clickListener != null && currentState != 3) {
                clickListener.onClickPlayButton();
            }
            if (clickListener != null) clickListener.onClickVideoPlayButton();

        } else if (id == R.id.fullscreen) {
            Log.i(TAG, "onClick fullscreen [" + this.hashCode() + "] ");
            // Ignored in state 6. In screen 2 the button acts as back and calls
            // cancelClickListener; in other screens it sends event 7, opens the window fullscreen
            // and tells the outer listener.
            if (currentState == 6) return;
            if (currentScreen == 2) {
                if (cancelClickListener != null) {
                    cancelClickListener.cancel();
                }
            } else {
                Log.d(TAG, "toFullscreenActivity [" + this.hashCode() + "] ");
                onEvent(7);
                startWindowFullscreen();
                onFullScreenNotifyOuter(true);
            }
        } else if (id == R.id.thumb || id == R.id.thumb_container || id == R.id.surface_container) {
            // A second tap within 300 ms removes every pending clickHandler runnable and returns
            // without updating lastClickTime. Example: taps at t=0 and t=200 leave no action, and
            // a third tap at t=450 is measured from t=0 (450 > 300), so it posts a new runnable.
            long curTime = System.currentTimeMillis();
            if (curTime - lastClickTime < 300) {  //300ms 内再次点击，取消尚未执行的单击处理
                clickHandler.removeCallbacksAndMessages(null);
                return;
            }
            lastClickTime = curTime;
            clickHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This branch acts only while this instance equals cn.jzvd.JZVideoPlayerManager.getCurrentJzvd(). Otherwise
                    // control falls through to the data source and state checks below.
                    if ((cn.jzvd.JZMediaManager.isPlaying() || surfaceContainer.getChildCount() > 1) && FullScreenPlayer.this.equals(cn.jzvd.JZVideoPlayerManager.getCurrentJzvd())) {
                        // In screen 3 a tap pauses directly; in other screens it only restarts the
                        // 3000 ms hide timer.
                        if (currentScreen == 3) {
                            cn.jzvd.JZMediaManager.pause();
                            onStatePause();
                        } else {
                            restartHideTimer();
                        }
                    } else if (dataSourceObjects == null) {
                        Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (currentState == 0) {
                        try {
                            // A URL that starts with neither "file" nor "/" is treated as remote.
                            // It is not started while JZUtils.isWifiConnected(...) returns false and
                            // WIFI_TIP_DIALOG_SHOWED is false.
                            if (!cn.jzvd.JZUtils.getUrlFromDataSource(dataSourceObjects, currentUrlMapIndex).toString().startsWith("file") &&
                                    !cn.jzvd.JZUtils.getUrlFromDataSource(dataSourceObjects, currentUrlMapIndex).toString().startsWith("/") &&
                                    !cn.jzvd.JZUtils.isWifiConnected(getContext()) &&
                                    !WIFI_TIP_DIALOG_SHOWED) {
                                return;

                            } else {
                                // Unlike the start button, this path marks the start as not
                                // user-initiated. Any exception from the URL lookup or startVideo
                                // is printed and dropped.
                                onEvent(101);
                                cn.jzvd.JZMediaManager.setUserStarted(false);
                                startVideo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (currentState == 6) {
                        toggleControls();
                    }
                }
            }, 300);

        } else if (id == R.id.back) {
            if (cancelClickListener != null) {
                cancelClickListener.cancel();
            }

        } else if (id == R.id.back_tiny) {
            cn.jzvd.Jzvd.quitFullscreenOrTinyWindow();

        } else if (id == R.id.clarity) {
            final LinearLayout layout = (LinearLayout) ((LayoutInflater) getContext().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.jz_layout_clarity, null);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag comes from the loop below; e.g. with three entries, tapping the
                    // second gives 1, which becomes currentUrlMapIndex.
                    int position = (int) v.getTag();
                    // The position is read before the index changes and handed to
                    // onStatePreparingChangingUrl, so the new source is prepared with that
                    // position as its seek target.
                    long seekTo = getCurrentPositionWhenPlaying();
                    currentUrlMapIndex = position;
                    onStatePreparingChangingUrl(seekTo);

                    clarityView.setText(cn.jzvd.JZUtils.getKeyFromDataSource(dataSourceObjects, currentUrlMapIndex));

                    for (int j = 0; j < layout.getChildCount(); j++) {
                        if (j == currentUrlMapIndex) {
                            ((TextView) layout.getChildAt(j)).setTextColor(Color.parseColor("#fff85959"));
                        } else {
                            ((TextView) layout.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                        }
                    }

                    if (clarityPopup != null) {
                        clarityPopup.dismiss();
                    }
                }
            };
            // Requires dataSourceObjects[0] to be a LinkedHashMap; any other type throws
            // ClassCastException here.
            for (int j = 0; j < ((LinkedHashMap) dataSourceObjects[0]).size(); j++) {
                String key = cn.jzvd.JZUtils.getKeyFromDataSource(dataSourceObjects, j);
                TextView clarityItem = (TextView) View.inflate(getContext(), R.layout.jz_layout_clarity_item, null);
                clarityItem.setText(key);
                clarityItem.setTag(j);
                layout.addView(clarityItem, j);
                clarityItem.setOnClickListener(listener);
                if (j == currentUrlMapIndex) {
                    clarityItem.setTextColor(Color.parseColor("#fff85959"));
                }
            }
            // The popup is focusable and is first shown as a dropdown under clarityView. The
            // layout is then measured with unspecified specs (0, 0), and update moves it to offset
            // (-40, 46) at twice the measured width.
            clarityPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            clarityPopup.setContentView(layout);
            clarityPopup.showAsDropDown(clarityView);
            layout.measure(0, 0);

            clarityPopup.update(clarityView, -40, 46, layout.getMeasuredWidth() * 2, layout.getMeasuredHeight());

        } else if (id == R.id.retry_btn) {
            // Retry needs a data source; without one it shows the same toast as a surface tap.
            if (dataSourceObjects == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            // Retry rebuilds and reattaches the texture view, gives JZMediaManager the sources and
            // the URL at currentUrlMapIndex, moves to preparing, and starts whichever player is
            // current. That player may not be this instance.
            initTextureView();
            addTextureView();
            cn.jzvd.JZMediaManager.setDataSourceObjects(dataSourceObjects);
            cn.jzvd.JZMediaManager.setCurrentDataSource(cn.jzvd.JZUtils.getUrlFromDataSource(dataSourceObjects, currentUrlMapIndex));
            onStatePreparing();
            if (cn.jzvd.JZVideoPlayerManager.getCurrentJzvd() != null)
                cn.jzvd.JZVideoPlayerManager.getCurrentJzvd().startVideo();


            // The network check comes after the restart, so the error toast appears together with
            // the preparing state rather than in place of it.
            if (getContext() != null && !NetworkUtils.isConnected(getContext())) {
                ToastUtils.show(getContext().getString(R.string.error_net));
            }


            onEvent(1);
        } else if (id == R.id.iv_save) {
            //保存按钮的点击不在这里处理
        } else if (id == R.id.replay_and_share_layout) {

            // This check is the reverse of the surface-tap one: a tap more than 300 ms after the
            // last posts start(true) with a 300 ms delay, and a quicker tap cancels it.
            // lastClickTime updates in both cases. Example: taps at 0 and 250 replay nothing; taps
            // at 0 and 400 each replay once.
            long curTime = System.currentTimeMillis();
            if (curTime - lastClickTime > 300) {
                replayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start(true);
                    }
                }, 300);
            } else {
                replayHandler.removeCallbacksAndMessages(null);
            }
            lastClickTime = curTime;


        } else if (id == R.id.replay) {
            // The plain replay button restarts at once, without the tap delay.
            start(true);

        } else if (id == R.id.tiny_replay) {
            startInTinyWindow();

        } else if (id == R.id.iv_mute || id == R.id.iv_mute_in_videoinfo) {
            // Flips the global mute, then sets both mute buttons from the new value. The listener
            // gets a fresh read from JZMediaManager rather than the local variable.
            boolean isOperation = cn.jzvd.JZMediaManager.isMuted();
            boolean isMute = !isOperation;
            cn.jzvd.JZMediaManager.setMuted(isMute);
            muteButton.setSelected(isMute);
            videoInfoMuteButton.setSelected(isMute);
            if (mMuteChangeListener != null) {
                mMuteChangeListener.onMuteChange(cn.jzvd.JZMediaManager.isMuted());
            }

        }

    }

    /**
     * Timer.cancel discards every task scheduled on the shared timer; the task is cancelled too,
     * in case it was scheduled on a timer that was replaced.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) hideTimer.cancel();
        if (hideTask != null) hideTask.cancel();
    }

    /**
     * Runs on the Timer's background thread and only forwards to hideControlsNow, which moves the
     * work to the UI thread.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            hideControlsNow();
        }
    }

    /**
     * States 0, 7 and 6 keep their controls. Other states hide the top and bottom containers and
     * the start button, close the clarity popup, and show the thin progress bar, except in screen
     * 3.
     */
    public void hideControlsNow() {
        if (currentState == 0 ||
                currentState == 7 ||
                currentState == 6) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                bottomContainer.setVisibility(INVISIBLE);
                topContainer.setVisibility(INVISIBLE);
                startButton.setVisibility(INVISIBLE);
                if (clarityPopup != null) clarityPopup.dismiss();
                if (currentScreen != 3) bottomProgress.setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Reapplies this class's layout for the normal state after the base class has updated its
        // own.
        updateNormalUi();
    }

    /**
     * Screen 3 only hides the video info. Screens 0–2 show the top bar, start button and
     * thumbnail, and hide everything else. Any other screen value changes nothing.
     */
    public void updateNormalUi() {
        switch (currentScreen) {
            case 3:
                videoInfoLayout.setVisibility(GONE);
                break;
            case 0:
            case 1:
            case 2:
                // setControlsVisibility takes (top, bottom, start, loading, thumb, bottomProgress,
                // retry).
                setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateControlsForState();
                break;
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        updatePreparingUi();
    }

    /**
     * The loading visibility given here is applied only after 1 second, and only if the state is
     * still 1 then; the thumbnail stays visible meanwhile.
     */
    public void updatePreparingUi() {
        switch (currentScreen) {
            case 2:
            case 0:
            case 1:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateControlsForState();
                break;
            case 3:
                videoInfoLayout.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onStatePreparingChangingUrl(long seekToInAdvance) {
        super.onStatePreparingChangingUrl(seekToInAdvance);
        // This path shows the spinner immediately, without the one-second delay used by
        // setControlsVisibility.
        loadingProgressBar.setVisibility(VISIBLE);
        startButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // playFromClick comes from the base class. While it is set, the start button is marked
        // selected and the playing layout waits 2300 ms. The deferred update runs only if the
        // state is still 3, and then clears both playFromClick and controlsHidePending.
        if (playFromClick) {
            startButton.setSelected(true);
            if (controlsHidePending) return;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentState == 3) {
                        updatePlayingUi();
                    }
                    controlsHidePending = false;
                    playFromClick = false;
                }
            }, 2300);
            // Set right after posting; the runnable runs later on the same thread, so it always
            // sees this value.
            controlsHidePending = true;
        } else {
            // Without a click, state controls and the playing layout apply at once.
            updateControlsForState();
            updatePlayingUi();
        }
    }

    /**
     * Screen 2 leaves only the thin bottom progress visible and chooses the save icon image from
     * downloadFinished. Screen 3 hides the tiny-replay layout and start button. Screens 0/1 keep
     * the thumbnail and thin progress and schedule the info overlay to hide.
     */
    public void updatePlayingUi() {
        switch (currentScreen) {
            case 2:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                videoInfoLayout.setVisibility(GONE);
                if (showDownload) {
                    saveButton.setVisibility(View.GONE);
                    if (downloadFinished) {
                        saveButton.setImageResource(R.drawable.ic_player_fullscreen_downloaded);
                    } else {
                        saveButton.setImageResource(R.drawable.ic_player_fullscreen_download);
                    }
                } else {
                    saveButton.setVisibility(View.GONE);
                }
                if (pendingSeekReveal) {
                    showControlsTemporarily();
                    pendingSeekReveal = false;
                }
                break;
            case 3:
                videoInfoLayout.setVisibility(GONE);
                fl_tiny_replay_layout.setVisibility(View.GONE);
                startButton.setVisibility(INVISIBLE);
                bottomProgress.setVisibility(VISIBLE);
                break;
            case 0:
            case 1:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                // The info overlay hides 3000 ms later; no hideVideoInfo runs here because the
                // bottom container is passed INVISIBLE.
                scheduleHideVideoInfo();

                saveButton.setVisibility(View.GONE);
                replayAndShareLayout.setVisibility(View.GONE);

                if (pendingSeekReveal) {
                    showControlsTemporarily();
                    pendingSeekReveal = false;
                }
                break;

        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // The hide timer is cancelled after the paused layout is applied, so paused controls stay
        // on screen.
        updatePausedPlaybackUi();
        cancelHideTimer();
    }

    /**
     * Screens 0–2 show the top bar, bottom bar and start button; because the bottom bar is
     * VISIBLE, setControlsVisibility also hides the info overlay. Screen 3 only refreshes state
     * controls and shows the start button.
     */
    public void updatePausedPlaybackUi() {
        switch (currentScreen) {
            case 2:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateControlsForState();
                videoInfoLayout.setVisibility(View.GONE);
                break;
            case 3:
                updateControlsForState();
                startButton.setVisibility(VISIBLE);
                videoInfoLayout.setVisibility(View.GONE);
                break;
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateControlsForState();
                videoInfoLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        cancelHideTimer();
        // INVISIBLE rather than GONE, so the overlay keeps its space; onCompletion may then set it
        // again.
        videoInfoLayout.setVisibility(INVISIBLE);

    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        cancelHideTimer();
        if (clarityPopup != null) clarityPopup.dismiss();
        // The tiny window never shows the info overlay; other screens show it after completion.
        if (currentScreen == 3) {
            videoInfoLayout.setVisibility(GONE);
        } else {
            videoInfoLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        updateErrorUi();
    }

    /**
     * Each non-tiny screen shows the start button, thumbnail and retry layout; screen 2 also shows
     * the top bar. Screen 3 only hides the info overlay.
     */
    public void updateErrorUi() {
        switch (currentScreen) {
            case 2:
                setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updateControlsForState();
                break;
            case 0:
            case 1:
                setControlsVisibility(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updateControlsForState();
                break;
            case 3:
                videoInfoLayout.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        updateCompletedUi();
        cancelHideTimer();
        // Set after the completed layout so the thin bar shows a full 100 at the end.
        bottomProgress.setProgress(100);
    }

    /**
     * Screens 0–2 get the same set of visibilities. updateControlsForState then shows either the
     * replay layout or the tiny-replay layout for state 6.
     */
    public void updateCompletedUi() {
        switch (currentScreen) {
            case 2:
                setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateControlsForState();
                break;
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateControlsForState();
                break;
            case 3:
                videoInfoLayout.setVisibility(GONE);
                updateControlsForState();
                break;
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // In state 3 the controls are revealed on the next playing-UI refresh; in other states the
        // hide timer is restarted.
        if (currentState == 3) {
            pendingSeekReveal = true; //下次刷新播放界面时短暂显示控制栏
        } else {
            restartHideTimer();
        }
        if (seekBar != null)
            seekBar.setThumb(getResources().getDrawable(R.drawable.jz_seek_thumb_normal_n));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // The hide timer is cancelled for the whole drag, so the controls cannot vanish mid-seek;
        // onStopTrackingTouch starts it again.
        cancelHideTimer();
        if (seekBar != null)
            seekBar.setThumb(getResources().getDrawable(R.drawable.jz_seek_thumb_pressed_n));
    }

    /**
     * Writes the given size into the existing layout params of the start button and the loading
     * bar; setUp calls it with the fullscreen or normal dimension resource.
     */
    public void setButtonSize(int size) {
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.height = size;
        lp.width = size;
        ViewGroup.LayoutParams lp2 = loadingProgressBar.getLayoutParams();
        lp2.height = size;
        lp2.width = size;
    }

    @Override
    public long getCurrentPosition() {
        // The position comes from percentage progress: bottomProgress first, and the base
        // progressBar if that is 0 or less. Example: progress 25 with a 200000 ms duration gives
        // 50000 ms. The precision is therefore 1% of the duration.
        int progress = bottomProgress.getProgress();
        if (progress <= 0) progress = this.progressBar.getProgress();
        long pos = (long) (1f * progress * 0.01f * getDuration());
        long geCurrentPositionWhenPlaying = pos;
        // Only when the estimate is 0 or less does it ask the player directly; an exception there
        // leaves the estimate as the result.
        if (pos <= 0) {
            try {
                geCurrentPositionWhenPlaying = getCurrentPositionWhenPlaying();
            } catch (Exception ignored) {
            }
        }
        return pos <= 0 ? geCurrentPositionWhenPlaying : pos;
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // A progress of 0 is not copied to bottomProgress, so resetting it to zero is left to
        // resetProgressAndTime.
        if (progress != 0) {
            bottomProgress.setProgress(progress);
            // Each non-zero update also keeps the mute button in step with JZMediaManager.isMuted().
            if (muteButton.isSelected() != cn.jzvd.JZMediaManager.isMuted()) {
                muteButton.setSelected(cn.jzvd.JZMediaManager.isMuted());
            }
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // As with progress, a buffer value of 0 is skipped; resetProgressAndTime clears the
        // secondary progress.
        if (bufferProgress != 0) {
            this.bottomProgress.setSecondaryProgress(bufferProgress);
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
    }

    public void updateControlsForState() {
        // In state 3 the start button is visible and selected, except in screen 3, where it is
        // unselected. State 7 hides it.
        if (currentState == 3) {
            startButton.setVisibility(VISIBLE);
            switch (currentScreen) {
                case 3:
                    startButton.setSelected(false);
                    break;
                case 2:
                    startButton.setSelected(true);
                    break;
                default:
                    startButton.setSelected(true);
                    break;
            }
            replayAndShareLayout.setVisibility(GONE);
        } else if (currentState == 7) {
            startButton.setVisibility(INVISIBLE);
            replayAndShareLayout.setVisibility(GONE);
        } else if (currentState == 6) {
            startButton.setVisibility(GONE);
            if (currentScreen == 3) {
                replayAndShareLayout.setVisibility(GONE);
                fl_tiny_replay_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(videoCover))
                    tinyWindowBg.setImageURI(videoCover);
            } else {
                replayAndShareLayout.setVisibility(VISIBLE);
                fl_tiny_replay_layout.setVisibility(View.GONE);
            }
        } else if (currentState == 5) {
            // State 5 and every other state leave the start button unselected and the replay
            // layout hidden.
            switch (currentScreen) {
                case 2:
                    startButton.setSelected(false);
                    break;
                default:
                    startButton.setSelected(false);
                    break;
            }
            replayAndShareLayout.setVisibility(GONE);
        } else {
            startButton.setSelected(false);
            replayAndShareLayout.setVisibility(GONE);
        }
        // Only in states 3 and 5 is the mute button re-read from JZMediaManager.
        if (currentState == 3 || currentState == 5) {
            muteButton.setSelected(cn.jzvd.JZMediaManager.isMuted());
        }
    }

    /**
     * Only the share view and replay button change visibility; the layout that holds them keeps
     * its own visibility and gets a transparent background.
     */
    public void setShareAndReplayLayoutVisibility(int visibility) {
        replayAndShareLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        // layout_full_screen_player has no share view in replay_and_share_layout, so shareView
        // stays null here.
        if (shareView != null) shareView.setVisibility(visibility);
        replayButton.setVisibility(visibility);
    }

    @Override
    public void showBrightnessDialog(int brightness) {
        super.showBrightnessDialog(brightness);
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);
            brightnessText = localView.findViewById(R.id.tv_brightness);
            brightnessProgress = ((ProgressBar) localView.findViewById(R.id.brightness_progressbar));
            brightnessDialog = createDialog(localView);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        // Clamped to 0–100 before display; e.g. 130 shows 100% and -5 shows 0%.
        // refreshControlsForState then folds away any visible control bar behind the dialog.
        if (brightness > 100) {
            brightness = 100;
        } else if (brightness < 0) {
            brightness = 0;
        }
        brightnessText.setText(brightness + "%");
        brightnessProgress.setProgress(brightness);
        refreshControlsForState();
    }

    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if (progressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            durationProgress = ((ProgressBar) localView.findViewById(R.id.duration_progressbar));
            currentTimeText = ((TextView) localView.findViewById(R.id.tv_current));
            durationText = ((TextView) localView.findViewById(R.id.tv_duration));
            durationTipImage = ((ImageView) localView.findViewById(R.id.duration_image_tip));
            progressDialog = createDialog(localView);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        currentTimeText.setText(seekTime);
        durationText.setText(" / " + totalTime);
        // A percentage of the total, e.g. 30000 of 120000 gives 25; a total of 0 or less gives 0,
        // which also avoids dividing by zero.
        durationProgress.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration));
        // A deltaX of 0 shows the backward icon, like a negative one.
        if (deltaX > 0) {
            durationTipImage.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            durationTipImage.setBackgroundResource(R.drawable.jz_backward_icon);
        }
        refreshControlsForState();
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);
            volumeTipImage = ((ImageView) localView.findViewById(R.id.volume_image_tip));
            volumeText = ((TextView) localView.findViewById(R.id.tv_volume));
            volumeProgress = ((ProgressBar) localView.findViewById(R.id.volume_progressbar));
            volumeDialog = createDialog(localView);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        // The icon is chosen from the unclamped value, so exactly 0 shows the closed-volume icon.
        if (volumePercent <= 0) {
            volumeTipImage.setBackgroundResource(R.drawable.jz_close_volume);
        } else {
            volumeTipImage.setBackgroundResource(R.drawable.jz_add_volume);
        }
        // Above 100 is only clamped. Below 0 mutes and clamps to 0. From 0 to 100 unmutes if
        // muted, so a value of exactly 0 unmutes even though the icon shows closed. Example: -10
        // mutes and shows 0%; 50 unmutes and shows 50%.
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            //音量调到最低以下时切换为静音
            if (!cn.jzvd.JZMediaManager.isMuted()) {
                cn.jzvd.JZMediaManager.setMuted(true);
            }
            volumePercent = 0;
        } else if (cn.jzvd.JZMediaManager.isMuted()) {
            cn.jzvd.JZMediaManager.setMuted(false);
        }
        volumeText.setText(volumePercent + "%");
        volumeProgress.setProgress(volumePercent);
        refreshControlsForState();
    }

    /**
     * The dialog window is made unfocusable, non-touch-modal and untouchable, so touches reach the
     * player underneath and the gesture that opened it keeps going. The window wraps its content
     * and is centered.
     */
    public Dialog createDialog(View v) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    public void setOnSingleClickListener(SingleClickListener singleClickListener) {
    }

    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
    }

    public void setOnDurationListener(DurationListener durationListener) {
    }

    public interface SingleClickListener {
    }

    public interface DoubleClickListener {
    }

    public interface DurationListener {
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // The base class always gets screen 2, whatever screen the caller passes, and the branches
        // below test the currentScreen it sets.
        super.setUp(dataSourceObjects, defaultUrlMapIndex, 2, objects);
        // When extra objects are given, the first one's toString becomes the title.
        if (objects.length != 0) {
            titleTextView.setText(objects[0].toString());
        }
        if (currentScreen == 2) {
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            backButton.setVisibility(View.VISIBLE);
            backTinyButton.setVisibility(View.INVISIBLE);
            batteryLayout.setVisibility(View.VISIBLE);
            // Clarity is hidden in screen 2 only when the source map has exactly one entry; this
            // also requires a LinkedHashMap at index 0.
            if (((LinkedHashMap) dataSourceObjects[0]).size() == 1) {
                clarityView.setVisibility(View.GONE);
            }
            setButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_fullscreen));
        } else if (currentScreen == 0 || currentScreen == 1) {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);
            backButton.setVisibility(View.GONE);
            backTinyButton.setVisibility(View.INVISIBLE);
            setButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));
            batteryLayout.setVisibility(View.GONE);
            clarityView.setVisibility(GONE);
        } else if (currentScreen == 3) {
            backTinyButton.setVisibility(View.VISIBLE);
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            batteryLayout.setVisibility(View.GONE);
            clarityView.setVisibility(GONE);
        }

        // The onUiRefresh hook runs after the screen-specific setup.
        onUiRefresh();
    }

    public void setControlsVisibility(int topCon, int bottomCon, int start, int loading, int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        // Making the bottom container visible first cancels the pending info-hide runnable and
        // hides the info overlay, so the two never show together.
        if (bottomCon == View.VISIBLE) {
            hideVideoInfo();
        }
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(start);
        // A VISIBLE loading request is delayed 1000 ms and applied only if the state is still 1,
        // so a source that prepares quickly never shows the spinner. Any other value applies at
        // once.
        if (loading == View.VISIBLE) {
            //延迟 1 秒显示加载框，仍在准备中才显示
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentState == 1) {
                        loadingProgressBar.setVisibility(loading);
                    }
                }
            }, 1000);
        } else {
            loadingProgressBar.setVisibility(loading);
        }
        thumbImageView.setVisibility(thumbImg);
        bottomProgress.setVisibility(bottomPro);
        this.retryLayout.setVisibility(retryLayout);
        if (downloadEnabled && currentScreen == 2) {
            saveButton.setVisibility(View.GONE);
            if (downloadFinished) {
                saveButton.setImageResource(R.drawable.ic_player_fullscreen_downloaded);
            } else {
                saveButton.setImageResource(R.drawable.ic_player_fullscreen_download);
            }
        } else saveButton.setVisibility(View.GONE);

    }


    /**
     * Called by the back button and by the fullscreen button in screen 2.
     */
    public interface CancelClickListener {
        void cancel();
    }

    public void setOnCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Static, so every instance shares one timer; see restartHideTimer and cancelHideTimer.
     */
    public static Timer hideTimer;

    public void updateOrientation() {
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Asks for landscape when the video's width is more than 1.3 times its height: 1920x1080
        // gives 1404 < 1920, so landscape; 1280x1000 gives 1300 > 1280, so normal. An unknown size
        // of 0 also gives normal.
        if (originVideoWidth > 0 && originVideoHeight > 0 && originVideoWidth > originVideoHeight * 1.3f) {
            cn.jzvd.JZUtils.setRequestedOrientation(getContext(), LAND_ORIENTATION);
        } else {
            cn.jzvd.JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        }
    }

    /**
     * Called by batteryReceiver after it records the new percentage.
     */
    public void hideBatteryIcon() {
        batteryLevelIcon.setVisibility(GONE);
    }

    public void setDownloadIconStatus(boolean isDownloadFinished) {
        // While downloads are disabled the finished flag isn't recorded; when enabled it is stored
        // and the icon image switches.
        if (!downloadEnabled) {
            saveButton.setVisibility(View.GONE);
        } else {
            downloadFinished = isDownloadFinished;
            if (saveButton != null) {
                if (isDownloadFinished) {
                    saveButton.setImageResource(R.drawable.ic_player_fullscreen_downloaded);
                } else {
                    saveButton.setImageResource(R.drawable.ic_player_fullscreen_download);
                }
            }
        }
    }

    public void setDownloadInfo(PostDataBean postDataBean) {
        // Binds the progress view with the fixed source label "postdetail" and 0.
        if (downloadProgressView != null)
            downloadProgressView.bind(postDataBean, "postdetail", 0);
    }


    public void scheduleHideVideoInfo() {
        // Removing first and then posting means repeated calls restart the 3000 ms countdown
        // instead of stacking runnables. The removal targets only this instance's runnable on the
        // shared handler.
        cn.jzvd.JZMediaManager.instance().mainHandler.removeCallbacks(hideVideoInfoRunnable);
        cn.jzvd.JZMediaManager.instance().mainHandler.postDelayed(hideVideoInfoRunnable, 3000);
        videoInfoMuteButton.setSelected(cn.jzvd.JZMediaManager.isMuted());
    }

    public void hideVideoInfo() {
        // Cancels any pending hide so a later run can't act on a newer state, then hides at once.
        cn.jzvd.JZMediaManager.instance().mainHandler.removeCallbacks(hideVideoInfoRunnable);
        videoInfoLayout.setVisibility(View.GONE);
    }

    public Runnable hideVideoInfoRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against running before init has bound the layout.
            if (videoInfoLayout != null)
                videoInfoLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        // A failed dismiss is logged through ErrorLogger rather than thrown.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorLogger.d(e);
        }
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        long curTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                // On lifting a finger from the surface the hide timer restarts. After a horizontal
                // seek gesture, bottomProgress jumps to the seek percentage, with a duration of 0
                // treated as 1; e.g. 45000 of 90000 ms gives 50.
                case MotionEvent.ACTION_UP:
                    restartHideTimer();
                    if (mChangePosition) {
                        long duration = getDuration();
                        duration = duration == 0 ? 1 : duration;
                        int progress = (int) (mSeekTimePosition * 100 / (duration));
                        bottomProgress.setProgress(progress);
                    }
                    // Only a plain tap, not a seek or volume gesture, sends event 102 and toggles
                    // the controls. The toggle waits 300 ms; a tap within 300 ms of lastClickTime
                    // cancels it instead. onTouch doesn't update lastClickTime itself.
                    if (!mChangePosition && !mChangeVolume) {
                        onEvent(102);
                        //与上次点击间隔超过 300ms 才延迟切换控制栏，否则取消待执行的切换
                        if (curTime - lastClickTime > 300) {
                            touchHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toggleControls();
                                }
                            }, 300);
                        } else {
                            touchHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    break;
            }
        } else if (id == R.id.bottom_seek_progress) {
            switch (event.getAction()) {
                // On the seek bar, pressing holds the controls open and lifting restarts the 3000
                // ms hide timer.
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    restartHideTimer();
                    break;
            }
        }
        // The base class still gets every event and decides the return value.
        return super.onTouch(v, event);
    }

    /**
     * State 1 reapplies the preparing layout. In state 3 a visible bottom bar leads to the playing
     * layout, which hides it, and a hidden one to the buffering layout, which shows it. State 5
     * switches between updatePausedLayout and updatePausedPlaybackUi the same way. Other states
     * get no layout change. For local files the back and fullscreen buttons are then hidden.
     */
    public void toggleControls() {
        if (bottomContainer != null && bottomContainer.getVisibility() != View.VISIBLE) {
            onUiRefresh();
        }
        if (currentState == 1) {
            updatePreparingUi();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                onUiRefresh();
            }
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {//隐藏ui
                updatePlayingUi();
            } else {
                updateBufferingUi();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {//隐藏ui
                updatePausedLayout();
            } else {
                updatePausedPlaybackUi();
            }
        }
        if (isLocalFile) {
            backButton.setVisibility(View.INVISIBLE);
            fullscreenButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Acts only when the bottom bar is visible, reapplying the layout that hides it for states 1,
     * 3, 5 and 6. The gesture dialogs call it, so opening one folds visible controls away.
     */
    public void refreshControlsForState() {
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {//隐藏ui
                updatePreparingUi();
            }
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {//隐藏ui
                updatePlayingUi();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {//隐藏ui
                updatePausedLayout();
            }
        } else if (currentState == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {//隐藏ui
                updateCompletedUi();
            }
        }
    }


    /**
     * Screens 0–2 keep only the thin progress bar visible. Screens 0/1 also show the video info,
     * while screen 2 hides it; screen 3 only hides it.
     */
    public void updatePausedLayout() {
        switch (currentScreen) {
            case 2:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                videoInfoLayout.setVisibility(View.GONE);
                updateControlsForState();
                break;
            case 0:
            case 1:
                setControlsVisibility(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                videoInfoLayout.setVisibility(View.VISIBLE);
                updateControlsForState();
                break;
            case 3:
                videoInfoLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the top bar, bottom bar and start button without calling updateControlsForState, so
     * the start button keeps its current selection; in screen 3 only the thin progress bar is
     * shown.
     */
    public void updateBufferingUi() {
        switch (currentScreen) {
            case 2:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 0:
            case 1:
                setControlsVisibility(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 3:
                bottomProgress.setVisibility(VISIBLE);
                break;
        }
    }
}
