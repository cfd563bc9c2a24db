/*
 * Runs a form for creating a topic from a name, a description, a follower name and a cover image,
 * and returns the result to the screen that opened it. Choosing a cover goes through several steps
 * in order: a permission request, an image picker, a cropper that writes into mOutputFile, and an
 * upload whose first returned media id becomes mThumbId. Each text change and each successful
 * upload calls checkCanCreate. That enables the create button only when mThumbId is non-zero and
 * the name has at least two characters. A newly created topic, or an existing one the user chooses
 * to reuse, is returned as the "topic" extra with RESULT_OK.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.api.TopicApi;

import mediaupload.MediaUploadCallback;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.zuiyouLite.common.ThrottledClickListener;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.publish.selectimg.MatisseHelper;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.solvevio.network.ClientErrorException;

import crop.PhotoCropper;

import app.image3.ImageSources;

import app.ui.filters.NewlineFilter;
import input.TextLengthWatcher;

import app.json.JsonHelper;

import lorvatix.LorvaTix;

import app.messages.PermissionGrantedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.resource.StringResources;

import rx.Subscriber;

import sg.selsavik.R;

import util.ToastUtils;

import app.upload.MediaUploadManager;

import app.collections.CollectionUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class TopicCreateActivity extends BaseActivity {

    /**
     * Request code for the image picker; onActivityResult sends results carrying this code to
     * onSelectFromSystem, not to the crop branch.
     */
    private static final int REQ_SELECT_PHOTO = 1001;

    /**
     * Extra key for an optional prefilled name; openForResult writes it and initView reads it.
     */
    private static final String BUNDLE_DEFAULT_TOPIC_NAME = "bundle_default_topic_name";

    @BindView(R.id.topic_cover)
    WebImageView mTopicCover;
    @BindView(R.id.topic_name)
    AppCompatEditText mTopicName;
    @BindView(R.id.topic_name_length)
    AppCompatTextView mTopicNameLength;
    @BindView(R.id.topic_desc)
    AppCompatEditText mTopicDesc;
    @BindView(R.id.topic_desc_length)
    AppCompatTextView mTopicDescLength;
    @BindView(R.id.topic_follower_name)
    AppCompatEditText mTopicFollowerName;
    @BindView(R.id.topic_follower_name_length)
    AppCompatTextView mTopicFollowerNameLength;
    @BindView(R.id.change_cover)
    AppCompatImageView mChangeCover;
    @BindView(R.id.create)
    AppCompatTextView mCreate;

    /**
     * Crop destination shared across the flow: the cropper writes here, the upload reads it, and
     * onDestroy deletes it. The path is resolved once, when the activity is constructed.
     */
    private File mOutputFile = new File(AppStorage.getCacheDirs().getTempPicPath());
    // 封面图片 id
    private long mThumbId;

    /**
     * Sets up all three inputs the same way: the counter starts at "0/limit", a newline filter and
     * a length cap limit the text, and each length change rewrites the counter and re-checks the
     * create button. For example, typing "ab" into the name shows "2/20", and if a cover id is
     * already set, the button becomes enabled.
     */
    @SuppressLint("SetTextI18n")
    private void bindTextLength() {
        // 话题名
        mTopicNameLength.setText("0/20");
        // NewlineFilter is applied before the 20-character LengthFilter; the cap must match the
        // "/20" shown in the counter.
        mTopicName.setFilters(new InputFilter[]{new NewlineFilter(), new InputFilter.LengthFilter(20)});
        mTopicName.addTextChangedListener(new TextLengthWatcher() {
            @Override
            public void onLengthChanged(int length) {
                mTopicNameLength.setText(length + "/20");
                // The name is the only one of the three fields that affects checkCanCreate, but
                // all three re-run it.
                updateCreateState(TopicCreateActivity.this);
            }
        });
        // 话题简介
        mTopicDescLength.setText("0/200");
        // The 200-character cap must match the "/200" counter text above and in the watcher.
        mTopicDesc.setFilters(new InputFilter[]{new NewlineFilter(), new InputFilter.LengthFilter(200)});
        mTopicDesc.addTextChangedListener(new TextLengthWatcher() {
            @Override
            public void onLengthChanged(int length) {
                mTopicDescLength.setText(length + "/200");
                updateCreateState(TopicCreateActivity.this);
            }
        });
        // 关注者名称
        mTopicFollowerNameLength.setText("0/20");
        mTopicFollowerName.setFilters(new InputFilter[]{new NewlineFilter(), new InputFilter.LengthFilter(20)});
        mTopicFollowerName.addTextChangedListener(new TextLengthWatcher() {
            @Override
            public void onLengthChanged(int length) {
                mTopicFollowerNameLength.setText(length + "/20");
                updateCreateState(TopicCreateActivity.this);
            }
        });

    }

    /**
     * Only the cover id and the name length decide whether create is allowed, so the description
     * and follower name may be empty. setSelected changes the button's look, and
     * setClickable(false) stops it from taking taps.
     */
    private void checkCanCreate() {
        // A name of "a" (length 1) keeps the button disabled even with a cover; a null Editable is
        // treated the same as too short.
        if (mThumbId == 0 || mTopicName.getText() == null || mTopicName.getText().length() < 2) {
            mCreate.setSelected(false);
            mCreate.setClickable(false);
        } else {
            mCreate.setSelected(true);
            mCreate.setClickable(true);
        }
    }

    /**
     * Stops at once if LorvaTix reports the user is not logged in.
     */
    private void createTopic() {
        if (!LorvaTix.requireLogin(this)) {
            return;
        }
        // Sends the three texts exactly as typed, along with the uploaded cover id.
        TopicApi.createTopic2(mTopicName.getText().toString(),
                mTopicDesc.getText().toString(),
                mTopicFollowerName.getText().toString(),
                mThumbId).subscribe(new Subscriber<TopicInfoBean>() {
            @Override
            public void onNext(TopicInfoBean topicInfoBean) {
                // On success, the new topic goes back to the caller and the screen closes, so
                // onCompleted has nothing left to do.
                Intent intent = new Intent();
                intent.putExtra("topic", topicInfoBean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The try block covers reading and parsing the error data; any exception there
                // falls back to showing the original error message.
                try {
                    // Skips any UI work if the activity was destroyed while the request was in
                    // flight.
                    if (isActivityDestroyed()) return;
                    if (e instanceof ClientErrorException) {
                        int errCode = ((ClientErrorException) e).errCode();
                        // -40: 话题已存在
                        if (errCode != -40) {
                            ToastUtils.show(e.getMessage());
                            return;
                        }
                        // For the -40 case, the server's error data carries the existing topic
                        // under "topic"; if there is no data, nothing is shown at all.
                        JSONObject jsonObject = ((ClientErrorException) e).errData();
                        if (jsonObject == null) {
                            return;
                        }
                        TopicInfoBean topicInfoBean = JsonHelper.parseObject(jsonObject.optString("topic"), TopicInfoBean.class);
                        showTopicExistsFor(TopicCreateActivity.this, topicInfoBean);
                    } else {
                        ToastUtils.show(e.getMessage());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Builds the same result shape as the success path, so the caller reads "topic" the same way
     * whether the topic is new or reused.
     */
    private void finishWithTopicInfo(TopicInfoBean infoBean) {
        Intent intent = new Intent();
        intent.putExtra("topic", infoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Confirm reuses the existing topic and closes the screen; cancel only dismisses the dialog so
     * the user can edit the name and try again.
     */
    private void handleTopicExists(TopicInfoBean infoBean) {
        new CommonDialog.Builder(this)
                .setView(R.layout.dialog_common)
                .putText(R.id.content, StringResources.string(R.string.topic_create_already_exists))
                .putText(R.id.confirm, StringResources.string(R.string.topic_create_use_exists))
                .putText(R.id.cancel, StringResources.string(R.string.topic_create_re_edit))
                .setClickListener(R.id.confirm, view -> {
                    finishWithTopicInfo(infoBean);
                }).addDismissId(R.id.cancel)
                .setCancelable(true)
                .show();
    }

    private void initView() {
        String defaultTopicName = getIntent().getStringExtra(BUNDLE_DEFAULT_TOPIC_NAME);
        if (!TextUtils.isEmpty(defaultTopicName)) {
            // post defers the prefill until after onCreate returns, which is after bindTextLength
            // has attached the watchers, so the counter and create state update for the prefilled
            // name.
            mTopicName.post(() -> {
                mTopicName.setText(defaultTopicName);
                //请求焦点
                mTopicName.requestFocus();
                //获取文字的长度
                int length = mTopicName.getText().length();
                //光标移动到末尾
                mTopicName.setSelection(length);
            });
        }
        // The create tap goes through ThrottledClickListener rather than calling createTopic
        // directly.
        mCreate.setOnClickListener(new ThrottledClickListener(v -> createTopic()));
        // This must run after setOnClickListener, because setting a listener makes the view
        // clickable again; running it afterwards keeps the button disabled until the form is
        // valid.
        checkCanCreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_create);
        // initView runs before bindTextLength; only the posted prefill depends on the watchers,
        // and it runs after both.
        initView();
        bindTextLength();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the temporary crop file so it does not outlive this screen.
        if (mOutputFile.exists()) {
            mOutputFile.delete();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.change_cover, R.id.topic_cover})
    public void onClick(View view) {
        // The large cover image and the small change icon both open the same picker.
        switch (view.getId()) {
            case R.id.change_cover:
            case R.id.topic_cover:
                selectCover();
                break;
        }
    }

    private void selectCover() {
        // On grant, opens the picker for at most one image under REQ_SELECT_PHOTO, then posts a
        // PermissionGrantedEvent on the default EventBus; on denial, only a toast is shown.
        PermissionRequester.request(this, 0, new PermissionCallback() {
            @Override
            public void onDenied() {
                ToastUtils.show(StringResources.string(R.string.common_str_1070));
            }

            @Override
            public void onGranted() {
                MatisseHelper.launchSelectImage(TopicCreateActivity.this, null, 1, REQ_SELECT_PHOTO);
                EventBus.getDefault().post(new PermissionGrantedEvent());
            }
        });
    }

    /**
     * The caller receives the result in its own onActivityResult under requestCode; a null or
     * empty topicName leaves the name field blank.
     */
    public static void openForResult(Activity activity, String topicName, int requestCode) {
        Intent intent = new Intent(activity, TopicCreateActivity.class);
        intent.putExtra(BUNDLE_DEFAULT_TOPIC_NAME, topicName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 / 70: 裁剪结果
        if (requestCode == 69 || requestCode == 70) {
            // A cancelled or empty crop is ignored, so the previous cover and mThumbId stay as
            // they were.
            if (data == null || resultCode != RESULT_OK) return;

            // The progress hub is dismissed in both onSuccess and onError.
            SdProgressHub.showDefault(this);
            LocalMedia media = new LocalMedia();
            // Uploads the cropped file in mOutputFile, not the file originally picked.
            media.path = mOutputFile.getAbsolutePath();
            media.type = 2;
            new MediaUploadManager().upload(Collections.singletonList(media), "", new MediaUploadCallback() {
                @Override
                public void onProgress(LocalMedia media, long current, long total) {
                }

                @Override
                public void onSuccess(List<Long> failMediaIds, List<Long> successMediaIds) {
                    SdProgressHub.dismissHub(TopicCreateActivity.this);
                    // Only the first successful id is used. If the list is empty, the hub still
                    // closes but the cover and mThumbId stay unchanged.
                    if (!CollectionUtils.isEmpty(successMediaIds)) {
                        mThumbId = successMediaIds.get(0);
                        mChangeCover.setVisibility(View.VISIBLE);
                        // The cover is shown from the uploaded id rather than the local file, so
                        // it reflects what the server stored.
                        mTopicCover.setWebImage(ImageSources.createImageSource(mThumbId, null, 0));
                        // Setting mThumbId alone does not refresh the button; this call is what
                        // can enable create after the upload.
                        updateCreateState(TopicCreateActivity.this);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Upload failures are only reported, with no message to the user, and mThumbId
                    // keeps its previous value.
                    SdProgressHub.dismissHub(TopicCreateActivity.this);
                    CrashReportDelegate.reportException(t);
                }
            });
        } else if (requestCode == REQ_SELECT_PHOTO) {
            // A cancelled pick can reach this point with null data, which onSelectFromSystem
            // checks for.
            onSelectFromSystem(data);
        }

    }

    /**
     * Takes the first picked item and crops it into mOutputFile, falling back in two stages. If
     * startCrop throws, startCropForResult is tried with request code 70, which onActivityResult
     * handles as a crop result. If that also throws, the cover view just shows mOutputFile's path,
     * with no upload and no change to mThumbId.
     */
    private void onSelectFromSystem(Intent data) {
        if (data == null) return;
        List<LocalMedia> mediaList = MatisseHelper.getResultMedia(data);
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        LocalMedia localMedia = mediaList.get(0);
        Uri uriFromOut = Uri.fromFile(new File(localMedia.path));
        Uri uriToFile = Uri.fromFile(mOutputFile);
        if (uriFromOut != null && uriFromOut.isAbsolute()) {
            try {
                PhotoCropper.startCrop(this, uriFromOut, uriToFile,
                        StringResources.string(R.string.editinfoactivity_1009));
            } catch (Exception e) {
                try {
                    PhotoCropper.startCropForResult(this, uriFromOut, uriToFile, 70);
                } catch (Exception e1) {
                    mTopicCover.setImagePath(mOutputFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Static entry point used by the text watchers and the upload callback to re-run
     * checkCanCreate.
     */
    public static void updateCreateState(TopicCreateActivity activity) {
        activity.checkCanCreate();
    }

    /**
     * Returns the current cover id, which is 0 until an upload succeeds.
     */
    public static long getThumbId(TopicCreateActivity activity) {
        return activity.mThumbId;
    }

    /**
     * Writes the cover id without refreshing the button; call updateCreateState afterwards to
     * apply it.
     */
    public static void setThumbId(TopicCreateActivity activity, long thumbId) {
        activity.mThumbId = thumbId;
    }

    /**
     * Passes through to handleTopicExists, which shows the reuse-or-edit dialog.
     */
    public static void showTopicExistsFor(TopicCreateActivity activity, TopicInfoBean topicInfoBean) {
        activity.handleTopicExists(topicInfoBean);
    }
}
