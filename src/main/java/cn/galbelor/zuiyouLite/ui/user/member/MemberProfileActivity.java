/*
 * Shows the member profile for the id in the launch intent and lets the user replace that
 * profile's background image. A bus event opens the system gallery through an activity-result
 * launcher. The picked image is saved into a cache file and cropped into a timestamped copy. The
 * crop result arrives in onActivityResult, and that copy is uploaded. The returned upload id is
 * then sent to the account API, and the reply updates both the fragment and the cached account
 * member. The static status bar height is written by open and openForResult before each launch.
 */
package cn.galbelor.zuiyouLite.ui.user.member;


import livebus.LiveDataBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import account.api.AccountApi;

import analytics.log.XlogLogger;

import app.collections.CollectionUtils;
import app.player2.FullPlayerHolder;
import app.resource.StringResources;
import app.upload.MediaUploadManager;

import mediaupload.MediaUploadCallback;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.account.UpdateJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.solvevio.network.ClientErrorException;

import crop.PhotoCropper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import sg.selsavik.R;

import util.DensityUtils;
import util.ToastUtils;

public class MemberProfileActivity extends BaseActivity {

    /**
     * Intent extra holding the member id; a missing extra reads as 0 and stops setup in onCreate.
     */
    public static final String BUNDLE_MEMBER_ID = "bundle_member_id";

    /**
     * Shared across instances: it starts at 24dp and is overwritten with the caller's real status
     * bar height each time open or openForResult runs.
     */
    public static int statusBarHeight = DensityUtils.dp2px(24.0F);

    public static final int REQUEST_MSG_LOGIN = 101;
    public static final int REQUEST_IMAGE = 102;

    private ActivityResultLauncher<Intent> launcher;
    /**
     * outputFile receives the gallery image; tempFile is the crop destination and, after a
     * successful crop, the file that gets uploaded.
     */
    private File outputFile;
    private File tempFile;
    private String tempFilePath = "";
    /**
     * Passed as the size limit to saveImageFromIntent when the picked image is written to
     * outputFile.
     */
    private static final int KEY_PHOTO_MAX_SAVE_LENGTH = 800;

    private MemberProfileFragment memberProfileFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Discarding the saved state means the superclass restores no old fragments, so the
        // fragment added in initFragment is the only one after recreation.
        savedInstanceState = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);

        long id = getIntent().getLongExtra(BUNDLE_MEMBER_ID, 0);
        // With no id the layout stays empty and no event observer or launcher is set up, so later
        // gallery requests do nothing.
        if (id == 0) {
            return;
        }
        registerEvent();
        setFullScreenShow();
        initFragment(id);
    }

    private void initFragment(long id) {
        memberProfileFragment = MemberProfileFragment.getFragment(id, "member_detail");

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment, memberProfileFragment)
                .commit();
        // Every pick overwrites this same cache path; only the cropped copy gets a unique name.
        outputFile = new File(AppStorage.getCacheDirs().getTempPicPath());
        // Registered during onCreate, as the result API requires, so the launcher exists before
        // any bus event can call tryOpenSystemMedia.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                onSelectFromSystem(result.getData());
            }
        });

    }

    private void registerEvent() {
        // The observer is bound to this activity's lifecycle, so events only open the gallery
        // while the screen is active; the event's value is not read.
        LiveDataBus.get()
                .with("event_on_select_back_image", BackImageEvent.class)
                .observe(this, backImageEvent -> tryOpenSystemMedia());
    }

    /**
     * Runs after a crop result and uploads tempFile only if it exists; the progress hub shown here
     * is dismissed on both success and error.
     */
    private void onImageZoom() {
        if (tempFile != null && tempFile.exists()) {
            LocalMedia media = new LocalMedia();
            media.path = tempFile.getAbsolutePath();
            media.type = 2;
            XlogLogger.logInfo(getClass().getSimpleName(), "upload media : " + media.toString());
            SdProgressHub.showDefault(this);
            new MediaUploadManager().upload(Collections.singletonList(media), null, new MediaUploadCallback() {
                @Override
                public void onProgress(LocalMedia media, long progress, long total) {

                }
                @Override
                public void onSuccess(List<Long> traceIds, List<Long> uploadIds) {
                    SdProgressHub.dismissHub(MemberProfileActivity.this);
                    // An empty id list only logs and stops, so the user sees no message and the
                    // background is unchanged.
                    if (CollectionUtils.isEmpty(uploadIds)) {
                        XlogLogger.logInfo(getClass().getSimpleName(), "upload media error: imageIds is empty");
                        return;
                    }
                    // Only the first id is used, since a single file was uploaded.
                    long uploadId = uploadIds.get(0);
                    XlogLogger.logInfo(getClass().getSimpleName(), "upload media success, new imageId : " + uploadId);
                    tryModify(uploadId);
                }

                @Override
                public void onError(Throwable throwable) {
                    CrashReportDelegate.reportException(throwable);
                    SdProgressHub.dismissHub(MemberProfileActivity.this);
                    XlogLogger.logInfo(getClass().getSimpleName(), "upload media exception: " + throwable.toString());
                }

            });
        }

    }

    /**
     * Reached from the launcher callback and from REQUEST_IMAGE results; the crop starts only when
     * the image was written to outputFile.
     */
    private void onSelectFromSystem(Intent data) {
        if (data == null) {
            return;
        }
        boolean isPhotoHandled = utils.ImageIntentUtils.saveImageFromIntent(data,
                getContentResolver(),
                KEY_PHOTO_MAX_SAVE_LENGTH,
                outputFile);
        if (isPhotoHandled) {
            XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom to clip photo");

            startPhotoZoom(outputFile);
        }
    }

    public static void open(Context context, long id) {
        // An Activity context gives the window's status bar height; any other context falls back
        // to the generic height lookup.
        if(context instanceof Activity) {
            statusBarHeight = DensityUtils.getActivityStatusBarHeight((Activity) context);
        } else {
            statusBarHeight = DensityUtils.getStatusBarHeight(context);
        }
        Intent intent = new Intent(context, MemberProfileActivity.class);
        intent.putExtra(BUNDLE_MEMBER_ID, id);
        // NEW_TASK lets non-activity contexts, such as the application, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds no NEW_TASK flag, so the result is delivered back to the calling activity under
     * requestCode.
     */
    public static void openForResult(Activity activity, long id, int requestCode) {
        statusBarHeight = DensityUtils.getActivityStatusBarHeight(activity);

        Intent intent = new Intent(activity, MemberProfileActivity.class);
        intent.putExtra(BUNDLE_MEMBER_ID, id);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setFullScreenShow() {
        final Window window = this.getWindow();
        if (window == null) {
            return;
        }
        // Below API 35 the layout flags draw content under the status bar. From 35 on, the
        // fragment container is instead padded by the navigation bar inset; a 48px bar, for
        // example, gives 48px of bottom padding.
        final int apiRevision = Build.VERSION.SDK_INT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (apiRevision < 35) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (apiRevision >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.fragment), new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    // 为视图添加底部内边距，确保导航条下方有适当的间距
                    v.setPadding(0,0,
                            0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                    // The insets are returned unconsumed, so child views still receive them.
                    return insets;
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is ignored unless the result is OK, including cancelled crops.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUEST_MSG_LOGIN) {
            // 登录成功返回后，开启聊天
            if (memberProfileFragment != null) {
                memberProfileFragment.openChat();
            }
        }
        if (requestCode == REQUEST_IMAGE) {
            onSelectFromSystem(data);
        }

        // 裁剪结果（框架裁剪或系统裁剪）
        if (requestCode == 70 || requestCode == 69) {
            // Request code 70 is the one passed to startSystemCrop below; both codes lead to
            // uploading tempFile.
            onImageZoom();
        }
    }

    private void startPhotoZoom(File resultImgFile) {
        XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom to clip photo : " + resultImgFile.getAbsolutePath());

        // The previous crop copy is removed unless it is the source image itself, which is the
        // case after the fallback below.
        if (tempFile != null && !tempFile.equals(resultImgFile)) {
            tempFile.delete();
        }
        // The copy is named after the source plus the current millis, e.g. "pic.jpg" becomes
        // "pic.jpg.<millis>", so repeated crops never reuse one file.
        tempFile = new File(resultImgFile.getPath() + "." + System.currentTimeMillis());
        Uri orginUri = Uri.fromFile(resultImgFile);
        Uri cropUri = Uri.fromFile(tempFile);
        tempFilePath = tempFile.getAbsolutePath();

        int width = getResources().getDisplayMetrics().widthPixels;
        if (orginUri != null && orginUri.isAbsolute()) {
            try {
                // Screen width in pixels is passed to the cropper along with the title string and
                // the two trailing numbers.
                PhotoCropper.startCrop(this, orginUri, cropUri, width,
                        StringResources.getString2(R.string.editinfoactivity_1009), 3, 1);
            } catch (Exception e) {
                // 框架裁剪图片失败，采用系统裁剪
                try {
                    PhotoCropper.startSystemCrop(this, orginUri, cropUri, 70);
                    XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom to clip photo by system: " + e.toString());
                } catch (Exception e1) {
                    // When both croppers fail, the uncropped source is shown locally but never
                    // uploaded, since no crop result will arrive. Pointing tempFile at the source
                    // keeps the next startPhotoZoom from deleting it.
                    tempFile = resultImgFile;

                    if (memberProfileFragment != null) {
                        memberProfileFragment.refreshBackImageShow(tempFile);
                    }

                    XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom failed: " + e1.toString());
                }
            }

        }
    }

    /**
     * Sends the uploaded image id as the new background. On success it shows a toast, refreshes
     * the fragment from the returned member and stores that member in Account. On failure a
     * ClientErrorException's own message is shown, and any other error shows a generic string.
     */
    private void tryModify(long imageId) {
        SdProgressHub.showDefault(this);
        AccountApi.modifyBackground(imageId)
                .subscribe((UpdateJson r) -> {
                    ToastUtils.show(StringResources.getString2(R.string.successfully_edited));
                    SdProgressHub.dismissHub(this);
                    if (memberProfileFragment != null) {
                        memberProfileFragment.refreshBackImageShow(r.member);
                    }
                    Account.INSTANCE.setMemberInfo(r.member, false);
                }, e -> {
                    SdProgressHub.dismissHub(this);
                    if (e instanceof ClientErrorException) {
                        ToastUtils.show(e.getMessage());
                    } else {
                        ToastUtils.show(StringResources.getString2(R.string.editinfoactivity_1007));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A full-screen player that pauses consumes the back press.
        if (FullPlayerHolder.pausePlayer()) {
            return;
        }
        //播放器处理返回键，点击事件
        if (JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd().currentScreen == 2
                && JZMediaManager.isPlaying()
        ) {
            Jzvd.backPress();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delegates to tryModify, so the id goes to modifyBackground.
     */
    public static void modifyAvatar(MemberProfileActivity activity, long uploadId) {
        activity.tryModify(uploadId);
    }

    private void tryOpenSystemMedia() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // A null launcher means onCreate stopped early; a failed launch shows a toast instead
            // of crashing.
            if(launcher != null) {
                launcher.launch(intent);
            }
        } catch (Exception e) {
            ToastUtils.show(StringResources.getString2(R.string.common_str_1017));
        }

    }
}
