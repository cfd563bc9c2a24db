/*
 * Shows a bottom-anchored profile card for one live-room user and the actions the viewer may take
 * on them. Either show overload copies the caller's context into fields and then displays the
 * dialog. willShow then fetches the account profile on an io thread and delivers it on the main
 * thread, where updateViewByUserInfo fills the views and decides which buttons appear. It bases
 * that on whether the target is the viewer, the viewer's role and noble level, whether the target
 * is the broadcaster, and the origin tag. Clicks go through onClick, which either calls the
 * room-action view model, sends long-connection messages, opens other dialogs, or posts EventBus
 * events. Follow state is kept in step through FollowStatusChangedEvent and the host's follow
 * callback, and the avatar frame is downloaded once and cached in srAvatarModel.localPath.
 */
package cn.galbelor.live.ui.views.panel;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.common.app.LiveContextMenuDialog;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.message.LiveMessageManager;
import cn.galbelor.live.net.data.AccountProfileModel;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.LiveRoomUserInfo;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.controller.LiveUserDetailInfo;
import cn.galbelor.live.net.data.Medal;
import cn.galbelor.live.net.data.SpecialProfileModel;
import cn.galbelor.live.room.scene.fans_call.model.QuickInviteFansEvent;
import cn.galbelor.live.room.scene.fans_call.model.ShowFansCallEvent;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import base.common.live.utils.NumberFormatUtils;
import util.StringUtils;
import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import common.live.core.bridge.AppBridge;
import app.live.core.net.ResultCallback;
import libs.live.core.room.event.FollowStatusChangedEvent;
import base.common.live.panel.event.H5ClickEvent;
import libs.live.core.room.event.SwitchRoomEvent;
import app.core.live.stat.GiftBoardTracker;
import lib.sdk.live.util.ClickDebounceUtils;
import libs.live.core.util.DraweeUtils;
import app.live.core.utils.ImageBinder;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ResourceUtils;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as its own click listener, download listener and follow listener, so every click, file
 * download and follow result it starts comes back to methods of this class.
 */
public class LiveUserInfoDetailView extends LiveBottomEnterDlg implements View.OnClickListener, AppBridge.OnFileDownloadListener, AppBridge.OnFollowActionListener {


    public static final String TAG = "LiveUserInfoDetailView";
    /**
     * Id of the profiled user; it is used for the profile request and for the posted
     * FollowStatusChangedEvent, while the room actions use userDetailInfo.mid from the response.
     */
    private long mid;

    private TextView labelTitleIncomeCount;
    private TextView labelTitleAttentionCount;
    private TextView labelTitleExpenseCount;
    private TextView labelUserFansCount;
    private TextView labelUserAttentionCount;
    private TextView labelUserIncomeCount;
    private TextView labelUserExpenseCount;
    private ImageView manageBadge;
    private TextView labelUserName;
    private TextView labelUserSignature;
    private ImageView gender;
    private SimpleDraweeView sdvLevel;
    private SimpleDraweeView sdvLeftBanner;
    private SimpleDraweeView sdvRightBanner;
    private SimpleDraweeView vBg;
    private TextView tvCocoId;

    private TextView tvFollow;
    private View llFansCall;
    private TextView bnSpeakSetting;
    private TextView bnManagerSetting;
    private View bnFollow;

    /**
     * Null until the profile response arrives and again after release, so most handlers return
     * early while it is null.
     */
    private LiveUserDetailInfo userDetailInfo;

    /**
     * The viewer's own info; updateViewByUserInfo reads its nobleLevel whenever the target is
     * someone else, and the manage menu and kickUser read its mid, role and nobleLevel, so it must
     * be non-null by then.
     */
    private LiveUserSimpleInfo currentUser;

    private boolean hasOpPermission = true;

    // live-room button
    private TextView tvReport;
    private TextView tvManage;
    private LinearLayout interactContainer;
    private TextView tvMsg;
    private TextView tvGoRoom;
    private LinearLayout lLStartChat;
    private ImageView ivRedBag;
    private int bnTextSize;

    // used by report
    private String attachContentText = null;
    /**
     * Passed with attachContentText to the report request so a report can point at a specific
     * piece of content.
     */
    private String attachContentId = null;
    private UserRoomActionViewModel userRoomActionViewModel;
    /**
     * Origin tag: "click_pk" changes the button layout, "click_h5" makes onDismiss post
     * H5ClickEvent, and the tag is also sent with the profile request and the chat entry.
     */
    private String from;
    private boolean bigFollowBn = false;
    /**
     * Role code from the profile response; 1 and 2 both get the manage button, 2 also gets
     * fans-call quick invite and loses the go-room button in the PK layout.
     */
    private int userRole;

    private boolean isVip;
    private String vipImgUrl;
    private String levelJumpUrl;
    private ImageView imageUserAvatar;
    private SimpleDraweeView sdvFrame;
    private LiveMedalViewGroup llMedalContainer;

    /**
     * Compared with the target's mid and the viewer's mid to choose report versus manage and which
     * manage items appear.
     */
    private long broadcasterId;

    /**
     * Only set by the overload that takes it; with the other overload it stays null, so the
     * PK-opponent check is skipped and the go-room click does nothing.
     */
    private LivePkViewModel pkViewModel;

    /**
     * Set from the profile response; it decides whether the red-bag button is visible.
     */
    private boolean canTransfer;

    /**
     * The adapter item is cast to Medal, and an H5 dialog opens only when the profile is loaded
     * and the medal has a non-empty clickUrl; any Throwable, such as a failed cast, is only
     * printed.
     */
    private void onMedalClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            Medal medal = (Medal) baseQuickAdapter.getItem(position);
            if (userDetailInfo == null || medal == null) {
                LogUtils.debug("live_badge_click_tag", "click medal = null ignore");
                return;
            }
            LogUtils.debug("live_badge_click_tag", "click medal type = " + medal.type + ", url = " + medal.clickUrl);

            if (!TextUtils.isEmpty(medal.clickUrl)) {
                LiveH5DialogWrapper
                        .Companion
                        .show(activity, true, false, sid, medal.clickUrl, userDetailInfo.isAnchor(), null, mid);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload without a PK view model, so PK-specific behaviour stays off for dialogs opened this
     * way.
     */
    public static void show(
            FragmentActivity activity,
            boolean hasOpPermission,
            long sid,
            long uid,
            long broadcasterId,
            LiveUserSimpleInfo currentUser,
            String attachContentText,
            String attachContentId,
            UserRoomActionViewModel userRoomActionViewModel,
            String from
    ) {
        LiveUserInfoDetailView dialog = new LiveUserInfoDetailView();
        dialog.mid = uid;
        dialog.hasOpPermission = hasOpPermission;
        dialog.activity = activity;
        dialog.sid = sid;
        dialog.broadcasterId = broadcasterId;
        dialog.attachContentText = attachContentText;
        dialog.attachContentId = attachContentId;
        dialog.userRoomActionViewModel = userRoomActionViewModel;
        dialog.from = from;
        dialog.currentUser = currentUser;

        LiveBottomEnterDlg.showImp(dialog, Gravity.BOTTOM, true, false);
    }

    private View buildSplitLine() {
        return new View(getContext());
    }

    /**
     * Builds a centered, medium-bold grey button sized in pixels from bnTextSize whose clicks go
     * to onClick.
     */
    private TextView buildTextBn() {
        TextView button = new MediumBoldTextView(getContext());
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, bnTextSize);
        button.setTextColor(0xff666666);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_user_info_detail;
    }

    /**
     * Binds the layout's views; each clickable one registers this class as listener, so onClick
     * must have a branch for its id.
     */
    @Override
    public void initContentView() {
        vBg = contentView.findViewById(R.id.v_bg);
        labelTitleIncomeCount = contentView.findViewById(R.id.label_title_income_count);
        labelTitleAttentionCount = contentView.findViewById(R.id.label_title_attention_count);
        labelTitleExpenseCount = contentView.findViewById(R.id.label_title_expense_count);

        labelUserFansCount = contentView.findViewById(R.id.label_live_fans_count);
        labelUserAttentionCount = contentView.findViewById(R.id.label_live_attention_count);
        labelUserIncomeCount = contentView.findViewById(R.id.label_live_income_count);
        labelUserExpenseCount = contentView.findViewById(R.id.label_live_expense_count);

        manageBadge = contentView.findViewById(R.id.iv_manager_badge);

        labelUserName = contentView.findViewById(R.id.label_username);
        gender = contentView.findViewById(R.id.iv_gender);
        sdvLevel = contentView.findViewById(R.id.sdv_user_level);
        tvCocoId = contentView.findViewById(R.id.tv_cocoid);
        initTopBanner();

        imageUserAvatar = contentView.findViewById(R.id.image_avatar);
        sdvFrame = contentView.findViewById(R.id.sdv_frame);
        labelUserSignature = contentView.findViewById(R.id.label_user_signature);

        tvReport = contentView.findViewById(R.id.bn_live_to_report);
        tvReport.setOnClickListener(this);
        tvManage = contentView.findViewById(R.id.bn_live_to_manage);
        tvManage.setOnClickListener(this);
        interactContainer = contentView.findViewById(R.id.ll_interact_container);

        tvFollow = contentView.findViewById(R.id.tv_follow);
        tvFollow.setOnClickListener(this);
        llFansCall = contentView.findViewById(R.id.ll_live_fans_call);
        llFansCall.setOnClickListener(this);

        lLStartChat = contentView.findViewById(R.id.ll_live_message_start_chat);
        lLStartChat.setOnClickListener(this);
        tvGoRoom = contentView.findViewById(R.id.tv_go_room);
        tvGoRoom.setOnClickListener(this);

        ivRedBag = contentView.findViewById(R.id.iv_red_bag);
        ivRedBag.setOnClickListener(this);

        llMedalContainer = contentView.findViewById(R.id.ll_medal_container);
        // Medal taps are routed to onMedalClicked with the adapter and position of the tapped
        // item.
        llMedalContainer.setOnItemClickListener((adapter, view, position) -> onMedalClicked(adapter, view, position));
    }

    /**
     * Each top banner is set to half the screen width, for example 540 px each on a 1080 px wide
     * screen; the params objects are changed in place without a setLayoutParams call.
     */
    private void initTopBanner() {
        sdvLeftBanner = contentView.findViewById(R.id.sdv_left_banner);
        sdvRightBanner = contentView.findViewById(R.id.sdv_right_banner);
        int size = (int) (DensityUtils.getScreenWidth() / 2f);

        ConstraintLayout.LayoutParams leftBannerParams = (ConstraintLayout.LayoutParams) sdvLeftBanner.getLayoutParams();
        leftBannerParams.width = size;
        ConstraintLayout.LayoutParams rightBannerParams = (ConstraintLayout.LayoutParams) sdvRightBanner.getLayoutParams();
        rightBannerParams.width = size;
    }

    /**
     * Clearing these makes later callbacks, such as a late click or the follow result, hit their
     * null checks and return.
     */
    @Override
    public void release() {
        activity = null;
        userDetailInfo = null;
    }

    /**
     * Opens the level page in an H5 dialog only once the profile is loaded and the response
     * carried a non-empty level_jump_url.
     */
    private void onLevelClicked(View v) {
        LogUtils.debug("live_badge_click_tag", "click levelJumpUrl = " + levelJumpUrl);
        if (userDetailInfo != null && !TextUtils.isEmpty(levelJumpUrl)) {
            LiveH5DialogWrapper.Companion
                    .show(activity, true, false, sid, levelJumpUrl, userDetailInfo.isAnchor(), null, mid);
        }
    }

    /**
     * Each time the card is shown it starts a fresh profile request, so counts and flags reflect
     * the server at that moment.
     */
    @Override
    public void willShow() {
        getUserProfile();
    }

    /**
     * The isAdded check drops a response that arrives after the dialog is gone; a null result or
     * null member leaves the card with its layout defaults, and errors get only the base
     * callback's handling.
     */
    private void getUserProfile() {
        ApiClient.liveApi().getAccountProfile(sid, mid, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<AccountProfileModel>() {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                    }

                    @Override
                    public void onResult(AccountProfileModel result) {
                        if (!isAdded()) {
                            return;
                        }
                        if (result != null && result.member != null) {
                            userDetailInfo = result.member;
                            userRole = result.role;
                            // Any positive is_white counts as VIP; this flag and vipImgUrl are
                            // passed to the report dialog.
                            isVip = result.is_white > 0;
                            vipImgUrl = result.vip_img_url;
                            levelJumpUrl = result.level_jump_url;
                            canTransfer = result.canTransfer();
                            updateViewByUserInfo();
                            LogUtils.debug("live_house", "getUserProfile: " + result);
                        }
                    }
                });
    }

    /**
     * Visibility rules for report and manage are applied in layers, and each later layer overrides
     * the earlier ones. For example, a role 1 viewer looking at the broadcaster with nobleLevel
     * not 6 first gets manage, and then the broadcaster branch switches to report. When the target
     * is the viewer, the method returns before updateFollowBtn, so the follow button keeps its
     * layout defaults.
     */
    private void updateViewByUserInfo() {
        if (userDetailInfo == null) {
            return;
        }

        // The red bag follows canTransfer from the response on every update, so it is hidden again
        // if a later response turns it off.
        if (canTransfer) {
            ivRedBag.setVisibility(View.VISIBLE);
        } else {
            ivRedBag.setVisibility(View.GONE);
        }

        labelUserFansCount.setText(NumberFormatUtils.formatCount(userDetailInfo.fansCount));
        labelUserAttentionCount.setText(NumberFormatUtils.formatCount(userDetailInfo.atts));
        labelUserExpenseCount.setText(NumberFormatUtils.formatCount(userDetailInfo.totalGoldCoinSent));

        ImageBinder.loadAvatar(imageUserAvatar, userDetailInfo.getAvatar());

        updateBanner();

        // Frame padding is 13dp when there is no borderUrl and 0 when there is one, so a frame
        // without a border still inset the avatar.
        if (userDetailInfo.srAvatarModel != null) {
            int padding = 0;
            if (StringUtils.isEmpty(userDetailInfo.srAvatarModel.borderUrl)) {
                padding = ResourceUtils.dp2px(13f);
            }
            sdvFrame.setPadding(padding, padding, padding, padding);

            // Without a cached local file the frame is cleared and a download starts;
            // onLiveFileDownloadFinished stores the path, so a later update loads the file
            // directly through the else branch.
            if (StringUtils.isEmpty(userDetailInfo.srAvatarModel.localPath)) {
                ImageBinder.clear(sdvFrame);


                if (!TextUtils.isEmpty(userDetailInfo.getSrAvatar())) {
                    ApiClient.host().downloadFile(userDetailInfo.getSrAvatar(), userDetailInfo.getSrAvatar(), this);
                }
            } else {
                ImageBinder.loadLocalFile(sdvFrame, userDetailInfo.srAvatarModel.localPath, 0);
            }
        }

        labelUserName.setText(userDetailInfo.name);
        // Gender 0 or 1 gives the boy icon and every other value the girl icon.
        if (userDetailInfo.gender == 0 || userDetailInfo.gender == 1) {
            gender.setImageResource(R.mipmap.live_profile_boy);
        } else {
            gender.setImageResource(R.mipmap.live_profile_girl);
        }
        // Level 0 hides the icon, and so does a level with no icon; otherwise the icon map is
        // looked up with the level as a string, for example level 12 uses key "12".
        if (userDetailInfo.userLevel == 0) {
            sdvLevel.setVisibility(View.GONE);
        } else if (ApiClient.hasLevelIcon(userDetailInfo.userLevel)) {
            sdvLevel.setVisibility(View.VISIBLE);
            sdvLevel.setImageURI(ApiClient.getLevelIconMap().get(userDetailInfo.userLevel + ""));
            sdvLevel.setOnClickListener(this::onLevelClicked);
        } else {
            sdvLevel.setVisibility(View.GONE);
        }

        // An empty cocoId or the string "0" hides the id line.
        if (android.text.TextUtils.isEmpty(userDetailInfo.cocoId) || "0".equals(userDetailInfo.cocoId)) {
            tvCocoId.setVisibility(View.GONE);
        } else {
            tvCocoId.setVisibility(View.VISIBLE);
            tvCocoId.setText(String.format(getString(R.string.live_user_cocoid), String.valueOf(userDetailInfo.cocoId)));
        }

        labelUserSignature.setText(userDetailInfo.signature);
        getResources();
        labelUserIncomeCount.setText(NumberFormatUtils.formatCount(userDetailInfo.totalDiamondReceived));

        // Shows the manager badge from the cached flag; setRoomManagerStatus changes only that
        // flag, so the badge changes on the next call to this method.
        if (userDetailInfo.isRoomManager()) {
            manageBadge.setVisibility(View.VISIBLE);
        } else {
            manageBadge.setVisibility(View.GONE);
        }

        // Fans call is hidden when the target is the current PK opponent, and is otherwise shown
        // for anchors or for a role 2 viewer.
        if (pkViewModel != null && pkViewModel.getPkUser() != null && pkViewModel.getPkUser().mid == userDetailInfo.mid) {
            llFansCall.setVisibility(View.GONE);
        } else if (userDetailInfo.isAnchor() || userRole == 2) {
            llFansCall.setVisibility(View.VISIBLE);
        } else {
            llFansCall.setVisibility(View.GONE);
        }

        updateMedals();

        // Viewing oneself hides report, manage and the whole interaction row, and nothing below
        // runs.
        if (userDetailInfo.mid == ApiClient.host().getCurrentMid()) {
            tvReport.setVisibility(View.GONE);
            tvManage.setVisibility(View.GONE);
            interactContainer.setVisibility(View.GONE);
            return;
        } else {
            interactContainer.setVisibility(View.VISIBLE);
            // Base rule: role 1 or 2 viewers see manage, everyone else sees report.
            if (userRole == 2 || userRole == 1) {
                tvReport.setVisibility(View.GONE);
                tvManage.setVisibility(View.VISIBLE);
            } else {
                tvReport.setVisibility(View.VISIBLE);
                tvManage.setVisibility(View.GONE);
            }

            // A viewer with nobleLevel 6 sees report on anchors and manage on others, replacing
            // the base rule; otherwise a target who is the room broadcaster always shows report.
            if (currentUser.nobleLevel == 6) {
                if (userDetailInfo.isAnchor()) {
                    tvReport.setVisibility(View.VISIBLE);
                    tvManage.setVisibility(View.GONE);
                } else {
                    tvReport.setVisibility(View.GONE);
                    tvManage.setVisibility(View.VISIBLE);
                }
            } else if (userDetailInfo.mid == broadcasterId) {
                tvReport.setVisibility(View.VISIBLE);
                tvManage.setVisibility(View.GONE);
            }

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) interactContainer.getLayoutParams();

            // From a PK click, report always replaces manage; a role 2 viewer gets a 180dp row
            // without go-room, while others get a full-width row with go-room.
            if ("click_pk".equals(from)) {
                tvReport.setVisibility(View.VISIBLE);
                tvManage.setVisibility(View.GONE);
                if (userRole == 2) {
                    tvGoRoom.setVisibility(View.GONE);
                    lp.width = DensityUtils.dp2px(180);
                } else {
                    tvGoRoom.setVisibility(View.VISIBLE);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                interactContainer.setLayoutParams(lp);
            } else {
                tvGoRoom.setVisibility(View.GONE);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        updateFollowBtn();
    }

    /**
     * Without a special profile the background goes back to the rounded white panel with no image.
     * With one, the background switches to the non-rounded panel under the banners, and bg_img
     * replaces the image only when it is non-empty.
     */
    private void updateBanner() {
        SpecialProfileModel specialProfile = userDetailInfo.specialProfile;
        if (specialProfile == null) {
            vBg.setBackgroundResource(R.drawable.live_bg_panel_white);
            vBg.setImageDrawable(null);
            return;
        }

        vBg.setBackgroundResource(R.drawable.live_bg_panel_white_no_round);

        DraweeUtils.loadUrl(sdvLeftBanner, specialProfile.left_top_img);
        DraweeUtils.loadUrl(sdvRightBanner, specialProfile.right_top_img);

        LogUtils.debug("live_house", "left_top_img = " + specialProfile.left_top_img);
        LogUtils.debug("live_house", "right_top_img = " + specialProfile.right_top_img);

        if (!StringUtils.isEmpty(specialProfile.bg_img)) {
            vBg.setImageURI(specialProfile.bg_img);
        }
    }

    /**
     * Medals are sized from a 16dp base and filled from the profile's epaulet list.
     */
    private void updateMedals() {
        llMedalContainer.setSizeRatio(ResourceUtils.dp2px(16F), false);
        llMedalContainer.showMedals(userDetailInfo.live_epaulet_list);
    }

    /**
     * Followed users get the grey "following" style; everyone else gets the white-text "follow"
     * style.
     */
    private void updateFollowBtn() {
        if (userDetailInfo.isFollowed()) {
            tvFollow.setText(ResourceUtils.getString(R.string.live_user_info_following));
            tvFollow.setTextColor(Color.parseColor("#979797"));
            tvFollow.setBackgroundResource(R.drawable.live_user_info_following_bg);
        } else {
            tvFollow.setText(ResourceUtils.getString(R.string.live_user_info_follow));
            tvFollow.setTextColor(Color.parseColor("#ffffff"));
            tvFollow.setBackgroundResource(R.drawable.live_user_info_follow_bg);
        }
    }

    /**
     * Clicks are debounced per view id and ignored until the profile has loaded, since every
     * branch reads userDetailInfo.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (!ClickDebounceUtils.isClickAllowed(viewId)) {
            return;
        }

        if (userDetailInfo == null) {
            return;
        }

        if (viewId == R.id.bn_live_to_report) {
            // The report dialog returns the chosen reason to report, which sends it with the
            // attach content.
            LiveRoomReportDialog.show(activity, isVip, vipImgUrl, i -> report(i));
        } else if (viewId == R.id.bn_live_to_manage) {
            // Menu ids are 1 for the mute toggle, 2 for kick, 3 for the admin toggle and 4 for
            // report. The broadcaster viewer gets all four, a role 1 viewer gets 1, 2 and 4, and a
            // nobleLevel 6 viewer gets 2 and 4; any other viewer gets an empty menu.
            LiveContextMenuDialog dlg = new LiveContextMenuDialog();
            if (broadcasterId == currentUser.mid) {
                // isSpeakEnable true means the user can talk, so the item offers mute; otherwise
                // it offers cancel-mute.
                dlg.addItem(1, userDetailInfo.isSpeakEnable() ? R.string.live_manage_mute : R.string.live_manage_cancel_mute, 0);
                dlg.addItem(2, R.string.live_manage_kick_out, 0);
                dlg.addItem(3, userDetailInfo.isRoomManager() ? R.string.live_manage_cancel_as_admin : R.string.live_manage_as_admin, 0);
                dlg.addItemWithColorRes(4, R.string.live_manage_report, R.color.live_context_menu_text_w);
            } else if (userRole == 1) {
                dlg.addItem(1, userDetailInfo.isSpeakEnable() ? R.string.live_manage_mute : R.string.live_manage_cancel_mute, 0);
                dlg.addItem(2, R.string.live_manage_kick_out, 0);
                dlg.addItemWithColorRes(4, R.string.live_manage_report, R.color.live_context_menu_text_w);
            } else if (currentUser.nobleLevel == 6) {
                dlg.addItem(2, R.string.live_manage_kick_out, 0);
                dlg.addItemWithColorRes(4, R.string.live_manage_report, R.color.live_context_menu_text_w);
            }
            dlg.setOnMenuSelectedListener(menuId -> onManageMenuSelected(menuId));
            dlg.show(activity);
        } else if (viewId == R.id.bn_live_manage_op_speak_status_switch) {
            setSpeakStatus(!userDetailInfo.isSpeakEnable());
        } else if (viewId == R.id.bn_live_manage_op_manager_switch) {
            setRoomManagerStatus(!userDetailInfo.isRoomManager());
        } else if (viewId == R.id.bn_live_user_op_follow_switch) {
            setFollowStatus(!userDetailInfo.isFollowed());
        } else if (viewId == R.id.image_avatar) {
            ApiClient.host().openUserProfile(userDetailInfo.mid);
        } else if (viewId == R.id.tv_follow) {
            setFollowStatus(!userDetailInfo.isFollowed());
        } else if (viewId == R.id.ll_live_fans_call) {
            // A role 2 viewer sends a quick invite carrying the target user; everyone else opens
            // the general fans-call panel. The card closes in both cases.
            if (userRole == 2) {
                EventBus.getDefault().post(new QuickInviteFansEvent(userDetailInfo));
            } else {
                EventBus.getDefault().post(new ShowFansCallEvent());
            }

            dismiss();
        } else if (viewId == R.id.ll_live_message_start_chat) {
            // activity is null after release; a blocked chat is handed to the host and the card
            // stays open, and otherwise the card is dismissed before the chat dialog opens.
            if (activity == null) {
                return;
            }

            if (ApiClient.host().isChatBlocked()) {
                ApiClient.host().handleChatBlocked(activity);
                return;
            }

            dismiss();
            GiftBoardTracker.trackChatEntry("live-profile-card");
            LiveMessageManager.INSTANCE.showMessageListAndDetailDialog(activity, ApiClient.host().toChatUser(userDetailInfo), from);
        } else if (viewId == R.id.tv_go_room) {
            // Go-room switches to the PK opponent's room, using the sid from pkViewModel rather
            // than anything in the loaded profile.
            if (pkViewModel == null) {
                return;
            }

            LiveRoomUserInfo pkUser = pkViewModel.getPkUser();
            if (pkUser == null) {
                return;
            }

            LogUtils.debug("htdebug", "sid=" + pkUser.getSid());
            EventBus.getDefault().post(new SwitchRoomEvent(pkUser.getSid()));
            dismiss();
        } else if (viewId == R.id.iv_red_bag) {
            // Opens the red-bag dialog for this user in the current room and closes the card.
            LiveSendRedBagDialog.show(activity, userDetailInfo, sid);
            dismiss();
        }
    }

    /**
     * Returns null as the Kotlin Unit result the menu listener expects. Mute and kick ask for
     * confirmation first in dialogs that cannot be cancelled by back or an outside tap, while
     * admin and report act at once.
     */
    private Unit onManageMenuSelected(Integer menuId) {
        switch (menuId) {
            case 1:
                // The confirmation text matches the action about to happen: the mute text when the
                // user can speak now, and the cancel-mute text otherwise.
                LiveCommonDialog.Builder builder = new LiveCommonDialog.Builder()
                        .message(ResourceUtils.getString(userDetailInfo != null && userDetailInfo.isSpeakEnable() ? R.string.live_room_mute_user_dialog_msg : R.string.live_room_cancel_mute_user_dialog_msg))
                        .negativeText(getString(R.string.live_user_info_kick_out_cancel))
                        .positiveText(getString(R.string.live_user_info_kick_out_confirm))
                        .positiveClickListener(v -> toggleSpeakStatus(v))
                        .setBackgroundTransparent(false);
                DialogFragment dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show(activity.getSupportFragmentManager(), "");
                break;
            case 2:
                dialog = new LiveCommonDialog.Builder()
                        .message(getContext().getString(R.string.live_room_kick_by_emperor_dialog_msg, userDetailInfo != null ? userDetailInfo.name : ""))
                        .negativeText(getString(R.string.live_user_info_kick_out_cancel))
                        .positiveText(getString(R.string.live_user_info_kick_out_confirm))
                        .positiveClickListener(v -> kickUser(v))
                        .setBackgroundTransparent(false)
                        .create();
                dialog.setCancelable(false);
                dialog.show(activity.getSupportFragmentManager(), "");
                break;
            case 3:
                setRoomManagerStatus(!userDetailInfo.isRoomManager());
                break;
            case 4:
                LiveRoomReportDialog.show(activity, isVip, vipImgUrl, i -> report(i));
        }

        return null;
    }

    /**
     * Without a view model the change is only logged; on success it toasts and flips the cached
     * flag, which the badge and the menu labels read later.
     */
    private void setRoomManagerStatus(boolean isManager) {
        if (userRoomActionViewModel == null) {
            LogUtils.warn("live_house_server", "setRoomManagerStatus ignore.");
            return;
        }

        userRoomActionViewModel
                .setRoomManagerStatus(sid, userDetailInfo.mid, isManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        ApiClient.logError(TAG, "setRoomManagerStatus error: " + th.getMessage());
                    }

                    @Override
                    public void onResult(EmptyResponse result) {
                        if (!isAdded()) {
                            return;
                        }

                        if (isManager) {
                            ToastUtils.show(getString(R.string.live_manage_as_admin_succeed));
                        } else {
                            ToastUtils.show(getString(R.string.live_manage_cancel_as_admin_succeed));
                        }

                        if (userDetailInfo != null) {
                            userDetailInfo.setRoomManager(isManager);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread and only while the card is visible, so follow changes made
     * elsewhere, including the event this class posts itself, redraw the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChangedEvent(FollowStatusChangedEvent event) {
        if (isVisible() && event != null && userDetailInfo != null) {
            userDetailInfo.setFollowed(event.followed);
            updateFollowBtn();
        }
    }

    /**
     * Receives the desired new state, so true asks the server to let the user speak and false
     * mutes them.
     */
    private void setSpeakStatus(boolean isSpeakEnable) {
        if (userRoomActionViewModel == null) {
            LogUtils.warn("live_house_server", "setSpeakStatus ignore.");
            return;
        }

        userRoomActionViewModel
                .setPeakStatus(sid, userDetailInfo.mid, isSpeakEnable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        ApiClient.logError(TAG, "setSpeakStatus error: " + th.getMessage());
                    }

                    @Override
                    public void onResult(EmptyResponse result) {
                        // isSpeakEnable true means the user was just unmuted, so the success text
                        // is the cancel-mute one. toggleSpeakStatus dismisses right after calling
                        // this, so this callback can run after the fragment is detached; that is
                        // why it has no isAdded check and reads strings through ResourceUtils.
                        if (isSpeakEnable) {
                            ToastUtils.show(ResourceUtils.getString(R.string.live_manage_cancel_mute_succeed));
                        } else {
                            ToastUtils.show(ResourceUtils.getString(R.string.live_manage_mute_succeed));
                        }

                        if (userDetailInfo != null) {
                            userDetailInfo.setSpeakEnable(isSpeakEnable);
                        }
                    }
                });
    }

    /**
     * Does nothing unless the host login check passes. Tracking fires right after the request is
     * sent, before the result arrives, and only for follow, not unfollow. Following the
     * broadcaster also notifies the host through onAnchorFollowed.
     */
    private void setFollowStatus(boolean isFollowed) {
        if (ApiClient.host().checkLogin(activity, 0)) {
            ApiClient.host().followUser(activity, userDetailInfo.mid, isFollowed, "live-room", this);
            if (isFollowed) {
                if (broadcasterId == userDetailInfo.mid) {
                    GiftBoardTracker.trackFollowClick("click_cardfollow", true);
                    ApiClient.host().onAnchorFollowed(getContext());
                } else {
                    GiftBoardTracker.trackFollowClick("click_cardfollow", false);
                }

            }
        }

    }

    /**
     * Positive button of the mute confirmation; it flips the current speak state and then closes
     * the card.
     */
    private void toggleSpeakStatus(View v) {
        if (userDetailInfo != null) {
            setSpeakStatus(!userDetailInfo.isSpeakEnable());
        }
        dismiss();
    }

    /**
     * The broadcaster or a viewer whose own role is 1 sends message 912, a nobleLevel 6 viewer
     * sends 913, and anyone else sends nothing; the card closes in every case.
     */
    private void kickUser(View v) {
        if (userDetailInfo != null) {
            if (broadcasterId == currentUser.mid || currentUser.role == 1) {
                LiveRoomLongConnection.getInstance().sendTargetMidMessage912(sid, userDetailInfo.mid);
            } else if (currentUser.nobleLevel == 6) {
                LiveRoomLongConnection.getInstance().sendTargetMidMessage913(sid, userDetailInfo.mid);
            }
        }

        dismiss();
    }

    /**
     * Reason comes from the report dialog, and the fixed 2 and the attach content are passed along
     * with it. subscribeOn still applies to the source although it is listed after observeOn, and
     * the success toast reads its string through ResourceUtils.
     */
    private void report(int reason) {
        if (userDetailInfo == null) {
            return;
        }

        if (userRoomActionViewModel == null) {
            LogUtils.warn("live_house_server", "report ignore.");
            return;
        }

        userRoomActionViewModel.report(sid, userDetailInfo.mid, reason, 2, attachContentText, attachContentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<Void>() {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        ApiClient.logError(TAG, "report error: " + th.getMessage());
                    }

                    @Override
                    public void onResult(Void result) {
                        ToastUtils.showSuccess(ResourceUtils.getString(R.string.live_report_succeed));
                    }
                });
    }

    /**
     * Failed follow actions change nothing. On success the event is posted before the null check,
     * so other listeners learn the new state even after release.
     */
    @Override
    public void onUserFollowActionPerformed(boolean wantToFollow, boolean success) {
        if (!success) {
            return;
        }

        EventBus.getDefault().post(new FollowStatusChangedEvent(mid, wantToFollow));

        if (userDetailInfo == null) {
            return;
        }
        userDetailInfo.setFollowed(wantToFollow);
        updateFollowBtn();
    }

    /**
     * The url must match the current frame url, so a download for another frame is ignored.
     * srAvatarModel is non-null here because downloads start only inside the branch that checked
     * it.
     */
    @Override
    public void onLiveFileDownloadFinished(boolean success, String url, String filePath) {
        if (success && !TextUtils.isEmpty(filePath) && userDetailInfo != null) {
            if (userDetailInfo.getSrAvatar() != null && url.equals(userDetailInfo.getSrAvatar())) {
                userDetailInfo.srAvatarModel.localPath = filePath;
                ImageBinder.loadLocalFile(sdvFrame, filePath, 0);
            }
        }
    }

    /**
     * Opening from H5 gets an H5ClickEvent when the card closes, whatever action closed it.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();

        if ("click_h5".equals(this.from)) {
            EventBus.getDefault().post(new H5ClickEvent());
        }
    }

    /**
     * Same as the other overload, but it also stores the PK view model, which enables the
     * PK-opponent fans-call rule and the go-room action.
     */
    public static void show(
            FragmentActivity activity,
            boolean hasOpPermission,
            long sid,
            long uid,
            long broadcasterId,
            LiveUserSimpleInfo currentUser,
            String attachContentText,
            String attachContentId,
            UserRoomActionViewModel userRoomActionViewModel,
            LivePkViewModel pkViewModel,
            String from
    ) {
        LiveUserInfoDetailView dialog = new LiveUserInfoDetailView();
        dialog.mid = uid;
        dialog.hasOpPermission = hasOpPermission;
        dialog.activity = activity;
        dialog.sid = sid;
        dialog.broadcasterId = broadcasterId;
        dialog.attachContentText = attachContentText;
        dialog.attachContentId = attachContentId;
        dialog.userRoomActionViewModel = userRoomActionViewModel;
        dialog.from = from;
        dialog.currentUser = currentUser;
        dialog.pkViewModel = pkViewModel;

        LiveBottomEnterDlg.showImp(dialog, Gravity.BOTTOM, true, false);
        // Logs the viewer's name only for debugging, and only when currentUser was given.
        if (currentUser != null) {
            LogUtils.debug("live_house", "user detail: " + currentUser.name);
        }
    }
}
