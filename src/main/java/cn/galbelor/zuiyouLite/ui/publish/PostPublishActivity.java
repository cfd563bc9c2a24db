/*
 * Lets the user write a post from text, attached media (all images or all videos), a topic and an
 * optional poll, then hands it to DraftManager. onCreate attaches the listeners first and then
 * fills the screen from the launch intent or from the edit record kept in EditRecordManager.
 * maySaveEditRecord rewrites that record after media or topic changes, and the back dialog keeps
 * or clears it. The topic lives in both the topicId field and the mTopicName label, and
 * isDefaultTopic reads the label, so setTopicName must run before setTopicId. The media, topic and
 * login screens report back through onActivityResult by request code, and tryPublish may pass
 * through the topic picker or login before it creates the draft and finishes.
 */
package cn.galbelor.zuiyouLite.ui.publish;


import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.ThrottledClickListener;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.draft.DraftManager;
import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.draft.database.EditRecordManager;
import app.publish.draft.TopicPublishData;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.PressListener;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;
import cn.galbelor.zuiyouLite.ui.publish.entity.PollData;
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectActivity;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.TopicSelectTabActivity;
import cn.galbelor.zuiyouLite.ui.publish.widget.LayoutPublishPoll;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.BasePreviewActivity;
import com.zhihu.matisse.thumbnail.ThumbnailManager;

import analytics.log.ErrorLogger;

import app.analytics2.EventTracker;
import app.collections.CollectionUtils;
import app.editor.PublishUtils;
import app.json.JsonHelper;
import app.media3.MediaConverter;
import util.DensityUtils;
import app.messages.PermissionGrantedEvent;
import app.resource.StringResources;
import app.task.scheduler.AppScheduler;
import analytics2.StatLogger;
import lorvatix.LorvaTix;
import livebus.LiveDataBus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import util.AccountUtils;
import utils.ActivityHelper;
import utils.ActivityUtils;
import util.ColorUtils;
import util.ToastUtils;
import sg.selsavik.R;
import poll.PollActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("SetTextI18n")
public class PostPublishActivity extends BaseActivity {
    /**
     * Intent extra keys written by the open overloads and read back in initBasicValue.
     */
    private static final String BUNDLE_SELECTED_ITEMS = "bundle_selected_items";
    private static final String KEY_NEED_MOVE = "key_need_move";
    private static final String KEY_TOPIC_INFO_BEAN = "key_topic_info_bean";
    private static final String KEY_FROM = "key_from";
    private static final String KEY_INTERACTIVE = "key_interactive";
    /**
     * REQUEST_CODE_SELECT_TOPIC only updates the topic on return, while
     * REQUEST_CODE_SELECT_TOPIC_AND_PUBLISH also calls tryPublish, so publishing resumes once a
     * topic is picked.
     */
    private static final int REQUEST_CODE_SELECT_TOPIC = 1;
    private static final int REQUEST_CODE_SELECT_TOPIC_AND_PUBLISH = 4;

    @BindView(R.id.topic_tv_name)
    AppCompatTextView mTopicName;
    /**
     * Animated badge beside the topic label; setTopicId shows it only while the label holds the
     * placeholder text.
     */
    @BindView(R.id.topic_iv_fire)
    SimpleDraweeView mFireSimpleDraweeView;
    @BindView(R.id.topic_linearLayout)
    RelativeLayout mTopicContainer;
    @BindView(R.id.publish_post_text_count)
    AppCompatTextView mContentCount;

    /**
     * Holds the picked media items; its list drives the send button style, the media buttons'
     * selected state, the saved edit record and the draft.
     */
    @BindView(R.id.localMediaView)
    PublishSelectMediaView localMediaView;

    @BindView(R.id.publish_post_text)
    EditText editText;

    /**
     * selectImg and selectVideo use the selected state as a lock: a selected button ignores clicks
     * in selectImageOrVideo.
     */
    @BindView(R.id.select_img)
    ImageView selectImg;

    @BindView(R.id.select_video)
    ImageView selectVideo;

    @BindView(R.id.send)
    TextView send;

    @BindView(R.id.touch_listener_layout)
    TouchListenerLayout touchListenerLayout;

    @BindView(R.id.publish_post_close)
    View close;


    @BindView(R.id.voteButton)
    ImageView voteButton;

    @BindView(R.id.publishPoll)
    LayoutPublishPoll publishPoll;

    /**
     * null means no poll is attached; it is saved with the edit record and passed to createDraft.
     */
    private PollData pollData = null;
    /**
     * 0 means no topic is chosen; together with the placeholder label this sends tryPublish to the
     * topic picker first.
     */
    private long topicId;
    /**
     * May be null when no topic bean came in the intent and none was parsed from a picker result;
     * tryPublish then builds one from topicId and the label.
     */
    private TopicInfoBean topicInfo;
    /**
     * Read from KEY_NEED_MOVE; after a successful publish it makes tryPublish post to the
     * "publish_new_post_pass" bus channel.
     */
    private boolean needGoMyHome;
    private boolean isInteractive;
    private String from;

    /**
     * Returns true only when the list holds at least one video and one non-video item, found by a
     * case-insensitive search for "video" in the MIME type. For example, "image/jpeg" plus
     * "video/mp4" gives true. Items with a null or empty MIME type are skipped, and a null or
     * empty list gives false.
     */
    private boolean checkHasDifFileType(List<Item> select) {
        boolean hasPic = false;
        boolean hasVideo = false;
        if (!CollectionUtils.isEmpty(select)) {
            for (int i = 0; i < select.size(); i++) {
                Item item = select.get(i);
                if (item != null && !TextUtils.isEmpty(item.mimeType)) {
                    String type = item.mimeType.toLowerCase();
                    if (type.contains("video")) {
                        hasVideo = true;
                    } else {
                        hasPic = true;
                    }
                }
            }

        }
        return hasPic && hasVideo;
    }

    /**
     * The first item decides the kind of the whole list. A video marks the image button selected,
     * and an image marks the video button selected, which blocks the other picker. An empty list
     * unlocks both.
     */
    private void checkImgOrVideo() {
        ArrayList<Item> items = localMediaView.getResultItemList();
        if (items.isEmpty()) {
            selectVideo.setSelected(false);
            selectImg.setSelected(false);
            return;
        }
        Item item = items.get(0);
        if (item.isVideo()) {  //如果选中视频
            selectVideo.setSelected(false);
            selectImg.setSelected(true);
        } else {
            selectImg.setSelected(false);
            selectVideo.setSelected(true);
        }
    }

    /**
     * Hides both the vote button and the poll layout whatever pollData holds; every poll change
     * path ends here.
     */
    private void checkPollShow() {
        voteButton.setVisibility(View.GONE);
        publishPoll.setVisibility(View.GONE);
    }


    /**
     * Fills the screen from the launch intent, and falls back to the saved edit record when no
     * media items were passed. It runs after initBasicView, so setText on the editor fires the
     * text watcher and the count and send button update.
     */
    private void initBasicValue() {
        if (getIntent() == null) return;
        ThumbnailManager.getInstance(this);
        needGoMyHome = getIntent().getBooleanExtra(KEY_NEED_MOVE, false);
        from = getIntent().getStringExtra(KEY_FROM);
        isInteractive = getIntent().getBooleanExtra(KEY_INTERACTIVE, false);
        TopicInfoBean serializableExtra = (TopicInfoBean) getIntent().getSerializableExtra(KEY_TOPIC_INFO_BEAN);
        topicInfo = serializableExtra;
        if (serializableExtra != null) {
            // setTopicName comes before setTopicId because setTopicId reads the label through
            // isDefaultTopic to decide on the badge.
            setTopicName("#" + serializableExtra.topicName);
            setTopicId(serializableExtra.topicID);
        } else {
            setTopicName("#" + StringResources.getString2(R.string.select_topic));
            setTopicId(0);
            // Overrides the colour that setTopicName just set, so it must follow that call.
            mTopicName.setTextColor(ColorUtils.getColor(R.color.CO_T1));
        }
        ArrayList<Item> selected = getIntent().getParcelableArrayListExtra(BUNDLE_SELECTED_ITEMS);
        if (!CollectionUtils.isEmpty(selected)) {
            // Passed-in items replace the view's list and are saved at once, overwriting any
            // earlier edit record.
            localMediaView.setResultItemList(selected);
            maySaveEditRecord();
        } else {
            try {
                EditRecordManager manager = EditRecordManager.INSTANCE;
                // Restores only if the record holds at least one of media, text, topic id or poll.
                // A failure anywhere in the restore is logged, and the screen keeps whatever was
                // set before it.
                if (manager.hasMedia() || manager.hasContent() || manager.hasTopicId() || manager.hasPollData()) {
                    TopicPublishData data = manager.getEditRecord();
                    if (!TextUtils.isEmpty(data.getContent())) {
                        editText.setText(data.getContent());
                        editText.setSelection(data.getContent().length());
                    }
                    List<Item> items = data.getResultItems();
                    PollData pollData = data.getPollData();
                    if (pollData != null) {
                        this.pollData = pollData;
                    }
                    if (items != null) {
                        // Drops items whose file no longer exists at its path; the iterator allows
                        // removal during the loop.
                        Iterator<Item> iterator = items.iterator();
                        while (iterator.hasNext()) {
                            Item item = iterator.next();
                            File file = new File(item.path);
                            if (!file.exists()) {
                                iterator.remove();
                            }
                        }
                    }
                    // The restored list is shown only when at least one item survived and the
                    // first one has a MIME type.
                    if (items != null && !items.isEmpty() && items.get(0).mimeType != null) {
                        localMediaView.setResultItemList(items);
                    }
                    // A topic from the intent wins over the saved one. Only the saved name and id
                    // are restored, so topicInfo stays null here.
                    if (serializableExtra == null) {
                        String topicName = data.getTopicName();
                        if (!TextUtils.isEmpty(topicName)) {
                            setTopicName("#" + topicName);
                            setTopicId(data.getTopicId());
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    private void initBasicView() {
        // Publishes only when media or trimmed text is present, the same test refreshToolbar uses
        // for the enabled look; otherwise the click does nothing.
        send.setOnClickListener(new ThrottledClickListener(v -> {
            if (localMediaView != null && !localMediaView.contentIsEmpty() || !TextUtils.isEmpty(editText.getText().toString().trim())) {
                tryPublish();
                EventTracker.trackLogout();
                StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "click", "post", "publisher", null);
                PublishUtils.notifyEditFinished(from);
            }
        }));

        touchListenerLayout.setOnPressListener(new PressListener() {
            @Override
            public void onPressDown() {
                super.onPressDown();
                // A press anywhere in the layout hides the keyboard only while media is attached.
                if (localMediaView != null && !localMediaView.contentIsEmpty()) {
                    ActivityHelper.hideSoftInput(PostPublishActivity.this);
                }
            }

        });

        // Each media change restyles the send button and re-locks the image or video button.
        localMediaView.setOnMediaChangedListener(path -> {
            refreshToolbar();
            checkImgOrVideo();
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshToolbar();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length through the publish_limit_textcount format string after
                // every edit.
                mContentCount.setText(StringResources.getStringFormat(R.string.publish_limit_textcount, String.valueOf(s.length() < 0 ? 0 : s.length())));
            }
        });
    }

    /**
     * Snapshots media, text, topic id, poll and the label without '#' into EditRecordManager so
     * initBasicValue can restore them later. With no topic chosen, the saved name is the
     * placeholder text and the id is 0, which restore back to the same placeholder state.
     */
    private void maySaveEditRecord() {
        TopicPublishData data = new TopicPublishData()
                .setResultItems(localMediaView.getResultItemList())
                .setContent(String.valueOf(editText.getText()))
                .setTopicId(topicId)
                .setPollData(pollData)
                .setTopicName(String.valueOf(getTopicName()).replace("#", ""));
        EditRecordManager.INSTANCE.saveEditRecord(data);
    }

    /**
     * Opens with preselected media and the move-to-home flag; from is put only when non-empty.
     */
    public static void open(Context context, TopicInfoBean topicInfoBean, ArrayList<Item> selectedUris, boolean needMoveToHomeTab, String from) {
        Intent intent = new Intent(context, PostPublishActivity.class);
        intent.putExtra(KEY_TOPIC_INFO_BEAN, topicInfoBean);
        intent.putParcelableArrayListExtra(BUNDLE_SELECTED_ITEMS, selectedUris);
        intent.putExtra(KEY_NEED_MOVE, needMoveToHomeTab);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(KEY_FROM, from);
        }
        context.startActivity(intent);
    }

    /**
     * Opens without media and sets the interactive flag instead; KEY_NEED_MOVE is then absent and
     * reads as false.
     */
    public static void open(Context context, TopicInfoBean topicInfoBean, boolean interactive, String from) {
        Intent intent = new Intent(context, PostPublishActivity.class);
        intent.putExtra(KEY_TOPIC_INFO_BEAN, topicInfoBean);
        intent.putExtra(KEY_INTERACTIVE, interactive);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(KEY_FROM, from);
        }
        context.startActivity(intent);
    }

    /**
     * Suggests a topic id to the picker only when exactly one media item is attached, looked up by
     * its path through the image or video rule. In every other case 0 is passed.
     */
    private void openTopicSelectActivity(int requestCode) {
        long topicId = 0;
        if (localMediaView != null && localMediaView.getResultItemList() != null && localMediaView.getResultItemList().size() == 1) {
            Item item = localMediaView.getResultItemList().get(0);
            String path = item.path;
            if (!TextUtils.isEmpty(path)) {
                if (item.isImage()) {
                    topicId = ConfigDataManager.getInstance().getCreateImgPostRecTagId(path);
                } else if (item.isVideo()) {
                    topicId = ConfigDataManager.getInstance().getCreateVideoPostRecTagId(path);

                }

            }
        }
        TopicSelectTabActivity.openSelectTopic(this, topicId, requestCode);
    }

    /**
     * Each call rechecks topic, login and media kinds in that order, so it can be called again
     * safely after the picker or login returns.
     */
    private void tryPublish() {
        String content = editText.getText().toString();
        ArrayList<Item> mediaPaths = localMediaView == null ? null : localMediaView.getResultItemList();

        // Both must hold: a real id of 0 with the placeholder label opens the picker, whose result
        // calls tryPublish again.
        if (topicId == 0 && isDefaultTopic()) {
            openTopicSelectActivity(REQUEST_CODE_SELECT_TOPIC_AND_PUBLISH);
        } else if (LorvaTix.requireLoginFor(PostPublishActivity.this, "home_tab", 1, LOGIN_REQUEST_CODE)) {
            if (checkHasDifFileType(mediaPaths)) {
                ToastUtils.show(StringResources.getString2(R.string.post_has_dif_format));
            } else {
                // The record is cleared before createDraft, so a false return keeps the screen
                // open with no saved record until the next change saves one.
                EditRecordManager.INSTANCE.clearEditRecord();
                DraftManager draftManager = DraftManager.getInstance();
                // The local from shadows the field: the first argument falls back to "other",
                // while the second passes the raw field, which may be null. The cover id is -1
                // when topicInfo is null.
                String from = TextUtils.isEmpty(this.from) ? "other" : this.from;
                if (draftManager.createDraft(from, this.from, content, topicId, topicInfo == null ? -1 : topicInfo.topicCoverID, getTopicName(), -1L, -1L, MediaConverter.itemsToLocalMedia(mediaPaths), null, null, pollData)) {
                    if (needGoMyHome) {
                        LiveDataBus.get().with("publish_new_post_pass").setValue(new DensityUtils());
                    }
                    // A topic restored from the edit record or a failed JSON parse leaves
                    // topicInfo null, so one is built from the id and label for markPosted.
                    if (topicInfo == null) {
                        topicInfo = new TopicInfoBean();
                        topicInfo.topicID = topicId;
                        topicInfo.topicName = getTopicName();
                    }
                    PublishedTopicStore.markPosted(topicInfo);
                    UploadView.useNormalStatus = false;
                    finish();
                }
            }
        }
    }

    /**
     * && binds before ||, so the test reads "view present and not empty, or trimmed text present";
     * whitespace-only text leaves the button disabled.
     */
    private void refreshToolbar() {
        if (localMediaView != null && !localMediaView.contentIsEmpty() || !TextUtils.isEmpty(editText.getText().toString().trim())) {
            send.setBackgroundResource(R.drawable.bg_common_enable);
            send.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal));
        } else {
            send.setBackgroundResource(R.drawable.bg_common_disable);
            send.setTextColor(ColorUtils.getColor(R.color.CO_BT1_no));
        }
    }

    /**
     * Returns the label as shown, which holds no '#' because setTopicName strips it, or the
     * placeholder when no topic is set.
     */
    public String getTopicName() {
        return mTopicName.getText().toString();
    }

    /**
     * Compares the visible label with the placeholder string, so the result depends on
     * setTopicName having run.
     */
    public boolean isDefaultTopic() {
        return AccountUtils.isEqual(mTopicName.getText().toString(), StringResources.getString2(R.string.select_topic));
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled child screen is ignored, including the login screen.
        if (resultCode != RESULT_OK) return;
        if (data != null) {
            // Topic picker result: the name and id are applied in label-first order, then the
            // record is saved. A parse failure of the JSON leaves topicInfo as it was.
            if (requestCode == REQUEST_CODE_SELECT_TOPIC) {
                String topicName = data.getStringExtra("key_topic_name");
                if (mTopicName != null) {
                    setTopicName("#" + topicName);
                }
                setTopicId(data.getLongExtra("key_topic_id", 0));
                final String topicJson = data.getStringExtra("key_topic");
                try {
                    topicInfo = JsonHelper.parseObject(topicJson, TopicInfoBean.class);
                } catch (Exception e) {
                }
                maySaveEditRecord();
            } else if (requestCode == REQUEST_CODE_SELECT_TOPIC_AND_PUBLISH) {
                String topicName = data.getStringExtra("key_topic_name");
                if (mTopicName != null) {
                    setTopicName("#" + topicName);
                }
                setTopicId(data.getLongExtra("key_topic_id", 0));
                final String topicJson = data.getStringExtra("key_topic");
                try {
                    topicInfo = JsonHelper.parseObject(topicJson, TopicInfoBean.class);
                } catch (Exception e) {
                }
                maySaveEditRecord();
                tryPublish();
            } else if (requestCode == 100) {
                ArrayList<Item> resultItems = data.getParcelableArrayListExtra("extra_result_selection");
                if (localMediaView != null) {
                    localMediaView.setResultItemList(resultItems);
                }
                refreshToolbar();
                maySaveEditRecord();
            } else if (requestCode == 109) {
                if (localMediaView == null) {
                    return;
                }
                List<Item> picList = BasePreviewActivity.dispatchDataToItems(data);
                if (picList == null || picList.isEmpty()) {
                    return;
                }
                localMediaView.setResultItemList(picList);
                refreshToolbar();
                maySaveEditRecord();
            }
        } else { //登录返回后继续发布
            // The login result arrives with no data. A progress hub shows for 400 ms, then
            // tryPublish runs again.
            if (requestCode == LOGIN_REQUEST_CODE) {
                SdProgressHub.showDefault(PostPublishActivity.this);
                new android.os.Handler().postDelayed(() -> {
                    SdProgressHub.dismissHub(PostPublishActivity.this);
                    tryPublish();
                }, 400);
            }
        }
    }

    @Override
    public void onBackPressed() {
        final boolean hasPic = localMediaView != null && !CollectionUtils.isEmpty(localMediaView.getResultItemList());
        boolean hasContent = !TextUtils.isEmpty(editText.getText());
        boolean hasTopic = topicId != 0;
        boolean hasPoll = pollData != null;
        // Any of the four starts the dialog; hasContent counts whitespace-only text, unlike the
        // send check.
        if (hasPic || hasContent || hasTopic || hasPoll) {
            new CommonDialog.Builder(PostPublishActivity.this).setView(R.layout.dialog_verify)
                    .putText(R.id.dialog_title, StringResources.getString2(R.string.common_str_1002))
                    .putText(R.id.dialog_msg, StringResources.getString2(R.string.activitypublishnewpost_1002))
                    .putText(R.id.dialog_confirm, StringResources.getString2(R.string.activitypublishnewpost_1003))
                    .putText(R.id.dialog_cancel, StringResources.getString2(R.string.activitypublishnewpost_1004))
                    .addDismissId(R.id.dialog_cancel)
                    .setClickListener(R.id.dialog_confirm, v -> {
                        // Confirm keeps the edit record and the cancel button discards it, and
                        // both finish. Touching outside only closes the dialog and leaves the
                        // screen open.
                        maySaveEditRecord();
                        finish();
                    })
                    .setClickListener(R.id.dialog_cancel, v -> {
                        EditRecordManager.INSTANCE.clearEditRecord();
                        finish();
                    })
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .create().show();
            return;
        }
        // With nothing entered, any older record is discarded.
        EditRecordManager.INSTANCE.clearEditRecord();
        finish();
    }

    @OnClick({R.id.publish_post_close, R.id.topic_linearLayout})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.publish_post_close) {
            // Close goes through the back handling, so the keep-or-discard dialog appears.
            onBackPressed();
        } else if (id == R.id.topic_linearLayout) {
            openTopicSelectActivity(REQUEST_CODE_SELECT_TOPIC);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_new_post);
        // initBasicView runs before initBasicValue so restored text triggers the watcher; the poll
        // and media-button listeners are attached after.
        initBasicView();
        initBasicValue();
        showVoteDialog();
        setUpPoll();
        selectImageOrVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard are requested 100 ms after resume through the scheduler worker;
        // the null check covers the view being gone by then.
        AppScheduler.getScheduler().createWorker().schedule(() -> {
            if (editText != null) {
                editText.setFocusable(true);
                editText.requestFocus();
                ActivityHelper.showSoftInput(editText, PostPublishActivity.this);
            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Passed to requireLoginFor and matched in the no-data branch of onActivityResult.
     */
    private static final int LOGIN_REQUEST_CODE = 11101;


    private void setUpPoll() {
        publishPoll.setListener(new PollActionListener() {
            @Override
            public void onAction(int type) {
                // Action 0 removes the poll and action 1 opens the poll dialog; other values are
                // ignored.
                switch (type) {
                    case 0:
                        PostPublishActivity.this.pollData = null;
                        checkPollShow();
                        break;
                    case 1:
                        showInputPollDialog();
                        break;
                }
            }
        });
        checkPollShow();
    }


    private void showInputPollDialog() {
        // The dialog starts from the current pollData, and its result replaces it.
        PublishInputPollDialog.showDialog(PostPublishActivity.this, pollData, new PollCallback() {
            @Override
            public void onPollResult(PollData pollData) {
                PostPublishActivity.this.pollData = pollData;
                checkPollShow();
            }
        });
    }

    /**
     * The image button passes 5 and the video button passes 4 to startMatisse as the media type.
     */
    public void selectImageOrVideo() {
        selectImg.setOnClickListener(v -> {
            if (!v.isSelected()) startMatisse(5);
        });
        selectVideo.setOnClickListener(v -> {
            if (!v.isSelected()) startMatisse(4);
        });
    }

    private void startMatisse(int mediaType) {
        // Captures the list before the permission prompt so the picker starts with the current
        // selection; a missing view gives an empty list.
        final ArrayList<Item> selectedItems = localMediaView == null ? new ArrayList<>() : localMediaView.getResultItemList();
        PermissionRequester.request(PostPublishActivity.this, 0, new PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    // The selection returns under request code 100. If opening throws, a
                    // permission tip is shown instead.
                    MediaSelectActivity.openForResult(ActivityUtils.getActivity(PostPublishActivity.this), selectedItems, 100, mediaType);
                    EventBus.getDefault().post(new PermissionGrantedEvent());
                } catch (Exception e) {
                    ToastUtils.show(StringResources.getString2(R.string.select_permission_camera_tips));
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.show(StringResources.getString2(R.string.select_permission_camera_reject_tips));
            }
        });
    }

    /**
     * Stores the id, then shows the animated asset badge while the label is the placeholder and
     * hides it otherwise. Call it after setTopicName.
     */
    public void setTopicId(long topicId) {
        this.topicId = topicId;
        if (isDefaultTopic()) {
            PipelineDraweeController mDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(mFireSimpleDraweeView.getController()).setAutoPlayAnimations(true).setUri(Uri.parse("asset:///ic_fire_ani.webp")).build();
            mFireSimpleDraweeView.setController(mDraweeController);
            mFireSimpleDraweeView.setVisibility(View.VISIBLE);
        } else {
            mFireSimpleDraweeView.setVisibility(View.GONE);

        }
    }

    public void setTopicName(String topicName) {
        // Removes every '#' and falls back to the placeholder when nothing remains; for example
        // "#Cats" shows "Cats", and "#" shows the placeholder.
        String name = String.valueOf(topicName).replace("#", "");
        if (AccountUtils.isEmpty(name)) {
            name = StringResources.getString2(R.string.select_topic);
        }
        mTopicName.setText(name);
        // Always resets the colour to CO_H1; callers that want another colour set it afterwards.
        mTopicName.setTextColor(ColorUtils.getColor(R.color.CO_H1));
    }

    public void showVoteDialog() {
        // Opens the same poll dialog as showInputPollDialog, starting from the current poll, and
        // stores its result.
        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishInputPollDialog.showDialog(PostPublishActivity.this, PostPublishActivity.this.pollData, new PollCallback() {
                    @Override
                    public void onPollResult(PollData pollData) {
                        PostPublishActivity.this.pollData = pollData;
                        checkPollShow();
                    }
                });
            }
        });
    }

}
