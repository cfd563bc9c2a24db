/*
 * A comment input bar that switches between a collapsed bottom strip and an expanded editor for
 * text, picked images or video, and recorded voice. Draft content lives in a PublishContent
 * instance, and the send, @-mention and login paths hand it to a PublishCallback. An integer state
 * drives the visible layout through refreshStatus: 0 is collapsed, 10 to 13 are editing modes, and
 * 20 to 24 follow the voice recorder panel. The host must call onCreate before onDestroy. onPause
 * saves the state and onResume restores it. The bar also hosts like or approve and download
 * controls for the current post, chosen by ModeConfig.
 */
package cn.galbelor.zuiyouLite.widget.publisher;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.common.ThrottledClickListener;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.discoverfriend.AtFriendEvent;
import cn.galbelor.zuiyouLite.ui.discoverfriend.AtUserTracker;
import cn.galbelor.zuiyouLite.ui.discoverfriend.MentionHelper;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressView;
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectForCommentActivity;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.galbelor.zuiyouLite.widget.like.PostLikeView;
import cn.galbelor.zuiyouLite.widget.listener.FrameListenerLayout;

import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.internal.entity.Item;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import abtest.ModeConfig;

import org.greenrobot.eventbus.ThreadMode;

import utils.ActivityHelper;
import utils.ActivityUtils;
import util.ColorUtils;
import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import app.ui.keyboard.PanelSwitchHelper;
import app.ui.keyboard.SoftKeyboardStateWatcher;

import app.analytics2.EventTracker;
import app.debug.flags.BooleanFlag;
import app.task.scheduler.AppScheduler;
import app.resource.StringResources;

import rx.functions.Action0;

import lib.app.main.event.post.ShowLikeEvent;

import touchlistener.FramePressListener;

/**
 * The view registers itself with EventBus in onCreate, so it receives AtFriendEvent and
 * ShowLikeEvent on the main thread until onDestroy unregisters it.
 */
public class CommentPublisher extends LinearLayout implements View.OnClickListener, IPublisher, SoftKeyboardStateWatcher.SoftKeyboardListener {

    /**
     * showAtDiscoverFriends receives this code when the @ button opens the friend list.
     * appendAtFriend compares the event's request code with it to decide whether to strip a typed
     * '@'.
     */
    public static final int REQUEST_CODE_DISCOVERY_FRIEND = 1001;
    /**
     * This code is passed when typing a lone '@' in the editor opens the friend list.
     */
    public static final int REQUEST_CODE_DISCOVERY_FRIEND_BY_EDIT_AT = 1002;

    private static final int REQ_SELECT_PHOTO = 1001;

    /**
     * Only 0 is used as a literal state (collapsed). STATUS_TURN_TO_EDIT is mostly a multiplier,
     * so STATUS_TURN_TO_EDIT * 10 and * 20 give the lower bounds of the edit range (10) and the
     * voice range (20).
     */
    private static final int STATUS_TURN_TO_VOICE = 0;
    private static final int STATUS_TURN_TO_EDIT = 1;

    /**
     * refreshStatus writes this static flag on every call from the requested status, even when it
     * then returns early. It can therefore read differently from the instance isInitStatus(),
     * which reads presentStatus. For example, refreshStatus(20) while collapsed clears the flag,
     * but presentStatus stays 0.
     */
    public static boolean isInitStatus = true;//判断是否是初始化状态

    private AppCompatImageView atBottomNew;
    private RelativeLayout rlCommentNewFake;
    private View bottomLayout;
    private View iconLayout;
    private View voiceLayout;
    private View topLayout;

    private TouchListenerView touchView;
    private ImageView iconVoice;
    private ImageView iconVideo;
    private ImageView iconImage;
    private TextView mBottomTv;
    private TextView mBottomTvNew;
    private TextView send;
    private EditText editText;
    private ImageView mAtNew;
    private ImageView mBottomSend;
    private ImageView mSendNew;
    private ImageView mIvEmoji;
    private ImageView mBottomAt;
    private ImageView mSelectImageNew;

    private QuickReplayView mQuickReplayView;
    private ReplaySomeoneTipView mReplyWho;
    private ReplaySomeoneTipView mReplyWhoFake;

    /**
     * refreshVoiceIconShow attaches this listener lazily the first time the voice panel opens, and
     * onDestroy detaches and nulls it. It stays null until then.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    private Handler handler = new Handler(Looper.getMainLooper());
    private PanelVoiceRecord panelVoiceRecord;

    private RelativeLayout publisherBottomEdit;
    private LinearLayout llRealComment;
    private PostDetailCommentApproveView postDetailCommentApproveView;
    private PostDownloadBtnProgressView postDownloadBtnProgressView;
    private PostLikeView postLikeView;
    private LinearLayout llCommentNew;
    private RelativeLayout rlCommentOld;

    //数据管理
    private PublishContent dataManager;

    /**
     * Horizontal strip showing the picked images or video. It is only made visible in states 11
     * and 12.
     */
    private RecyclerView selectMediaList;
    private SelectListAdapter mediaListAdapter;

    /**
     * Values are 0 for collapsed, 10 to 13 for text, image, video and voice editing, and 20 to 24
     * for voice panel sub-states. refreshStatus assigns it, and onPause copies it into the data
     * manager so onResume can restore it.
     */
    private int presentStatus;//当前的状态

    /**
     * Every outgoing action goes through this callback: publishing, media preview and removal,
     * clearing, the mention list and the submit-enabled flag. Several paths check it for null
     * first, but send and showAtDiscoverFriends call it directly.
     */
    private PublishCallback clickListener;
    private KPSwitchPanelFrameLayout panelFrameLayout;
    private SoftKeyboardStateWatcher keyBoardStatusUtils;

    private MentionHelper editTextHelper = new MentionHelper();

    /**
     * When true, refreshEditValue replaces the editor hint with the reply prompt plus "@" and the
     * topic name.
     */
    private boolean isNeedDismissReply = false;

    public CommentPublisher(Context context) {
        this(context, null);
    }

    public CommentPublisher(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout params are set before inflation, then initPublisher binds every child view.
     */
    public CommentPublisher(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initCurrentViewParams();
        initPublisher();
    }

    /**
     * The init order is required. initTopLayout assigns mSendNew, mAtNew and mSelectImageNew, and
     * initIconLayout assigns send; initBottomLayout dereferences all of these. initCover tints the
     * icons from initIconLayout, and initBasicValue must run last because refreshStatus touches
     * views from all the earlier steps.
     */
    private void initPublisher() {

        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_comment_publisher_n, this
        );


        initCommentBgLayout();
        initTopLayout();
        initIconLayout();
        initBottomLayout();
        initVoiceLayout();
        initBasicValue();

        initCover();
    }

    /**
     * Applies skin-mode colour filters to fixed icons and to the left compound drawable of both
     * bottom hint texts.
     */
    private void initCover() {
        ((ImageView) findViewById(R.id.view_voice)).setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
        ((ImageView) findViewById(R.id.publisher_voice_delete)).setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
        iconVoice.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        iconVideo.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        iconImage.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        compoundDrawablesCover((TextView) findViewById(R.id.publisher_bottom_text), new int[]{R.color.layer_cover_skin_model_icon});
        compoundDrawablesCover((TextView) findViewById(R.id.publisher_bottom_text_new), new int[]{R.color.layer_cover_skin_model_icon});
    }

    /**
     * The colour ids map by position onto getCompoundDrawables order: left, top, right, bottom. A
     * zero id or a missing drawable skips that slot, and more than four ids or none leaves the
     * view untouched. For example, the single-element array used by initCover tints only the left
     * drawable.
     */
    private void compoundDrawablesCover(TextView v, int[] colorIds) {
        if (null == v) {
            return;
        }
        if (colorIds.length > 0 && colorIds.length <= 4) {
            Drawable[] ds = v.getCompoundDrawables();
            for (int i = 0; i < colorIds.length; ++i) {
                if (0 == colorIds[i]) {
                    continue;
                }
                Drawable dd = ds[i];
                if (dd == null) {
                    continue;
                }
                dd.setColorFilter(ColorUtils.getColor(colorIds[i]), PorterDuff.Mode.SRC_ATOP);
                // setCompoundDrawables uses each drawable's current bounds, so bounds are reset to
                // the minimum size here or the drawable could render at zero size.
                ds[i].setBounds(0, 0, ds[i].getMinimumWidth(), ds[i].getMinimumHeight());
            }
            v.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
        }
    }

    private void initCurrentViewParams() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.END | Gravity.RIGHT);
    }

    /**
     * With presentStatus already 0, refreshStatus(0) returns early in its collapse branch. At
     * construction it therefore only sets the static isInitStatus flag, and clickListener is still
     * null.
     */
    private void initBasicValue() {
        dataManager = new PublishContent(this);
        presentStatus = STATUS_TURN_TO_VOICE;
        refreshStatus(STATUS_TURN_TO_VOICE);
    }

    private void initIconLayout() {
        iconLayout = findViewById(R.id.publisher_icon_layout);
        iconVoice = findViewById(R.id.publisher_icon_voice);
        iconVideo = findViewById(R.id.publisher_icon_video);
        iconImage = findViewById(R.id.publisher_icon_image);

        send = findViewById(R.id.publisher_icon_send);

        // Only the video and image icons get click handling here, routed to onClick. The voice
        // icon is wired through the panel switch bound in onCreate.
        iconVideo.setOnClickListener(this);
        iconImage.setOnClickListener(this);
    }

    private void initBottomLayout() {

        bottomLayout = findViewById(R.id.publisher_bottom_layout);

        findViewById(R.id.publisher_bottom_edit).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the collapsed bar re-applies the stored topic only when both a non-zero
                // session id and a name exist. Otherwise it clears the reply target, which also
                // deletes any voice recorded for another session.
                if (dataManager != null && dataManager.sessionId != 0 && !TextUtils.isEmpty(dataManager.topicName)) {
                    setReplyName(dataManager.topicName, dataManager.sessionId);
                } else {
                    setReplyName(null, 0);
                }
            }
        });
        mBottomTv = findViewById(R.id.publisher_bottom_text);
        mBottomTvNew = findViewById(R.id.publisher_bottom_text_new);

        mBottomSend = findViewById(R.id.send_bottom);
        // All three send buttons share one throttled listener, so rapid taps across them are
        // throttled together rather than each button separately.
        ThrottledClickListener sendClick = new ThrottledClickListener(v -> send());
        mBottomSend.setOnClickListener(sendClick);
        mSendNew.setOnClickListener(sendClick);
        send.setOnClickListener(sendClick);

        mBottomAt = findViewById(R.id.at_bottom);

        // The @ buttons insert at the cursor's end position. A selection end of -1 can occur when
        // the field has no selection.
        ThrottledClickListener atClick = new ThrottledClickListener(v -> showAtDiscoverFriends(editText.getSelectionEnd(), REQUEST_CODE_DISCOVERY_FRIEND));
        findViewById(R.id.at_bottom_new).setOnClickListener(atClick);
        mBottomAt.setOnClickListener(atClick);
        mAtNew.setOnClickListener(atClick);

        // The activity is resolved from the view context, and the picker is not opened when no
        // activity can be found.
        ThrottledClickListener imageClick = new ThrottledClickListener(v -> {
            Activity activity = ActivityUtils.getActivity(getContext());
            if (activity == null) {
                return;
            }
            MediaSelectForCommentActivity.open(activity);
        });

        mSelectImageNew.setOnClickListener(imageClick);
    }

    private void initTopLayout() {

        mediaListAdapter = new SelectListAdapter(getContext());
        mediaListAdapter.setSelectItemClickListener(new SelectListAdapter.OnSelectItemClickListener() {
            @Override
            public void onItemClick(ResultItem item) {

                // Image and video previews are driven entirely by the callback, so clicks do
                // nothing before setOnPublisherClickListener.
                if (item == null || clickListener == null) {
                    return;
                }
                // A picker Item is built only to reuse its isImage check on the mime type. Its
                // size and duration fields are passed as zero.
                Item item1 = new Item(item.id, item.mimeType, item.path, 0, item.width, item.height, 0, 0);
                // For images, the whole picked list plus the clicked id goes to the callback, and
                // only when the list is non-empty. A non-image item goes to onMediaRemoved
                // instead.
                if (item1.isImage()) {
                    if (dataManager != null && dataManager.mediaItems != null && !dataManager.mediaItems.isEmpty()) {
                        clickListener.onMediaListChanged(dataManager.mediaItems, item.id);
                    }
                } else {
                    clickListener.onMediaRemoved(item);
                }

            }

            @Override
            public void onItemDelete(ResultItem item) {
                // Deletion goes through the data manager rather than the adapter. The strip
                // refreshes when that manager reports a new state back through refreshStatus.
                if (dataManager != null) {
                    dataManager.removeMedia(item);
                }
            }
        });
        selectMediaList = findViewById(R.id.publisher_select_media_list);
        selectMediaList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        selectMediaList.setAdapter(mediaListAdapter);
        selectMediaList.setItemAnimator(null);

        voiceLayout = findViewById(R.id.publisher_voice_layout);
        editText = findViewById(R.id.publisher_edit);
        topLayout = findViewById(R.id.publisher_top_layout);

        touchView = findViewById(R.id.publisher_click_view);
        touchView.setOnPressListener(new TouchListenerView.PressListener() {
            @Override
            public void onPressDown() {
                // Pressing the overlay collapses the publisher to state 0 and then tells the
                // callback to clear. Collapsing also stops recording and pauses playback.
                refreshStatus(STATUS_TURN_TO_VOICE);
                if (clickListener != null) {
                    clickListener.onClear();
                }
            }

            @Override
            public void onPressUp() {

            }
        });

        findViewById(R.id.publisher_voice_delete).setOnClickListener(new OnClickListener() {//删除录制完成的语音
            @Override
            public void onClick(View v) {
                if (panelVoiceRecord != null) {
                    panelVoiceRecord.deleteRecord();
                }
                // After the recording is deleted, switching to the edit side pauses playback (if
                // state 24) and asks the data manager to recompute its state.
                refreshVoiceIconShow(STATUS_TURN_TO_EDIT);
            }
        });
        voiceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the recorded-voice chip reopens the recorder panel. refreshVoiceIconShow
                // picks state 23 if audio exists, or 20 otherwise.
                PanelSwitchHelper.showPanelDelayed(panelFrameLayout);
                refreshVoiceIconShow(STATUS_TURN_TO_VOICE);
                if (panelVoiceRecord != null) {
                    panelVoiceRecord.resumeIfPaused();
                }
            }
        });
        mQuickReplayView = findViewById(R.id.quick_replay_view);
        mQuickReplayView.setVisibility(GONE);
        QuickReplayView.OnQuickTextClickListener listener = new QuickReplayView.OnQuickTextClickListener() {
            @Override
            public void onItemClick(View view, String content) {
                if (editText != null) {
                    int selection = editText.getSelectionStart();
                    Editable edit = editText.getEditableText();
                    // Text is inserted at the cursor when it lies inside the text. A cursor at the
                    // very end, or -1 with no selection, falls back to append. Example: "abc" with
                    // the cursor at 1 becomes "a" + content + "bc".
                    if (selection >= 0 && selection < edit.length()) {
                        edit.insert(selection, content);
                    } else {
                        edit.append(content);
                    }
                }
            }
        };

        mQuickReplayView.setQuickTextItemCkickListener(listener);

        mReplyWho = findViewById(R.id.replay_someone_tip_view);
        mReplyWhoFake = findViewById(R.id.replay_someone_tip_view_fake);

        ReplaySomeoneTipView.OnClearListener listener1 = new ReplaySomeoneTipView.OnClearListener() {
            @Override
            public void onClear() {
                setReplyName("", 0);
            }
        };
        mReplyWho.setOnClearListener(listener1);
        mReplyWhoFake.setOnClearListener(listener1);

        mSendNew = findViewById(R.id.publisher_send_new);
        mAtNew = findViewById(R.id.publisher_at_new);

        mSelectImageNew = findViewById(R.id.publisher_image_new);

        mIvEmoji = findViewById(R.id.publisher_emoji);

        // The software layer type applies only on API 26 and 27.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The mention helper is installed before the watcher below, so mention spans are handled
        // by it while this watcher only looks for a lone '@' and syncs text.
        editTextHelper.setupMentionInput(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of newly inserted characters, so deletions (count 0) skip
                // the '@' check. Example: typing '@' after "hi " gives start 3, count 1, and
                // start_p 4, the position just after the '@'.
                if (count > 0) {
                    int start_p = start + count;
                    CharSequence input = s.subSequence(start, start_p);
                    // 输入为“@”,并且可以执行 at 动作, 打开@列表
                    if (TextUtils.equals(input.toString(), "@") && !editTextHelper.isMentionLimitReached(editText)) {
                        // The early return means this keystroke's text is not copied into the data
                        // manager here. appendAtFriend later writes the full text after inserting
                        // the mention.
                        showAtDiscoverFriends(start_p, REQUEST_CODE_DISCOVERY_FRIEND_BY_EDIT_AT);
                        return;
                    }
                }
                // While the voice panel owns the publisher (states 20 and up), editor changes are
                // not mirrored into the draft, so clearing the editor on record deletion leaves
                // the draft text alone.
                if (presentStatus >= STATUS_TURN_TO_EDIT * 20) {
                    return;
                }
                if (dataManager != null) {
                    dataManager.setText(String.valueOf(s));
                    updateShowTextWhenDataChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        FrameListenerLayout frameListenerLayout = findViewById(R.id.publisher_top_listener);
        frameListenerLayout.setOnPressListener(new FramePressListener() {
            @Override
            public boolean onPressDown() {
                // In voice sub-state 22 the press is consumed by returning true, and no switch
                // happens.
                if (presentStatus == STATUS_TURN_TO_EDIT * 22) {
                    return true;
                }
                // From the voice panel (20 and up) or the collapsed state (below 10), a press on
                // the top area switches to the edit side. Presses in editing states 10 to 19 pass
                // through unchanged.
                if (presentStatus >= STATUS_TURN_TO_EDIT * 20 || presentStatus < STATUS_TURN_TO_EDIT * 10) {
                    refreshVoiceIconShow(STATUS_TURN_TO_EDIT);
                }
                return false;
            }
        });
    }

    private void initVoiceLayout() {

        panelFrameLayout = findViewById(R.id.publisher_panel_root);

        panelVoiceRecord = findViewById(R.id.publisher_panel_voice);
        // Statuses outside 0 to 4 fall through the switch and are ignored.
        panelVoiceRecord.setOnRecordStatusListener(new PanelVoiceRecord.RecordStatusListener() {
            @Override
            public void onStatusChanged(int status) {
                // 录音面板状态 0..4 对应发布器状态 20..24
                switch (status) {
                    case 0:
                        refreshStatus(20);
                        break;
                    case 1:
                        refreshStatus(21);
                        break;
                    case 2:
                        refreshStatus(22);
                        break;
                    case 3:
                        refreshStatus(23);
                        break;
                    case 4:
                        refreshStatus(24);
                        break;
                }
            }

            @Override
            public void onRecordFinished(AudioBean audioBean, String destPath) {
                if (dataManager != null) {
                    dataManager.setAudio(audioBean, destPath);
                }
            }

            @Override
            public void onRecordDeleted() {
                if (dataManager != null) {
                    dataManager.clearAudio();
                }
                if (editText != null) {
                    // Emptying the editor fires onTextChanged with a count of zero. If the
                    // publisher is below state 20, this also writes an empty string into the
                    // draft.
                    editText.setText("");
                }
            }
        });
    }

    /**
     * The argument selects which attach icons stay fully opaque. 0 keeps all three, 1 keeps voice,
     * 2 keeps video and 3 keeps image; the rest drop to 0.3. onClick reads these alphas to block
     * mixing media types.
     */
    private void refreshIconStatus(int status) {

        iconVoice.setAlpha(status == STATUS_TURN_TO_EDIT || status == STATUS_TURN_TO_VOICE ? 1.0f : 0.3f);
        iconVideo.setAlpha(status == 2 || status == STATUS_TURN_TO_VOICE ? 1.0f : 0.3f);
        iconImage.setAlpha(status == 3 || status == STATUS_TURN_TO_VOICE ? 1.0f : 0.3f);
    }


    /**
     * Single entry point for all state transitions. Voice states (20 and up) and the collapse
     * request (below 10) are ignored while already collapsed. Edit states (10 to 19) always apply
     * and close the keyboard and panel first.
     */
    @Override
    public void refreshStatus(int status) {
        // The callback's submit button is enabled only for the collapsed state, so any expanded
        // state disables it.
        if (clickListener != null) {
            clickListener.setSubmitEnabled(status == STATUS_TURN_TO_VOICE);
        }
        isInitStatus = status == STATUS_TURN_TO_VOICE;
        if (status >= STATUS_TURN_TO_EDIT * 20) {
            if (presentStatus == STATUS_TURN_TO_VOICE) {
                return;
            }
            // Entering the voice panel hides the collapsed bar and the attach icons, and shows the
            // editor with the overlay. A BooleanFlag(false) is posted on EventBus, matching the
            // true posted on collapse.
            iconLayout.setVisibility(GONE);
            topLayout.setVisibility(VISIBLE);
            touchView.setVisibility(VISIBLE);
            bottomLayout.setVisibility(GONE);
            voiceLayout.setVisibility(GONE);

            iconVoice.setImageResource(R.mipmap.icon_voice_key);
            EventBus.getDefault().post(new BooleanFlag(false));

        } else if (status >= STATUS_TURN_TO_EDIT * 10) {
            // Edit states close both the recorder panel and the keyboard before the layout
            // changes.
            PanelSwitchHelper.hidePanelAndCloseKeyboard(panelFrameLayout, editText);

            iconLayout.setVisibility(GONE);
            topLayout.setVisibility(VISIBLE);
            touchView.setVisibility(VISIBLE);
            bottomLayout.setVisibility(GONE);

            iconVoice.setImageResource(R.mipmap.icon_voice_record);
            EventBus.getDefault().post(new BooleanFlag(false));

        } else {

            // Collapsing is a one-time transition: a repeated request while already at 0 does
            // nothing, including the recorder stop below.
            if (presentStatus == STATUS_TURN_TO_VOICE) {
                return;
            }
            PanelSwitchHelper.hidePanel(panelFrameLayout);
            refreshIconStatus(STATUS_TURN_TO_EDIT);

            bottomLayout.setVisibility(VISIBLE);
            touchView.setVisibility(GONE);
            iconLayout.setVisibility(GONE);
            topLayout.setVisibility(GONE);
            // presentStatus is reset here, before the recorder calls, and this branch returns
            // without reaching the shared send-button and switch code further down.
            presentStatus = STATUS_TURN_TO_VOICE;

            if (panelVoiceRecord != null) {
                panelVoiceRecord.stopRecording();
                panelVoiceRecord.pauseIfPlaying();
            }
            refreshEditValue();

            EventBus.getDefault().post(new BooleanFlag(true));

            return;
        }

        // If dataManager is null, isEmpty is false, so the send button ends up enabled.
        boolean isEmpty = (dataManager != null && dataManager.isEmpty());

        send.setTextColor(isEmpty ? ColorUtils.getColor(R.color.text_publish_normal) : ColorUtils.getColor(R.color.text_publish_enable));
        send.setEnabled(!isEmpty);

        // From here the requested state is stored, which covers only edit (10 to 19) and voice (20
        // and up) states. Values in those ranges without a case below still update presentStatus
        // and the send button.
        presentStatus = status;
        switch (status) {
            case 10://文字
                selectMediaList.setVisibility(GONE);
                voiceLayout.setVisibility(GONE);
                refreshIconStatus(STATUS_TURN_TO_VOICE);
                refreshEditValue();
                break;
            case 11:
            case 12:
                // Example: state 12 calls refreshIconStatus(2), so only video stays opaque. State
                // 11 calls it with 3, so only image stays opaque.
                refreshIconStatus((status == 12) ? 2 : 3);
                mediaListAdapter.setResultItemList(dataManager == null ? null : dataManager.mediaItems);
                selectMediaList.setVisibility(VISIBLE);
                voiceLayout.setVisibility(GONE);
                refreshEditValue();
                break;
            case 13://voice
                selectMediaList.setVisibility(GONE);
                voiceLayout.setVisibility(VISIBLE);
                refreshIconStatus(STATUS_TURN_TO_EDIT);
                break;
            // State 20, the empty recorder panel, restores full alpha on all three icons.
            case 20:
                refreshIconStatus(STATUS_TURN_TO_VOICE);
                break;
            case 21:
            // In sub-states 21, 22 and 24, send is forced off after the draft-based setting above,
            // so the voice panel blocks sending even when text exists.
            case 22:
            case 24:
                refreshIconStatus(STATUS_TURN_TO_EDIT);
                send.setTextColor(ColorUtils.getColor(R.color.text_publish_normal));
                send.setEnabled(false);
                break;
            // State 23 refreshes the bottom summary and leaves send enabled or disabled from the
            // draft check above.
            case 23:
                refreshEditValue();
                refreshIconStatus(STATUS_TURN_TO_EDIT);
                break;
        }
    }

    /**
     * Argument 0 opens the voice side and anything else returns to the edit side. The first branch
     * casts the context to Activity, so this view must be hosted directly in an Activity.
     */
    private void refreshVoiceIconShow(int status) {

        if (status == STATUS_TURN_TO_VOICE) {

            if (null == globalLayoutListener) {
                globalLayoutListener = KeyboardUtil.attach(((Activity) getContext()), panelFrameLayout);
            }

            // Example: with recorded audio in the draft the state becomes 23, and without it, 20.
            // Both are ignored by refreshStatus while collapsed.
            refreshStatus(dataManager != null && dataManager.audio != null ? 23 : 20);
            iconVoice.setImageResource(R.mipmap.icon_voice_key);

        } else {
            // Leaving the voice side pauses playback only in sub-state 24. The draft's
            // refreshState is then relied on to choose the next edit state.
            if (presentStatus == 24 && panelVoiceRecord != null) {
                panelVoiceRecord.pauseIfPlaying();
            }
            if (dataManager != null) {
                dataManager.refreshState();
            }
            iconVoice.setImageResource(R.mipmap.icon_voice_record);
        }
    }

    /**
     * Draft reset and recording deletion both happen before the collapse, so the final
     * refreshEditValue on collapse shows the empty placeholder.
     */
    public void clearContent() {//删除内容

        if (dataManager != null) {
            dataManager.reset();
        }
        //清除录音文件
        if (panelVoiceRecord != null) {
            panelVoiceRecord.deleteRecord();
        }
        // If the publisher is already collapsed, this call returns early and the bottom summary is
        // not refreshed here.
        refreshStatus(0);
    }

    /**
     * The draft is the single holder of the reply target. A null or empty name with session 0
     * means no specific reply.
     */
    public void setReplyName(String replyName, long sessionId) {
        if (dataManager == null) {
            return;
        }
        // Any recorded voice is tied to the previous reply target, so changing the session id
        // discards it. Re-applying the same id keeps it.
        if (panelVoiceRecord != null && dataManager.sessionId != sessionId) {//话题有变化 清除语音回复
            panelVoiceRecord.deleteRecord();
        }
        dataManager.setTopic(replyName, sessionId);
    }

    /**
     * When cleanAll is true, the commentText argument is ignored. The draft is wiped, the reply
     * target cleared, and only focus is requested.
     */
    public void setComment(String commentText, boolean cleanAll) {//评论文字
        if (editText != null) {
            if (TextUtils.isEmpty(commentText)) {
                commentText = "";
            }

            if (cleanAll) {
                clearContent();
                setReplyName("", 0);
            } else {
                // Appending fires the text watcher, which mirrors the new text into the draft
                // unless the voice panel is active.
                editText.getEditableText().append(commentText);
            }
            ActivityHelper.focusEditText(editText);
        }
    }

    public void setPublisherClickViewTransparent() {
        if (touchView != null) {
            touchView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        }
    }

    /**
     * Syncs the collapsed bar with the draft: reply height, reply tips, optional hint and the
     * summary text. It is called on collapse and in edit states 10 to 12 and 23.
     */
    private void refreshEditValue() {

        if (editText == null || dataManager == null || mBottomTv == null) {
            return;
        }
        LinearLayout.LayoutParams p = (LayoutParams) bottomLayout.getLayoutParams();
        // Example: with a reply topic the bar is 100dp tall, and without one, 85dp.
        p.height = DensityUtils.dpToPx(dataManager != null && !TextUtils.isEmpty(dataManager.topicName) ? 100 : 85);
        bottomLayout.setLayoutParams(p);
        mReplyWho.setRelayName(dataManager.topicName);
        mReplyWhoFake.setRelayName(dataManager.topicName);
        // Both reply tip views get the topic name but are always hidden here.
        mReplyWho.setVisibility(View.GONE);
        mReplyWhoFake.setVisibility(View.GONE);
        if (isNeedDismissReply) {
            editText.setHint(StringResources.getString2(R.string.comment_reply) + "@" + dataManager.topicName);
        }
        // The summary stands in for the draft in the collapsed bar. An empty summary shows the
        // "input comment" placeholder in the dimmer CO_T3 colour.
        String result = dataManager.getSummary();
        mBottomTv.setText(TextUtils.isEmpty(result) ? StringResources.getString2(R.string.comment_input_comment) : result);
        mBottomTv.setTextColor(TextUtils.isEmpty(result) ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        if (mBottomTvNew != null) {
            mBottomTvNew.setText(TextUtils.isEmpty(result) ? StringResources.getString2(R.string.comment_input_comment) : result);
            mBottomTvNew.setTextColor(TextUtils.isEmpty(result) ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        }
    }

    /**
     * Only the video and image icons reach here, and nothing happens until a callback is set.
     */
    @Override
    public void onClick(View view) {

        if (clickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.publisher_icon_image:
                // A dimmed icon (alpha 0.3 from refreshIconStatus) means another media type is
                // already in the draft, so a toast explains that types cannot be mixed.
                if (iconImage.getAlpha() != 1) {
                    ToastUtils.show(getContext().getString(R.string.comment_tip_cannot_mix_send));
                    return;
                }
                // The image icon passes 1 and the video icon passes 0 to the callback.
                clickListener.onMediaLimitChanged(1);
                break;
            case R.id.publisher_icon_video://video
                if (iconVideo.getAlpha() != 1) {
                    ToastUtils.show(getContext().getString(R.string.comment_tip_cannot_mix_send));
                    return;
                }
                clickListener.onMediaLimitChanged(0);
                break;
        }

    }

    public void loadInputCacheValue(PublisherPlaceholder holder) {
    }

    /**
     * Restores the state saved by onPause after an 84 ms delay on the main-thread scheduler. The
     * same early returns in refreshStatus apply to the restored value.
     */
    @Override
    public void onResume() {
        if (dataManager == null) {
            return;
        }
        AppScheduler.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                refreshStatus(dataManager.state);
            }
        }, 84, TimeUnit.MILLISECONDS);
    }

    /**
     * Must run before onDestroy, which uses keyBoardStatusUtils unconditionally. The panel toggle
     * listener maps a shown panel to the voice side and a hidden one to the edit side.
     */
    @Override
    public void onCreate() {

        PanelSwitchHelper.bindPanelSwitch(panelFrameLayout, editText, this, new PanelSwitchHelper.PanelToggleListener() {
            @Override
            public void onPanelToggle(boolean shown) {
                refreshVoiceIconShow(shown ? STATUS_TURN_TO_VOICE : STATUS_TURN_TO_EDIT);
            }
        }, new PanelSwitchHelper.PanelPair(panelVoiceRecord, iconVoice));
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onCreate calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        keyBoardStatusUtils = new SoftKeyboardStateWatcher(this, getContext());
        keyBoardStatusUtils.addListener(this);
    }

    /**
     * A recording in progress (state 21) is stopped and playback (state 24) is paused, then the
     * current state is stored in the draft for onResume.
     */
    @Override
    public void onPause() {
        if (panelVoiceRecord == null) {
            return;
        }
        if (presentStatus == 21) {
            panelVoiceRecord.stopRecording();
        } else if (presentStatus == 24) {
            panelVoiceRecord.pauseIfPlaying();
        }
        if (dataManager != null) {
            dataManager.setState(presentStatus);
        }
    }

    /**
     * True only in the image and video editing states.
     */
    @Override
    public boolean hasOther() {
        return presentStatus == 11 || presentStatus == 12;
    }

    public void hideKeyBord() {
        if (getContext() != null) {
            ActivityHelper.hideSoftInput(((Activity) getContext()));
        }
    }

    /**
     * Collapses first so any recording stops and the UI resets, then clears the draft, keyboard
     * hook, event subscription, pending handler work and keyboard listener.
     */
    @Override
    public void onDestroy() {
        refreshStatus(STATUS_TURN_TO_VOICE);
        if (dataManager != null) {
            dataManager.reset();
        }
        if (globalLayoutListener != null) {
            KeyboardUtil.detach(((Activity) getContext()), globalLayoutListener);
            globalLayoutListener = null;
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        keyBoardStatusUtils.removeListener(this);
    }

    /**
     * Publishes the current draft with every mention found in the editor. Unlike send, it applies
     * no 1000-character check and does not filter mentions by nickname.
     */
    public void onLogin() {
        if (dataManager != null && !dataManager.isEmpty() && clickListener != null) {
            List<MemberInfoBean> list = editTextHelper.getMentionedMembers(editText);

            List<Map> members = new ArrayList<>();

            for (MemberInfoBean member : list) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", member.nickName);
                map.put("mid", member.id);
                members.add(map);
            }
            // Mentions are sent as maps with "name" and "mid" keys, the same shape send builds.
            clickListener.onPublish(dataManager.mediaItems, dataManager.audio, dataManager.text, dataManager.sessionId, members);
        }
    }


    /**
     * An empty draft or a missing dataManager is a silent no-op. The length check below applies
     * only to text that is non-blank after trimming.
     */
    public void send() {
        if (dataManager == null || dataManager.isEmpty()) {
            return;
        }

        if (dataManager.text != null && !TextUtils.isEmpty(dataManager.text.trim())) {
            // The limit compares the untrimmed length: 1001 characters including surrounding
            // spaces is still rejected.
            if (dataManager.text.length() > 1000) {
                ToastUtils.show(getContext().getString(R.string.comment_tip_text_out_num));
                return;
            }
        }


        // Mention spans can outlive their text after edits, so each member is kept only if its
        // nickname still appears in the draft text. Members with a null entry or an empty
        // nickname, or any member when the text is empty, are kept as they are.
        List<MemberInfoBean> list = editTextHelper.getMentionedMembers(editText);

        if (CollectionUtils.isNotEmpty(list)) {
            Iterator<MemberInfoBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                MemberInfoBean temp = iterator.next();
                if (temp != null && !TextUtils.isEmpty(dataManager.text) && !TextUtils.isEmpty(temp.nickName)) {
                    if (!dataManager.text.contains(temp.nickName)) {
                        iterator.remove();
                    }
                }
            }
        }

        List<Map> members = new ArrayList<>();

        for (MemberInfoBean member : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", member.nickName);
            map.put("mid", member.id);
            members.add(map);
        }
        // The draft is not reset here; clearing after a publish is left to the caller, for example
        // through clearContent.
        clickListener.onPublish(dataManager.mediaItems, dataManager.audio, dataManager.text, dataManager.sessionId, members);
        EventTracker.trackPlayPause();
    }

    public void setOperateValue(int operate, boolean state) {
        if (dataManager != null) {
            dataManager.setLikeState(state, operate);
        }
    }

    /**
     * Stores the picked media in the draft and refreshes the send controls and summary. The draft,
     * in turn, can drive refreshStatus through its own reference to this view.
     */
    public void setResultList(List<ResultItem> items) {
        if (dataManager == null) {
            return;
        }
        dataManager.setMediaItems(items);
        updateShowTextWhenDataChange();
    }

    /**
     * Refreshes send buttons and the bottom summary. The selected state on the bottom and new send
     * icons marks the draft as non-empty.
     */
    private void updateShowTextWhenDataChange() {//数据改变之后刷新
        boolean isEmpty = dataManager != null && dataManager.isEmpty();
        send.setTextColor(isEmpty ? ColorUtils.getColor(R.color.text_publish_normal) : ColorUtils.getColor(R.color.text_publish_enable));
        send.setEnabled(!isEmpty);
        mSendNew.setEnabled(!isEmpty);
        mSendNew.setSelected(!isEmpty);
        mBottomSend.setSelected(!isEmpty);
        mBottomTv.setText(isEmpty ? StringResources.getString2(R.string.comment_input_comment) : dataManager.getSummary());
        mBottomTv.setTextColor(isEmpty ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        if (mBottomTvNew != null) {
            mBottomTvNew.setText(isEmpty ? StringResources.getString2(R.string.comment_input_comment) : dataManager.getSummary());
            mBottomTvNew.setTextColor(isEmpty ? ColorUtils.getColor(R.color.CO_T3) : ColorUtils.getColor(R.color.CO_T1));
        }
    }

    public void setReplyType(int replyType) {
        if (dataManager != null) {
            dataManager.setReplyType(replyType);
        }
    }


    /**
     * Until a listener is set, media clicks, icon clicks and state-driven submit toggling are
     * skipped.
     */
    public void setOnPublisherClickListener(PublishCallback listener) {
        this.clickListener = listener;
    }

    /**
     * Reads the live state, unlike the static isInitStatus flag set from requested states.
     */
    public boolean isInitStatus() {
        return presentStatus == STATUS_TURN_TO_VOICE;
    }

    public void setNeedDismissReplay(boolean needDismissReply) {
        this.isNeedDismissReply = needDismissReply;
    }

    /**
     * Returns the draft's own list, or null when there is no draft.
     */
    public List<ResultItem> getSelectItemList() {
        return dataManager == null ? null : dataManager.mediaItems;
    }

    /**
     * The quick-reply strip shows only while the soft keyboard is open.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        if (null != mQuickReplayView) {
            mQuickReplayView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        if (null != mQuickReplayView) {
            mQuickReplayView.setVisibility(GONE);
        }
    }

    /**
     * Handles the friend picked in the mention list. Events without a member are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(AtFriendEvent event) {
        MemberInfoBean info = event.getMember();
        if (info == null) return;
        appendAtFriend(info, event.getAtPosition(), event.getRequestCode() == REQUEST_CODE_DISCOVERY_FRIEND);
    }

    /**
     * at is the insert position in the editor. isKeyboardAt is true only for events that carry the
     * button request code.
     */
    private void appendAtFriend(@NonNull MemberInfoBean memberInfoBean, int at, boolean isKeyboardAt) {
        // A typed '@' sits just before at, since the text watcher passed start_p. Example: "hi @"
        // with at 4 and request code 1002 removes the '@' at index 3, sets at to 3, and inserts
        // the mention span there.
        if (at > 0 && at <= editText.getText().length()) {
            CharSequence at_s = editText.getText().subSequence(at - 1, at);
            if (TextUtils.equals(at_s.toString(), "@") && !isKeyboardAt) {
                editText.getText().replace(at - 1, at, "");
                // 用列表@ 不需要删除“@”字符
                at--;
            }
        }
        // The mention helper builds the span, so the helper can later find it again in
        // getMentionedMembers.
        CharSequence replacement = editTextHelper.createMentionSpannable(getContext(), memberInfoBean);
        editText.getText().insert(at, replacement);
        editText.requestFocus();
        // The cursor moves after the mention only when that position lies within the text.
        if (replacement.length() + at <= editText.getText().length()) {
            editText.setSelection(at + replacement.length());
        }
        // The draft is updated directly because the watcher returned early for the '@' keystroke
        // or may skip states 20 and up.
        dataManager.setText(editText.getText().toString());
        ActivityHelper.showSoftInput(editText, getContext());
    }

    /**
     * The source is tracked as "button_at" for request code 1001 and "input_at" otherwise, and the
     * callback opens the list with the position and code.
     */
    private void showAtDiscoverFriends(int at, int fromRequestCode) {
        // 埋点
        AtUserTracker.trackAtUserList(fromRequestCode == REQUEST_CODE_DISCOVERY_FRIEND ? "button_at" : "input_at");
        clickListener.onProgressUpdate(at, fromRequestCode);
    }

    /**
     * Mode 0 routes the listener to the approve view, and other modes route it to the like view.
     */
    public void setApproveClickListener(PostDetailCommentApproveView.LikeListener listener) {
        if (ModeConfig.isMode0()) {
            if (postDetailCommentApproveView != null) {
                postDetailCommentApproveView.setLikeListener(listener);
            }
        } else {
            if (this.postLikeView != null) {
                this.postLikeView.setLikeEventListener(listener);
            }
        }
    }

    /**
     * A null post is ignored. Otherwise both the like or approve control and the download button
     * are rebound.
     */
    public void updatePostData(PostDataBean postBean, String from) {
        if (postBean == null) {
            return;
        }
        updateApproveData(postBean, from);
        updateDownData(postBean, from);
    }


    /**
     * Same mode split as setApproveClickListener: mode 0 delegates a like on the approve view, and
     * other modes clear the like view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(ShowLikeEvent event) {
        if (ModeConfig.isMode0()) {
            if (postDetailCommentApproveView != null) {
                postDetailCommentApproveView.likePostDelegate();
            }
        } else {
            if (this.postLikeView != null) {
                this.postLikeView.clearViews();
            }
        }
    }

    private void updateApproveData(PostDataBean postBean, String from) {
        if (ModeConfig.isMode0()) {
            if (null != postDetailCommentApproveView) {
                postDetailCommentApproveView.setPostData(postBean, from);
            }
        } else {
            if (this.postLikeView != null) {
                this.postLikeView.bindPost(postBean, from);
            }
        }
    }

    private void updateDownData(PostDataBean postBean, String from) {
        if (null == postDownloadBtnProgressView) {
            return;
        }
        // The download button is visible only when the post reports it can be downloaded.
        postDownloadBtnProgressView.setVisibility(postBean.canDownload() ? View.VISIBLE : View.GONE);
        postDownloadBtnProgressView.bindPost(postBean, from);
    }

    public void setOnDownloadFinishCallback(PostDownloadBtnProgressView.OnDownloadFinishCallback onDownloadFinishCallback) {
        if (null != postDownloadBtnProgressView) {
            postDownloadBtnProgressView.setOnDownloadFinishCallback(onDownloadFinishCallback);
        }
    }

    /**
     * The new comment layout starts hidden and the old one visible.
     */
    private void initCommentBgLayout() {
        publisherBottomEdit = findViewById(R.id.publisher_bottom_edit);
        llRealComment = findViewById(R.id.ll_real_comment);
        postDetailCommentApproveView = findViewById(R.id.approve);
        postDownloadBtnProgressView = findViewById(R.id.download);
        postLikeView = findViewById(R.id.like_view);
        llCommentNew = findViewById(R.id.ll_comment_new);
        rlCommentOld = findViewById(R.id.rl_comment_old);
        rlCommentNewFake = findViewById(R.id.rl_comment_new_fake);
        llCommentNew.setVisibility(GONE);
        rlCommentOld.setVisibility(VISIBLE);
        // The like view is shown only in modes 1 and 2; all other modes show the approve view.
        if (!ModeConfig.isMode2() && !ModeConfig.isMode1()) {
            postLikeView.setVisibility(GONE);
            postDetailCommentApproveView.setVisibility(VISIBLE);
        } else {
            postLikeView.setVisibility(VISIBLE);
            postDetailCommentApproveView.setVisibility(GONE);
        }
    }

}
