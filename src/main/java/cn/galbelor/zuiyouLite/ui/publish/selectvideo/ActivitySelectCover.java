/*
 * Lets the user pick one frame of a video as its cover and returns that frame as a saved JPEG file
 * path. The video path arrives in the launch intent, and a frame loader decodes frames: frame 0
 * once it is prepared, then whichever position the seek bar reports. Each decoded bitmap is shown
 * in the preview and also handed back to the seek bar. On confirm, the previewed bitmap is written
 * to a cache file on an IO thread, and the path is returned through the result intent before the
 * screen finishes.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import app.resource.StringResources;
import app.task.scheduler.AppScheduler;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.publish.edit.VideoFrameLoader;
import cn.galbelor.zuiyouLite.ui.publish.edit.VideoFrameSeekBar;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import java.util.UUID;

import rx.schedulers.Schedulers;

import util.FileUtils;
import app.media.MediaUtils;
import util.ToastUtils;

import sg.selsavik.R;

import rx.Observable;
import rx.Subscriber;

public class ActivitySelectCover extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra holding the source video path; it is private, so callers launch through open.
     */
    private static final String KEY_VIDEO_PATH = "key_video_path";

    /**
     * Result extra under which the saved cover's file path is returned.
     */
    public static final String KEY_OUTPUT_COVER_PATH = "key_cover_path";
    /**
     * Request code that open starts with; the caller's onActivityResult should match it.
     */
    public static final int REQUEST_CODE_COVER = 10;

    @BindView(R.id.select_cover_close)
    View close;
    @BindView(R.id.select_cover_ok)
    View ok;
    @BindView(R.id.video_frame)
    ImageView mVideoFrameImage;

    @BindView(R.id.video_frame_seekbar)
    VideoFrameSeekBar mVideoFrameSeekBar;

    private String videoPath;
    private VideoFrameLoader mVideoFrameLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cover);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Listeners and the frame loader are set up only after the layout is in place.
        initActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the loader's resources; the null check covers the case where initActivity never
        // reached the point of creating it.
        if (mVideoFrameLoader != null) {
            mVideoFrameLoader.release();
        }
    }

    private void initActivity() {
        close.setOnClickListener(this);
        ok.setOnClickListener(this);
        videoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);

        // The loader is built straight from the extra, so a missing extra gives it a null path.
        mVideoFrameLoader = new VideoFrameLoader(videoPath);
        mVideoFrameLoader.setOnPreparedListener(new VideoFrameLoader.OnPreparedListener() {
            @Override
            public void onPrepared(VideoFrameLoader loader) {
                // Frame 0 is shown only when the loader found at least one frame; otherwise a
                // toast appears and the preview stays empty.
                if (loader.getFrameCount() > 0) { //  需要等加载有了帧才显示
                    loadFrame(0);
                } else {
                    ToastUtils.show(StringResources.getString2(R.string.activityselectcover_1001));
                }
            }
        });

        // The seek bar uses the same video and starts at position 0, matching the first frame
        // loaded above.
        mVideoFrameSeekBar.init(this, videoPath, 0);
        mVideoFrameSeekBar.setListener(new VideoFrameSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int position) {
                // Every seek bar move requests the frame at that position, and the result arrives
                // through loadFrame's callback.
                loadFrame(position);
            }
        });
    }

    private void loadFrame(final int position) {
        // Only the unrotated src bitmap is used: it goes to the preview and to the seek bar under
        // frameId. The null checks cover callbacks that arrive after the bound views are cleared.
        mVideoFrameLoader.loadFrame(position, -1, true, new VideoFrameLoader.OnFrameLoadedListener() {
            @Override
            public void onLoaded(int frameId, Bitmap src, Bitmap rotatedSrc) {
                if (mVideoFrameImage != null) {
                    mVideoFrameImage.setImageBitmap(src);
                }
                if (mVideoFrameSeekBar != null) {
                    mVideoFrameSeekBar.setFrameBitmap(frameId, src);
                }
            }
        });
    }

    /**
     * Starts the screen for a result, with the video path under KEY_VIDEO_PATH and the request
     * code REQUEST_CODE_COVER.
     */
    public static void open(final Activity activity, @NonNull String path) {
        Intent intent = new Intent(activity, ActivitySelectCover.class);
        intent.putExtra(KEY_VIDEO_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CODE_COVER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_cover_ok:
                saveCover();
                break;

            case R.id.select_cover_close:
                // Closing calls no setResult, so the caller gets the activity's default canceled
                // result.
                finish();
                break;
        }
    }

    private void saveCover() {
        // The progress hub stays up until either onError or onNext dismisses it.
        SdProgressHub.showDefault(this);

        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // Saves whatever bitmap the preview currently shows, which is the last
                        // frame loaded, so the user gets exactly what they see.
                        Bitmap bitmap = ((BitmapDrawable) mVideoFrameImage.getDrawable()).getBitmap();
                        // Every save gets a new file: the session cache directory plus a random
                        // UUID plus ".jpg".
                        String path = AppStorage.getCacheDirs().getSessionKey() + UUID.randomUUID().toString() + ".jpg";
                        try {
                            MediaUtils.saveBitmap(path, bitmap);
                            // A save that leaves no file behind is reported as an error rather
                            // than as a path.
                            if (!FileUtils.exists(path)) {
                                subscriber.onError(new IllegalStateException(StringResources.getString2(R.string.activityselectcover_1002)));
                            } else {
                                subscriber.onNext(path);
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the hub closes, a toast is shown, and the screen stays open
                        // so the user can try again.
                        SdProgressHub.dismissHub(ActivitySelectCover.this);
                        ToastUtils.show(StringResources.getString2(R.string.activityselectcover_1003));
                    }

                    @Override
                    public void onNext(String path) {
                        // On success the path goes into the result intent with RESULT_OK, and the
                        // screen finishes.
                        SdProgressHub.dismissHub(ActivitySelectCover.this);
                        Intent intent = new Intent();
                        intent.putExtra(KEY_OUTPUT_COVER_PATH, path);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });

    }
}
