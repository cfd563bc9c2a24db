/*
 * Lets the signed-in member edit their avatar, background image, nickname, signature, gender and
 * birthday, and submits all of them in one update request. Pending edits live in the views and in
 * mAvatarId, mBgId and mBirthdayTimestamp. checkModifyEnable compares them with the cached
 * MemberInfoBean mMe to decide whether Save is enabled and whether leaving needs confirmation. New
 * avatars come from the camera or gallery, go through startPhotoZoom into a crop screen, and
 * onActivityResult uploads the cropped file to get the new avatar id; background images take a
 * similar pick, crop and upload path through EditBgImageUtils. Default avatars are fetched when
 * the screen opens and offered beside the upload option. doModify sends the form, copies the
 * server's reply into mMe, posts a ProfileEditedEvent and closes the screen.
 */
package cn.galbelor.zuiyouLite.ui.me.edit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.me.EditBgImageUtils;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.dialog.BottomSheetView;
import cn.galbelor.zuiyouLite.widget.dialog.EditSheet;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.dialog.ShareOption;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.solvevio.network.ClientErrorException;

import app.collections.CollectionUtils;
import app.collections.SpanUtils;
import app.collections.TimeFormatter;

import analytics.log.XlogLogger;

import screen.ScreenHelper;

import app.json.JsonHelper;
import app.analytics2.EventTracker;
import app.net.domain.ApiUrls;
import app.messages.ProfileEditedEvent;
import app.messages.PermissionGrantedEvent;
import app.ui.filters.MaxLengthFilter;
import app.upload.MediaUploadManager;
import app.resource.StringResources;
import member.file.MemberFileInfo;
import sg.selsavik.R;
import account.api.AccountApi;

import mediaupload.MediaUploadCallback;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

import crop.PhotoCropper;

import app.ui.keyboard.StatusBarUtils;

import utils.ActivityHelper;
import util.AccountUtils;
import util.ColorUtils;
import util.DensityUtils;
import utils.ImageIntentUtils;
import util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Expects Account.INSTANCE to hold a member when created; without one the screen finishes at once
 * and no view is filled.
 */
public class EditInfoActivity extends BaseActivity {

    /**
     * Tag for the "view current avatar" entry of the avatar sheet; choosePhotoTag handles it like
     * the other tags, but it is never used as an activity request code.
     */
    private static final int KEY_CHECK_PHOTO = 101;
    @BindView(R.id.edit_profile_root)
    View rootView;

    @BindView(R.id.nick_size)
    AppCompatTextView nick_size;

    @BindView(R.id.sign_size)
    protected AppCompatTextView sign_size;
    @BindView(R.id.edit_bg_change)
    protected View editBgChange;

    @BindView(R.id.edit_bg_image)
    protected ImageView bgImage;

    @BindView(R.id.title_gender)
    protected AppCompatTextView mTitleGender;

    @BindView(R.id.title_birth)
    protected AppCompatTextView mTitleBirth;

    @BindView(R.id.sign_title)
    protected AppCompatTextView sign_title;

    @BindView(R.id.save)
    protected AppCompatTextView mSave;

    @BindView(R.id.title_nick_error)
    protected AppCompatTextView mNickError;

    @BindView(R.id.edit_profile_male)
    protected AppCompatTextView mMale;

    @BindView(R.id.edit_profile_female)
    protected AppCompatTextView mFemale;

    @BindView(R.id.edit_profile_male_layout)
    protected FrameLayout maleLayout;

    @BindView(R.id.edit_profile_female_layout)
    protected FrameLayout femaleLayout;

    @BindView(R.id.edit_profile_female_bg)
    protected AppCompatImageView femaleBg;

    @BindView(R.id.edit_profile_male_bg)
    protected AppCompatImageView maleBg;

    @BindView(R.id.skip)
    protected AppCompatTextView skip;

    @BindView(R.id.nav_bar)
    protected CommonNavBar mNavbar;

    @BindView(R.id.nick)
    protected AppCompatEditText mNick;

    @BindView(R.id.sign)
    protected AppCompatEditText mSign;

    /**
     * Used both as EditSheet item tags and as the request codes that onActivityResult switches on.
     */
    private static final int KEY_TAKE_PHOTO = 41;
    private static final int KEY_SELECT_PHOTO = 43;
    /**
     * Bundle key under which tempFilePath survives recreation while an external camera or crop
     * screen is in front.
     */
    private static final String KEY_TEMP_PATH = "temp_path_path";
    private static final int KEY_PHOTO_MAX_SAVE_LENGTH = 800;

    @BindView(R.id.edit_profile_avatar)
    AvatarView avatar;

    @BindView(R.id.birth)
    AppCompatTextView birthday;

    /**
     * Baseline for change detection; doModify overwrites its fields with the server's reply after
     * a successful save.
     */
    protected MemberInfoBean mMe;

    /**
     * Where the camera writes: a file URI below Android N, a FileProvider content URI from N on.
     */
    Uri outputFileUri;
    private String tempFilePath = "";
    private String tempBgFilePath = "";
    /**
     * Crop output for the avatar; each startPhotoZoom call replaces it with a fresh timestamped
     * file, and the crop-result branch of onActivityResult uploads it.
     */
    private File tempFile;
    private File tempBgFile;
    /**
     * Fixed files in the app's cache directories that receive the picked or captured image before
     * cropping; the same paths are reused for every pick.
     */
    private File outputFile;
    private File outputBgFile;
    /**
     * Default avatars from the server, filled asynchronously; position i + 1 in the avatar sheet
     * maps to index i here.
     */
    private List<EditInfoPayload> defaultItems = new ArrayList<>();
    /**
     * Birthday in seconds since the epoch, not milliseconds; 0 means no birthday set.
     */
    protected long mBirthdayTimestamp;
    /**
     * Pending avatar and background ids; they differ from mMe only after the user picks a default
     * avatar or an upload finishes.
     */
    protected long mAvatarId;
    protected long mBgId;

    private ActivityResultLauncher<Intent> launcher;

    private boolean isKeyboardShowing;
    /**
     * Minimum height difference, 150 dp in pixels, that counts as an open soft keyboard.
     */
    private static final int MINI_KEYBOARD_HEIGHT = DensityUtils.dp2px(150f);
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * Mirrors the last result of checkModifyEnable; onBackPressed reads it to decide whether to
     * ask before leaving.
     */
    private boolean hasChanged = false;

    @Override
    public void onBackPressed() {
        // Recomputed here so the decision uses the current field values, not an older recorded
        // state.
        checkModifyEnable();
        if (hasChanged) {
            new CommonDialog.Builder(this)
                    .setView(R.layout.dialog_verify)
                    .putText(R.id.dialog_title, StringResources.getString2(R.string.common_str_1002))
                    .putText(R.id.dialog_msg, StringResources.getString2(R.string.back_dialog_msg))
                    .putText(R.id.dialog_confirm, StringResources.getString2(R.string.back_dialog_confirm))
                    .putText(R.id.dialog_cancel, StringResources.getString2(R.string.back_dialog_cancel))
                    .addDismissId(R.id.dialog_cancel)
                    .setClickListener(R.id.dialog_confirm, v -> {
                        // modifyInfo only starts the asynchronous request (or shows a toast for an
                        // empty nickname), so the back navigation right after does not wait for
                        // the server's answer.
                        modifyInfo();
                        EditInfoActivity.super.onBackPressed();
                    })
                    .setClickListener(R.id.dialog_cancel, v -> super.onBackPressed())
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .create()
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    // 根据根布局的高度变化判断软键盘是否显示
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Runs after each layout pass while registered, which is between onResume and onPause.
        @Override
        public void onGlobalLayout() {
            if (rootView == null) {
                return;
            }

            boolean onKeyBoardDisplay;
            // When the root fits system windows, the keyboard inset appears as bottom padding, so
            // the padding is compared with the threshold; otherwise the gap between the window's
            // root view and this layout is used. Example: a 2400 px window root over a 1500 px
            // layout leaves 900 px, above the 450 px that 150 dp gives at 3x density, so the
            // keyboard counts as shown.
            if (ViewCompat.getFitsSystemWindows(rootView) && rootView.getPaddingBottom() > 0) {
                onKeyBoardDisplay = rootView.getPaddingBottom() > MINI_KEYBOARD_HEIGHT;
            } else {
                onKeyBoardDisplay = (rootView.getRootView().getHeight() - rootView.getHeight()) > MINI_KEYBOARD_HEIGHT;
            }

            // Only a change of state is recorded; repeated layouts with the same result leave the
            // flag alone.
            if (isKeyboardShowing == onKeyBoardDisplay) {
                return;
            }

            isKeyboardShowing = onKeyBoardDisplay;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the avatar crop path is saved; the background crop file in tempBgFile is not part
        // of the saved state.
        outState.putString(KEY_TEMP_PATH, tempFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString(KEY_TEMP_PATH);
        tempFilePath = path;
        // An existing tempFile is kept; the file is rebuilt from the path only when the field was
        // lost, so a crop result delivered after the process was recreated still finds its output.
        if (tempFile == null && !TextUtils.isEmpty(path)) {
            tempFile = new File(tempFilePath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // initActivity reads and fills the bound views, so the layout must be set before it runs.
        initActivity();
        setStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            // Stops keyboard tracking while the screen is not in front.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            // Removing first keeps the listener from being registered twice across repeated
            // resumes.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void setStatusBar() {
        StatusBarUtils.setColor(this, ColorUtils.getColor(R.color.CO_B));
    }

    private void initActivity() {
        // Without a member there is nothing to edit; the return skips all view setup.
        mMe = Account.INSTANCE.getMemberInfo();
        if (mMe == null) {
            finish();
            return;
        }

        isKeyboardShowing = false;

        outputFile = new File(AppStorage.getCacheDirs().getTempPicPath());
        outputBgFile = new File(AppStorage.getCacheDirs().getTempBgPath());

        // Registered during onCreate, as the Activity Result API requires it before the activity
        // starts. Its results reach onSelectFromSystem with the crop flag true, which is the
        // background-image path.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        onSelectFromSystem(result.getData(), true);
                    }
                });

        // The order matters: initMemberInfo sets mAvatarId, mBgId and mBirthdayTimestamp from mMe
        // before its setText calls fire the watchers added in initBasicView, so checkModifyEnable
        // compares matching baselines.
        initBasicView();
        initMemberInfo();
        requestDefaultIconsFromServer();

        // This check sets Save's initial state; with nothing edited every comparison matches mMe
        // and Save stays disabled.
        checkModifyEnable();

    }

    /**
     * Sets the avatar and nickname and installs the input limits and watchers; initMemberInfo sets
     * both again and fills the remaining fields.
     */
    private void initBasicView() {
        if (mMe == null) {
            return;
        }

        avatar.setAvatar(mMe);

        if (!TextUtils.isEmpty(mMe.nickName)) {
            mNick.setText(mMe.nickName);
            // One-shot listener: after the first layout it moves the cursor to the end of the
            // prefilled nickname, then removes itself.
            onGlobalLayoutListener = () -> {
                if (mNick != null && mNick.getText() != null) {
                    if (!TextUtils.isEmpty(mNick.getText().toString())) {
                        mNick.setSelection(mNick.getText().length());
                    }
                }
                if (onGlobalLayoutListener != null && mNick.getViewTreeObserver() != null) {
                    mNick.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                }
            };

            mNick.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        }

        // The limits of 20 and 200 characters match the "n/20" and "n/200" counters that the
        // watchers below update on every edit.
        mNick.setFilters(new InputFilter[]{new MaxLengthFilter(20, getResources().getString(R.string.nick_length_limit_tip))});
        mNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nick_size.setText(s.length() + "/20");
                checkModifyEnable();
                // A nickname error shown by doModify disappears as soon as the user edits the
                // name.
                mNickError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSign.setFilters(new InputFilter[]{new MaxLengthFilter(200, getResources().getString(R.string.sign_length_limit_tip))});
        mSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sign_size.setText(s.length() + "/200");
                checkModifyEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initMemberInfo() {

        if (mMe == null) {
            return;
        }

        // The background starts from mMe's saved image with no local file.
        updateBgUi(mMe, null);

        // The pending values start equal to mMe, so checkModifyEnable reports no change until the
        // user edits something.
        mBirthdayTimestamp = mMe.birthTimestamp;
        mAvatarId = mMe.avatarId;
        mBgId = mMe.bgId;

        avatar.setAvatar(mMe);
        if (!TextUtils.isEmpty(mMe.nickName)) {
            mNick.setText(mMe.nickName);
        }
        if (!TextUtils.isEmpty(mMe.userSign)) {
            mSign.setText(mMe.userSign);
        }

        //已设置生日
        if (mMe.birthTimestamp != 0) {
            // A set birthday is shown as a formatted date with its trailing drawable cleared; an
            // unset one leaves the field as laid out and marks its title with the red asterisk
            // from decorateTitle.
            birthday.setTextColor(ColorUtils.getColor(R.color.CO_T1));
            birthday.setText(TimeFormatter.formatDate(mMe.birthTimestamp));
            birthday.setOnClickListener((v) -> {
                showDatePickDialog();
            });
            mBirthdayTimestamp = mMe.birthTimestamp;
            birthday.setCompoundDrawables(null, null, null, null);

        } else {
            mTitleBirth.setText(decorateTitle(mTitleBirth.getText()));
            birthday.setOnClickListener((v) -> {
                showDatePickDialog();
            });
        }

        View.OnClickListener notEnableListener = ev -> {
            ToastUtils.show(StringResources.getString2(R.string.gender_modify_not_enabled));
        };


        // Codes 0, 1 and 2 are also what doModify sends and checkModifyEnable compares. The title
        // gets the asterisk in each of the three known cases; any other value leaves both options
        // unselected and the title plain.
        if (mMe.gender == 0) {//未设置性别
            mTitleGender.setText(decorateTitle(mTitleGender.getText()));
            mMale.setSelected(false);
            mFemale.setSelected(false);

            maleBg.setSelected(false);
            femaleBg.setSelected(false);

        } else if (mMe.gender == 1) {//男
            mMale.setSelected(true);
            maleBg.setSelected(true);

            mTitleGender.setText(decorateTitle(mTitleGender.getText()));
            femaleLayout.setVisibility(View.VISIBLE);
            mFemale.setSelected(false);
            femaleBg.setSelected(false);

        } else if (mMe.gender == 2) {//女
            mFemale.setSelected(true);
            femaleBg.setSelected(true);

            mTitleGender.setText(decorateTitle(mTitleGender.getText()));
            maleLayout.setVisibility(View.VISIBLE);
            mMale.setSelected(false);
            maleBg.setSelected(false);
        }

        checkModifyEnable();
    }

    private void updateBgUi(@Nullable MemberInfoBean bean, File file) {
        EditBgImageUtils.loadBgImage(new MemberFileInfo(bean, file), bgImage);
    }

    /**
     * The background crop in onSelectFromSystem and the 102 branch of onActivityResult both read
     * tempBgFile; in this class it is assigned only through this setter.
     */
    public void setTempBgFile(File tempBgFile) {
        this.tempBgFile = tempBgFile;
    }

    public void setTempBgFilePath(String tempBgFilePath) {
        this.tempBgFilePath = tempBgFilePath;
    }
                    
    @OnClick
    public void onClick(View v) {
        // Several ids share a branch, so a label and its background image act as one control.
        // Gender clicks only change selection state, which checkModifyEnable and doModify turn
        // into the gender code.
        switch (v.getId()) {
            case R.id.edit_profile_avatar:
                XlogLogger.logInfo(getClass().getSimpleName(), "click button edit avatar");
                showChooseDefaultIconSheet();

                break;
            // Tapping the background image or its change button both start the gallery flow for a
            // new background.
            case R.id.edit_bg_image:
            case R.id.edit_bg_change:
                tryOpenPhotoAlbum();

                break;
            case R.id.edit_profile_male:
            case R.id.edit_profile_male_bg:

                XlogLogger.logInfo(getClass().getSimpleName(), "click button edit male");
                mMale.setSelected(true);
                mFemale.setSelected(false);

                maleBg.setSelected(true);
                femaleBg.setSelected(false);

                checkModifyEnable();

                break;
            case R.id.edit_profile_female:
            case R.id.edit_profile_female_bg:

                XlogLogger.logInfo(getClass().getSimpleName(), "click button edit female");
                mFemale.setSelected(true);
                mMale.setSelected(false);

                femaleBg.setSelected(true);
                maleBg.setSelected(false);

                checkModifyEnable();

                break;

            case R.id.save:
                XlogLogger.logInfo(getClass().getSimpleName(), "click button save modify");
                modifyInfo();
                break;
            default:
                break;
        }
    }

    public void tryOpenPhotoAlbum() {
        try {
            // A grant opens the system gallery through launcher, so the chosen image returns to
            // onSelectFromSystem as a background; a denial only shows a toast.
            PermissionRequester.request(this, 0, new PermissionCallback() {
                @Override
                public void onDenied() {
                    XlogLogger.logInfo(getClass().getSimpleName(), "select new ProfileImage permissionDenied ");

                    ToastUtils.show(StringResources.getString2(R.string.common_str_1070));
                }

                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (launcher != null) {
                        launcher.launch(intent);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while requesting the permission ends in a generic error toast.
            ToastUtils.show(StringResources.getString2(R.string.common_str_1017));
        }
    }

    private void showChooseDefaultIconSheet() {
        XlogLogger.logInfo(getClass().getSimpleName(), "click button edit avatar showChooseDefaultIconSheet ");

        // Position 0 is always the upload entry; default avatars follow at positions 1 to n, and
        // the one matching the pending mAvatarId is marked selected. If the default list has not
        // arrived yet, the sheet offers upload only.
        final ArrayList<ShareOption> avatarOptions = new ArrayList<>();
        avatarOptions.add(new ShareOption(R.drawable.ic_profile_head_photo, StringResources.getString2(R.string.upload), 0));

        for (int i = 0; i < defaultItems.size(); i++) {
            final EditInfoPayload item = defaultItems.get(i);
            final Uri imageUrl = Uri.parse(ApiUrls.buildUrl("/account/avatar/id/", item.userId, null));
            avatarOptions.add(new ShareOption(
                    imageUrl, item.userName, i + 1, mAvatarId == item.userId
            ));
        }

        BottomSheetView bottomSheetView = new BottomSheetView(this);
        bottomSheetView.addOptions(avatarOptions);
        bottomSheetView.setOnItemClickListener(new BottomSheetView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Example: with three defaults loaded, tapping position 2 selects
                // defaultItems.get(1) and shows that avatar from its server URL.
                if (position == 0) {
                    XlogLogger.logInfo(getClass().getSimpleName(), "select new Avtar");

                    selectNewAvatar();

                } else {
                    XlogLogger.logInfo(getClass().getSimpleName(), "select default one of some Avtar");
                    int curPos = position - 1;
                    // A position beyond the list changes no avatar, but the cropped file is still
                    // removed and Save rechecked.
                    if (curPos < defaultItems.size()) {
                        EditInfoPayload payload = defaultItems.get(curPos);
                        mAvatarId = payload.userId;

                        String iconUrl = ApiUrls.buildUrl("/account/avatar/id/", mAvatarId, null);

                        avatar.getAvatar().setImageURI(iconUrl);
                    }

                    // Choosing a default discards any cropped avatar file still on disk.
                    if (tempFile != null) {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }

                    checkModifyEnable();
                }
            }
        });
        bottomSheetView.show();
    }

    private void showDatePickDialog() {
        XlogLogger.logInfo(getClass().getSimpleName(), "show select the data dialog");

        //1、以当前生日初始化选中值
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Stored birthdays are seconds, so they are scaled to milliseconds for Calendar; both
        // branches below replace this value again.
        calendar.setTimeInMillis(mBirthdayTimestamp * 1000);

        //2、日期选择最大值所在年份
        Calendar minCalendar = Calendar.getInstance(TimeZone.getDefault());
        // Calendar.set leaves the current time's milliseconds in place, which the
        // divide-and-multiply by 1000 below strips from both bounds.
        minCalendar.set(ConfigDataManager.getInstance().getUserBornMaxYear(), Calendar.JANUARY, 1, 0, 0, 0);

        //3、日期选择最小值所在年份
        Calendar maxCalendar = Calendar.getInstance(TimeZone.getDefault());
        maxCalendar.set(ConfigDataManager.getInstance().getUserBornMinYear(), Calendar.JANUARY, 1, 0, 0, 0);

        //4、可选的最大时间戳
        long minimal = minCalendar.getTimeInMillis() / 1000 * 1000 - 1;

        //5、可选的最小时间戳
        long maximal = maxCalendar.getTimeInMillis() / 1000 * 1000;

        //6、判断生日 是否在 可选范围之内
        boolean fristValue = false;
        // Example: with a max year of 2010 and a min year of 1920, minimal is the last millisecond
        // of 2009 and maximal the start of 1920. A stored birthday in 1995 becomes the initial
        // selection, while one in 2012, or an unset 0, falls back to Jan 1 of the configured
        // default year.
        if (mBirthdayTimestamp != 0) {
            fristValue = mBirthdayTimestamp * 1000 <= minimal && mBirthdayTimestamp * 1000 >= maximal;
        }

        if (fristValue) {
            calendar.setTimeInMillis(mBirthdayTimestamp * 1000);
        } else {
            //7、默认选择配置的默认年份的 1月1日
            calendar.set(ConfigDataManager.getInstance().getUserBornSelectYear(), Calendar.JANUARY, 1, 0, 0, 0);
        }

        try {
            DatePickerDialog dialog = new DatePickerDialog(this,
                    R.style.DatePickerTheme,
                    (picker, year, month, dayOfMonth) -> {
                        // set() changes only the date and keeps the calendar's time of day: local
                        // midnight when starting from the default year, or the stored birthday's
                        // time otherwise. The division below turns milliseconds into seconds, the
                        // unit of mMe.birthTimestamp.
                        calendar.set(year, month, dayOfMonth);

                        mBirthdayTimestamp = calendar.getTimeInMillis() / 1000;

                        long birthdayTimestamp = mBirthdayTimestamp;
                        birthday.setText(TimeFormatter.formatDate(birthdayTimestamp));
                        birthday.setTextColor(ColorUtils.getColor(R.color.CO_T1));

                        birthday.setCompoundDrawables(null, null, null, null);

                        EventTracker.trackAgeGroup(mBirthdayTimestamp);

                        checkModifyEnable();
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            // minimal becomes the picker's upper bound and maximal its lower bound. The picker
            // allows dates from Jan 1 of getUserBornMinYear() up to the last millisecond before
            // Jan 1 of getUserBornMaxYear(), in the default time zone.
            dialog.getDatePicker().setMaxDate(minimal);
            dialog.getDatePicker().setMinDate(maximal);
            dialog.show();
        } catch (Throwable err) {
            // A failure to build or show the picker is only logged; the birthday stays as it was.
            XlogLogger.logInfo(getClass().getSimpleName(), "show select the data dialog Exception: " + err.toString());
        }
    }

    private void onSelectFromSystem(Intent data, Boolean isBgImgCrop) {
        XlogLogger.logInfo(getClass().getSimpleName(), "select photo data back");

        // A missing result intent ends the flow with nothing changed.
        if (data == null) return;

        // The save into outputBgFile runs before the flag is tested, so for an avatar pick (flag
        // false) the image is written there too before being saved again into outputFile for the
        // avatar crop.
        if (ImageIntentUtils.saveImageFromIntent(data, getContentResolver(), KEY_PHOTO_MAX_SAVE_LENGTH, outputBgFile) && isBgImgCrop) {//背景图需要裁剪

            XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom to clip photo");

            // Background cropping goes to EditBgImageUtils with tempBgFile as the target; the 102
            // branch of onActivityResult uploads that file.
            EditBgImageUtils.startPhotoZoom(this, outputBgFile, tempBgFile);
        } else if (ImageIntentUtils.saveImageFromIntent(data, getContentResolver(), KEY_PHOTO_MAX_SAVE_LENGTH, outputFile)) {//头像裁剪

            XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom to clip photo");

            startPhotoZoom(outputFile);
        }

    }

    private void choosePhotoTag(int tag) {
        XlogLogger.logInfo(getClass().getSimpleName(), "click item from select SDEditSheet : " + tag);

        // The file URI is the default for both branches; the camera branch switches to a
        // FileProvider URI on Android N and later, where passing file URIs to other apps throws
        // FileUriExposedException.
        outputFileUri = Uri.fromFile(outputFile);
        switch (tag) {
            case KEY_TAKE_PHOTO: {
                XlogLogger.logInfo(getClass().getSimpleName(), "click item from take a photo by system");

                // 拍照
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputFileUri = FileProvider.getUriForFile(BaseApplication.getAppContext(), "sg.selsavik.fileprovider", new File(outputFile.getAbsolutePath()));
                }
                // The camera writes the full photo into outputFile, which onActivityResult crops
                // directly; the result intent is not read for KEY_TAKE_PHOTO.
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                try {
                    startActivityForResult(takeIntent, KEY_TAKE_PHOTO);
                } catch (Exception e) {
                    XlogLogger.logInfo(getClass().getSimpleName(), "KEY_TAKE_PHOTO has exception:" + e.toString());

                    ToastUtils.show(StringResources.getString2(R.string.common_str_1017));
                }

            }
            break;
            case KEY_SELECT_PHOTO: {
                XlogLogger.logInfo(getClass().getSimpleName(), "click item from select photo by system");

                //选择
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // For a gallery pick the chosen image returns in the result intent, and
                // onSelectFromSystem copies it out with the crop flag false.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                try {
                    startActivityForResult(intent, KEY_SELECT_PHOTO);
                } catch (Exception e) {
                    XlogLogger.logInfo(getClass().getSimpleName(), "KEY_SELECT_PHOTO has exception:" + e.toString());

                    ToastUtils.show(StringResources.getString2(R.string.common_str_1017));
                }
            }
            break;
            case KEY_CHECK_PHOTO: {
                XlogLogger.logInfo(getClass().getSimpleName(), "click item preview avatar");

                // The avatar's on-screen rect is where the preview starts; on screens with a
                // display cutout its top moves up by the cutout height, e.g. a top of 300 with an
                // 80 px cutout becomes 220.
                Rect rect = new Rect();
                avatar.getGlobalVisibleRect(rect);

                Window window = getWindow();
                int offset = 0;
                if (ScreenHelper.getInstance().hasCutout(window)) {
                    final Rect rect2 = ScreenHelper.getInstance().getCutoutRect(window);
                    offset = rect2.height();
                }
                rect.top = rect.top - offset;
                // The preview shows mMe's saved avatar, not a pending one.
                ImageViewInfo imageViewInfo = new ImageViewInfo(getImageBean(), rect, "other");
                imageViewInfo.setPostId(mMe.id);
                imageViewInfo.setOwnerType(1);

                List<ImageViewInfo> mImageInfoList = new ArrayList<>();
                mImageInfoList.add(imageViewInfo);
                GPreviewBuilder.create(this)
                        .setImagePaths(mImageInfoList)
                        .setPosition(0)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
            break;
            default:
                break;
        }
    }

    private void selectNewAvatar() {

        // On grant the keyboard is hidden and a sheet offers camera and gallery. The view entry
        // appears only when the saved profile already has an avatar (avatarId > 0), because the
        // preview shows mMe's avatar.
        PermissionRequester.request(this, 1, new PermissionCallback() {
            @Override
            public void onDenied() {
                XlogLogger.logInfo(getClass().getSimpleName(), "select new Avtar permissionDenied ");

                ToastUtils.show(StringResources.getString2(R.string.common_str_1070));
            }

            @Override
            public void onGranted() {

                XlogLogger.logInfo(getClass().getSimpleName(), "select new Avtar permissionGranted show SDEditSheet");

                ActivityHelper.hideSoftInput(EditInfoActivity.this);
                EditSheet sheet = new EditSheet(EditInfoActivity.this,
                        tag -> choosePhotoTag(tag),
                        StringResources.getString2(R.string.editinfoactivity_1002));

                sheet.addItem(StringResources.getString2(R.string.editinfoactivity_1003), KEY_TAKE_PHOTO, false);

                sheet.addItem(StringResources.getString2(R.string.editinfoactivity_1004), KEY_SELECT_PHOTO, false);

                if (mMe.avatarId > 0) {
                    sheet.addItem(StringResources.getString2(R.string.editinfoactivity_1005), KEY_CHECK_PHOTO, true);
                }

                sheet.showIfAbsent();
                EventBus.getDefault().post(new PermissionGrantedEvent());
            }
        });

    }

    private void doModify() {

        // Gender code from the selection: 1 male, 2 female, 0 when neither is selected.
        int index = 0;
        if (mMale.isSelected()) {
            index = 1;
        } else if (mFemale.isSelected()) {
            index = 2;
        }

        SdProgressHub.showDefault(this);

        XlogLogger.logInfo(getClass().getSimpleName(), "start doModify avatar : " + mAvatarId);

        int finalIndex = index;

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched; finalIndex holds a copy of the gender code for use inside the
        // lambda.
        AccountApi.updateProfile(AccountUtils.asString(mNick.getText()), mAvatarId, index, AccountUtils.asString(mSign.getText()), mBirthdayTimestamp, mBgId, "edit_info")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // A null reply only closes the progress hub; the screen stays open with the
                    // edits intact.
                    if (json == null) {

                        XlogLogger.logInfo(getClass().getSimpleName(), "start doModify back data : is null");
                        SdProgressHub.dismissHub(this);
                        return;
                    }

                    XlogLogger.logInfo(getClass().getSimpleName(), "start doModify back data : " + JsonHelper.toJsonString(json));

                    SdProgressHub.dismissHub(this);

                    // mMe's fields take the server's reply, not the values typed here, so later
                    // change checks compare against what was actually saved.
                    mMe.nickName = json.member.nickName;
                    mMe.avatarId = json.member.avatarId;
                    mMe.birthTimestamp = json.member.birthTimestamp;
                    mMe.userSign = json.member.userSign;
                    mMe.gender = json.member.gender;
                    mMe.genderModifyEnable = json.member.genderModifyEnable;
                    mMe.birthModifyEnable = json.member.birthModifyEnable;
                    AppConfigHolder.getInstance().setProfileIncomplete(json.profileIncomplete);
                    EventBus.getDefault().post(new ProfileEditedEvent(mMe.id));

                    ToastUtils.show(StringResources.getString2(R.string.successfully_edited));

                    SdProgressHub.dismissHub(this);
                    finish();
                    selectGenderReport(finalIndex);
                }, e -> {

                    XlogLogger.logInfo(getClass().getSimpleName(), "start doModify back exception: " + e.toString());

                    // Client errors show the server's message; error code -5 is also written under
                    // the nickname field, and the next edit to the name hides it again.
                    if (e instanceof ClientErrorException) {
                        ToastUtils.show(e.getMessage());

                        if (((ClientErrorException) e).errCode() == -5) {
                            mNickError.setText("*" + ((ClientErrorException) e).errMessage());
                            mNickError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.show(StringResources.getString2(R.string.editinfoactivity_1007));
                    }
                    SdProgressHub.dismissHub(this);
                });
    }

    private void startPhotoZoom(File file) {
        XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom to clip photo : " + file.getAbsolutePath());
        // The previous crop output is deleted unless it is the input itself. That happens after
        // both crop attempts failed and left tempFile pointing at the source.
        if (tempFile != null && !tempFile.equals(file)) {
            tempFile.delete();
        }
        // A timestamp suffix gives each crop its own output file, e.g. a source named temp.jpg
        // yields temp.jpg.12345.
        tempFile = new File(file.getPath() + "." + System.currentTimeMillis());
        Uri outputUri = Uri.fromFile(tempFile);
        // Recorded for onSaveInstanceState, so the path survives if the activity is recreated
        // while the crop screen is open.
        tempFilePath = tempFile.getAbsolutePath();

        Uri inputUri = Uri.fromFile(file);
        if (inputUri != null && inputUri.isAbsolute()) {
            try {
                // The in-app cropper is tried first, then the system crop. If both throw, the
                // uncropped source becomes tempFile and is shown in the avatar view directly, with
                // no upload and mAvatarId unchanged.
                PhotoCropper.startCrop(this, inputUri, outputUri, StringResources.getString2(R.string.editinfoactivity_1009));
            } catch (Exception e) {

                try {
                    PhotoCropper.startSystemCrop(this, inputUri, outputUri, 70);
                    XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom to clip photo by system: " + e.toString());

                } catch (Exception e1) {
                    tempFile = file;
                    avatar.getAvatar().setImagePath(tempFile.getAbsolutePath());
                    checkModifyEnable();

                    XlogLogger.logInfo(getClass().getSimpleName(), "startPhotoZoom failed: " + e1.toString());
                }
            }
        }

    }

    /**
     * Requires a non-null mMe and bound views. Save is enabled only when some field differs from
     * mMe, the nickname has non-whitespace content, and gender and birthday are both filled.
     * Example: for a profile with gender 0 and birthday 0, typing a nickname makes nickModify
     * true, but genderIndex 0 with genderModify false keeps Save disabled until both gender and
     * birthday are picked.
     */
    public void checkModifyEnable() {
        String nickString = mNick.getText().toString();
        String signString = mSign.getText().toString();
        int genderIndex = 0;
        if (mMale.isSelected()) {
            genderIndex = 1;
        } else if (mFemale.isSelected()) {
            genderIndex = 2;
        }

        boolean avatarModify = mAvatarId != mMe.avatarId;

        boolean bgModify = mBgId != mMe.bgId;

        boolean nickModify = !AccountUtils.isSame(nickString, mMe.nickName);
        boolean signModify = !AccountUtils.isSame(signString, mMe.userSign);
        boolean genderModify = genderIndex != mMe.gender;
        boolean birthdayModify = mBirthdayTimestamp != mMe.birthTimestamp;

        boolean infoModify = avatarModify || nickModify || signModify || genderModify || birthdayModify || bgModify;

        infoModify &= !TextUtils.isEmpty(nickString);

        infoModify &= TextUtils.getTrimmedLength(nickString) > 0;

        // Gender and birthday are required: each must be set or differ from the saved value.
        infoModify &= ((genderIndex != 0 || genderModify) && (mBirthdayTimestamp != 0 || birthdayModify));

        if (infoModify) {
            mSave.setClickable(true);
            mSave.setSelected(true);
        } else {
            mSave.setClickable(false);
            mSave.setSelected(false);
        }

        XlogLogger.logInfo(getClass().getSimpleName(), "call checkModifyEnable save enable: " + infoModify);

        // onBackPressed reads this, so the leave confirmation appears exactly when Save would be
        // enabled.
        hasChanged = infoModify;
    }

    private void modifyInfo() {
        XlogLogger.logInfo(getClass().getSimpleName(), "start modifyInfo");

        // Only an empty nickname is stopped here; a whitespace-only name cannot reach this through
        // Save or the back dialog, because checkModifyEnable then leaves both off.
        if (TextUtils.isEmpty(mNick.getText())) {
            ToastUtils.show(StringResources.getString2(R.string.editinfo_nick_cannot_be_empty));
            return;
        }
        doModify();
    }

    /** A field title still to be filled in: the title followed by a red "*". */
    private static CharSequence decorateTitle(CharSequence title) {
        // Example: "Gender" becomes "Gender *", and the span covers only the last character, index
        // 7, so only the asterisk is coloured.
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(title).append(" *");
        text.setSpan(new android.text.style.ForegroundColorSpan(0xFFFF4D4F), text.length() - 1, text.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case KEY_TAKE_PHOTO:
                    startPhotoZoom(outputFile);
                    break;
                case KEY_SELECT_PHOTO:
                    onSelectFromSystem(data, false);
                    break;

                // 头像裁剪返回
                case 69:
                // The crop output in tempFile is uploaded; only a successful upload changes
                // mAvatarId, so a failure leaves the pending form as it was.
                case 70:

                    File tempFile = this.tempFile;
                    if (null != tempFile && tempFile.exists()) {

                        final LocalMedia localMedia = new LocalMedia();
                        localMedia.path = this.tempFile.getAbsolutePath();
                        localMedia.type = 2;

                        XlogLogger.logInfo(getClass().getSimpleName(), "upload media : " + localMedia.toString());
                        SdProgressHub.showDefault(this);

                        new MediaUploadManager().upload(Collections.singletonList(localMedia), null, new MediaUploadCallback() {
                            @Override
                            public void onProgress(LocalMedia localMedia, long progress, long total) {
                            }

                            @Override
                            public void onSuccess(List<Long> list, List<Long> imageIds) {

                                SdProgressHub.dismissHub(EditInfoActivity.this);

                                // With no ids returned the avatar stays unchanged; otherwise the
                                // first id becomes the pending avatar and Save is rechecked.
                                if (CollectionUtils.isEmpty(imageIds)) {
                                    XlogLogger.logInfo(getClass().getSimpleName(), "upload media error: imageIds is empty");
                                    return;
                                }

                                mAvatarId = imageIds.get(0);
                                avatar.updateAvatarId(mAvatarId);
                                XlogLogger.logInfo(getClass().getSimpleName(), "upload media success, new mAvatarId : " + mAvatarId);
                                checkModifyEnable();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Upload errors are reported and logged, and the user sees no
                                // message.
                                CrashReportDelegate.reportException(throwable);
                                SdProgressHub.dismissHub(EditInfoActivity.this);

                                XlogLogger.logInfo(getClass().getSimpleName(), "upload media exception: " + throwable.toString());
                            }
                        });

                    } else {
                        XlogLogger.logInfo(getClass().getSimpleName(), "upload media meida is empty !");
                    }
                    break;

                // 背景图裁剪返回
                case 102:
                    // The upload is delegated. Its callback shows the file from
                    // EditBgImageUtils.getTempBgFile(), stores the returned background id and
                    // rechecks Save, returning null because the callback type requires a return
                    // value.
                    EditBgImageUtils.uploadBgImage(tempBgFile, this, bgId -> {
                        EditBgImageUtils.loadBgImage(new MemberFileInfo(null, EditBgImageUtils.getTempBgFile()), bgImage);
                        mBgId = bgId;
                        checkModifyEnable();
                        return null;
                    });

                    break;
            }
        }
    }

    private ServerImageBean getImageBean() {
        ServerImageBean serverImageBean = new ServerImageBean();
        // Describes the saved avatar for the preview, using id 0 when there is no member.
        serverImageBean.id = (mMe == null ? 0 : mMe.avatarId);
        serverImageBean.videoStatus = 0;
        serverImageBean.mp4Id = 0;
        serverImageBean.fmt = "";
        serverImageBean.width = 12;
        serverImageBean.height = 12;
        return serverImageBean;
    }

    /**
     * Takes no extras; the screen loads everything from the signed-in account.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, EditInfoActivity.class));
    }

    private void requestDefaultIconsFromServer() {

        // Fetched once each time the screen opens, on the io scheduler; errors are ignored, so the
        // avatar sheet then offers only the upload entry.
        AccountApi.fetchDefaultIcons().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JSONObject json) {
                // Each entry of "list" is parsed on its own, so an entry that throws JSONException
                // is skipped and the rest are still added in server order.
                JSONArray defaultIconListObject = json.optJSONArray("list");
                for (int i = 0; i < defaultIconListObject.length(); i++) {
                    try {
                        EditInfoPayload payload = JsonHelper.parseObject(defaultIconListObject.getJSONObject(i).toString(),
                                EditInfoPayload.class);
                        defaultItems.add(payload);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void selectGenderReport(int selectType) {


    }
}
