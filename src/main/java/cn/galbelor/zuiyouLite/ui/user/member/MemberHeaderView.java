/*
 * Inflates the profile header layout and fills it from a member's detail: name, sign, medals,
 * copyable ID, counts, avatar, violation notice, and either edit or follow/message controls. Which
 * controls appear depends on whether the member's id matches the signed-in account. bindDetail is
 * the entry point: it stores the detail and member info in fields that the click handler later
 * reads, so message, follow and list taps do nothing before a successful bind. Avatar and message
 * taps go to the host through two listener interfaces. Follow is toggled here, and the button is
 * refreshed from the server response.
 */
package cn.galbelor.zuiyouLite.ui.user.member;

import app.image.ImageLoadBuilder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.net.domain.ApiUrls;
import app.push.ChatStatistics;
import app.web.params.WebRequest;
import follow.FollowHelper;
import screen.ScreenHelper;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;
import cn.galbelor.zuiyouLite.ui.me.edit.EditInfoActivity;
import cn.galbelor.zuiyouLite.ui.setting.FeedbackActivity;
import cn.galbelor.zuiyouLite.ui.user.follower.UserFansActivity;
import cn.galbelor.zuiyouLite.ui.user.follower.UserFollowsActivity;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.expandable.ExpandableTextView;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import com.airbnb.lottie.LottieDrawable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import util.ColorUtils;
import util.CountFormatter;
import util.DensityUtils;
import util.ToastUtils;

import app.resource.StringResources;

import sg.selsavik.R;

public class MemberHeaderView extends LinearLayout implements View.OnClickListener {

    public ConstraintLayout topGiftersLayout;
    public ImageView moreButton;
    public AvatarView topFirstAvatar;
    public AvatarView topSecondAvatar;
    public AvatarView topThirdAvatar;
    public LottieAnimationExView liveAnimView;
    public AppCompatImageView incompleteIcon;
    public LinearLayout editLayout;
    public LinearLayout followLayout;
    public LinearLayout medalLayout;
    public FollowButton followButton;
    public ImageView messageButton;
    public ImageView medalIcon;
    public TextView medalText;
    public AvatarView avatarView;
    public NickView nickView;
    public ExpandableTextView signText;
    public MemberMedalView medalView;
    public ImageView copyCocoIdButton;

    public AppCompatTextView followCountText;
    public AppCompatTextView fansCountText;
    public AppCompatTextView likesCountText;
    public TextView cocoIdText;

    public HeaderClickListener headerClickListener;
    public SendMsgListener sendMsgListener;

    public MemberDetailJson memberDetail;
    public MemberInfoBean memberInfo;

    public LinearLayout violationLayout;
    public TextView violationText;

    /**
     * Public, mutable badge id list passed to the nick view on each bind. It starts with one
     * entry, 2001, and changes made before a bind take effect in that bind.
     */
    public List<Integer> badgeIds = new LinkedList<>(Collections.singleton(2001));

    public MemberHeaderView(Context context) {
        this(context, null);
    }

    public MemberHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation and view lookup are done before any bind or click
     * can reach the view fields.
     */
    public MemberHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    /**
     * The follow callback uses this to read the memberInfo field when the response arrives. If a
     * newer bind replaced the object in the meantime, the newer object is the one updated.
     */
    public static MemberInfoBean getMemberInfo(MemberHeaderView view) {
        return view.memberInfo;
    }

    /**
     * The row is hidden when moverInfo is absent or when both its text and icon URL are empty. If
     * only the URL is set, the row shows with empty text and the icon. A null bean leaves the row
     * as it was.
     */
    private void setMedalData(MemberInfoBean memberInfoBean) {
        if (memberInfoBean != null) {
            if (memberInfoBean.moverInfo != null) {
                if (TextUtils.isEmpty(memberInfoBean.moverInfo.content) && TextUtils.isEmpty(memberInfoBean.moverInfo.medalUrl)) {
                    medalLayout.setVisibility(View.GONE);
                } else {
                    medalLayout.setVisibility(View.VISIBLE);
                    medalText.setText(memberInfoBean.moverInfo.content);
                    if (!TextUtils.isEmpty(memberInfoBean.moverInfo.medalUrl)) {
                        medalIcon.setVisibility(View.VISIBLE);
                        ImageLoadBuilder.with(medalIcon.getContext())
                                .setImageUri(Uri.parse(memberInfoBean.moverInfo.medalUrl))
                                .into(medalIcon);
                    } else {
                        medalIcon.setVisibility(View.GONE);
                    }
                    medalLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured bean's schemeUrl is checked at tap time, and an empty
                            // one makes the tap do nothing.
                            if (getContext() != null && !TextUtils.isEmpty(memberInfoBean.moverInfo.schemeUrl)) {
                                WebActivity.open(getContext()
                                        , WebRequest.createRequest("", memberInfoBean.moverInfo.schemeUrl));
                            }
                        }
                    });
                }
            } else {
                medalLayout.setVisibility(View.GONE);
            }
        }
    }

    public void updateFollowStatus(MemberInfoBean memberInfoBean) {
        if (memberInfoBean == null) {
            return;
        }
        followButton.setFollowStatus(memberInfoBean.followStatus);
    }

    /**
     * The edit row and the follow row are mutually exclusive, and each show method sets both.
     */
    public final void showEditLayout(MemberInfoBean memberInfoBean) {
        editLayout.setVisibility(VISIBLE);
        followLayout.setVisibility(GONE);
    }

    /**
     * The owner check compares ids. For example, member 42 viewed by user 42 gets the edit row,
     * and any other viewer gets the follow row.
     */
    public final void updateOwnerState(MemberInfoBean memberDetail) {
        if (memberDetail == null) return;

        if (memberDetail.id == Account.INSTANCE.getUserId()) {
            showEditLayout(memberDetail);
        } else {
            showFollowLayout(memberDetail);
        }
    }

    public final void showFollowLayout(MemberInfoBean memberInfoBean) {
        editLayout.setVisibility(GONE);
        followLayout.setVisibility(VISIBLE);

        updateFollowStatus(memberInfoBean);
    }

    /**
     * Must run after the layout is inflated into this view, as inflateView does. Each lookup
     * assumes the id exists in that layout.
     */
    public final void initViews() {
        nickView = findViewById(R.id.member_header_name);
        signText = findViewById(R.id.member_header_sign);
        medalView = findViewById(R.id.member_medal_view);
        copyCocoIdButton = findViewById(R.id.copy_cocoid_bt);

        avatarView = findViewById(R.id.member_header_avatar_view);
        followCountText = findViewById(R.id.user_follow_count);
        fansCountText = findViewById(R.id.user_fans_count);
        likesCountText = findViewById(R.id.user_likes_count);
        avatarView.setOnClickListener(this);
        cocoIdText = findViewById(R.id.member_coco_id);

        findViewById(R.id.user_follow_click).setOnClickListener(this);
        findViewById(R.id.user_fans_click).setOnClickListener(this);

        violationLayout = findViewById(R.id.violation);
        violationText = findViewById(R.id.violation_text);

        incompleteIcon = findViewById(R.id.profile_incomplete);

        topGiftersLayout = findViewById(R.id.cl_top_gifters);
        topGiftersLayout.setOnClickListener(this);
        moreButton = findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);

        topFirstAvatar = findViewById(R.id.sdv_top_first);
        topSecondAvatar = findViewById(R.id.sdv_top_second);
        topThirdAvatar = findViewById(R.id.sdv_top_third);

        editLayout = findViewById(R.id.ll_edit);
        followLayout = findViewById(R.id.ll_follow);

        followButton = findViewById(R.id.member_header_follow);

        messageButton = findViewById(R.id.iv_message);
        medalLayout = findViewById(R.id.ll_trans);
        medalIcon = findViewById(R.id.iv_trans);
        medalText = findViewById(R.id.tv_trans);

        liveAnimView = findViewById(R.id.live_column_anim);
        // REVERSE with an Integer.MAX_VALUE repeat count makes the bars pulse back and forth with
        // no practical end until cancelled.
        liveAnimView.setAnimation("livePost/liveColumnGreen10.json");
        liveAnimView.setRepeatMode(LottieDrawable.REVERSE);
        liveAnimView.setRepeatCount(Integer.MAX_VALUE);

        editLayout.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        followLayout.setOnClickListener(this);

        // The profile-incomplete flag is read once at construction. Later changes only take effect
        // through the edit tap below.
        incompleteIcon.setVisibility(AppConfigHolder.getInstance().shouldShowProfileIncomplete() ? VISIBLE : GONE);

        followButton.updateBackground();

        // The status bar height is read from MemberProfileActivity's static field at construction,
        // so it must already be set when this view is built.
        findViewById(R.id.member_header_root).setPadding(0, MemberProfileActivity.statusBarHeight, 0, 0);
    }

    public final void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_member_header_view, this);
        initViews();
    }

    public void setFollowCount(int count) {
        followCountText.setText(CountFormatter.format(count));
    }

    /**
     * Expects the memberInfo field to be set already, as bindDetail does, because the sign logic
     * reads that field rather than the parameter.
     */
    public final void bindMemberInfo(MemberInfoBean memberInfoBean, long likeCount, long cid) {
        updateOwnerState(memberInfoBean);

        setMedalData(memberInfoBean);

        nickView.bindMember(memberInfoBean, true, true, badgeIds);

        // The default sign depends on whether the viewer is the member: the 'me' text for one's
        // own profile, the 'other' text otherwise.
        String defaultSign = memberInfo != null && Account.INSTANCE.getUserId() == memberInfo.id ?
                getContext().getString(R.string.default_sign_me) : getContext().getString(R.string.default_sign_other);
        signText.setVisibility(VISIBLE);
        // A sign that is empty or only whitespace falls back to the default text.
        signText.setContent(!TextUtils.isEmpty(memberInfoBean.userSign) && !memberInfoBean.userSign.trim().isEmpty() ? memberInfoBean.userSign : defaultSign);

        medalView.bindMedals(StringResources.getString2(R.string.his_medals), memberInfoBean);

        // For someone else's profile, an empty sign hides the line. A whitespace-only sign is not
        // empty, so it stays visible with the default text. For example, a sign of "" is hidden,
        // while "  " shows default_sign_other. For the owner, an empty sign shows default_sign_me.
        if (Account.INSTANCE.getUserId() != memberInfo.id && TextUtils.isEmpty(memberInfoBean.userSign)){
            signText.setVisibility(GONE);
        }
        // Bind the coco id.
        final String cocoId = memberInfoBean.cocoId;
        if (TextUtils.isEmpty(cocoId)) {
            cocoIdText.setVisibility(GONE);
            copyCocoIdButton.setVisibility(GONE);
        } else {
            cocoIdText.setVisibility(VISIBLE);
            copyCocoIdButton.setVisibility(VISIBLE);
            cocoIdText.setText(StringResources.getStringFormat(R.string.coco_id, cocoId));
            // One listener serves both the label and the button. It copies the raw id rather than
            // the formatted label, and it shows the toast only if the clipboard service was
            // obtained.
            final View.OnClickListener listener = view -> {
                final ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getAppContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                if (null != clipboardManager) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, String.valueOf(cocoId)));
                    ToastUtils.show(StringResources.getString2(R.string.copied));
                }
            };
            cocoIdText.setOnClickListener(listener);
            copyCocoIdButton.setOnClickListener(listener);
        }

        followCountText.setText(CountFormatter.format(memberInfoBean.followCount));
        fansCountText.setText(CountFormatter.format(memberInfoBean.fansCount));
        // The likes count comes from the caller's argument, not from the member bean.
        likesCountText.setText(CountFormatter.format(likeCount));

        // The top gifters row is hidden on every bind, whatever its earlier state.
        topGiftersLayout.setVisibility(GONE);

        avatarView.setAvatar(memberInfoBean);

        // The violation row appears only when forbidden info is present, and its text is rebuilt
        // on each bind.
        if (memberInfoBean.forBiddenInfo != null) {
            violationLayout.setVisibility(VISIBLE);
            setViolationText(memberInfoBean.forBiddenInfo.desc);
        } else {
            violationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null detail or missing member info is ignored, leaving the previous binding on screen. The
     * fields are stored before binding because bindMemberInfo and the click handler read them.
     */
    public void bindDetail(MemberDetailJson detailJson, long likeCount, long cid) {
        if (detailJson != null && detailJson.memberInfoBean != null) {
            memberInfo = detailJson.memberInfoBean;
            this.memberDetail = detailJson;
            bindMemberInfo(memberInfo, likeCount, cid);
        }
    }

    /**
     * Visibility and playback change together, so a hidden view never keeps animating.
     */
    public void setLiveAnimVisible(boolean visible) {
        if (liveAnimView == null) {
            return;
        }

        if (visible) {
            liveAnimView.setVisibility(VISIBLE);
            startLiveAnim();
        } else {
            liveAnimView.setVisibility(GONE);
            stopLiveAnim();
        }
    }

    /**
     * Plays only when the view is visible, so a host calling this from its lifecycle does not
     * animate a hidden indicator.
     */
    public void startLiveAnim() {
        if (liveAnimView == null) {
            return;
        }

        if (liveAnimView.getVisibility() == VISIBLE) {
            liveAnimView.playAnimation();
        }
    }

    public void stopLiveAnim() {
        if (liveAnimView == null) {
            return;
        }

        liveAnimView.cancelAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_header_avatar_view: {
                // The avatar's global visible rect is shifted up by the notch height when there is
                // one. For example, a top of 300 with an 80px notch becomes 220. The cast requires
                // the view's context to be an Activity.
                Rect shownRect = new Rect();
                avatarView.getGlobalVisibleRect(shownRect);
                Window window = ((Activity) getContext()).getWindow();
                int screenY = 0;
                if (ScreenHelper.getInstance().hasNotch(window)) {
                    screenY = ScreenHelper.getInstance().getNotchRect(window).height();
                }
                shownRect.top -= screenY;
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClick(shownRect);
                }
            }
            break;
            case R.id.iv_message:
                // Nothing happens before bindDetail. When block is 1 a toast replaces messaging,
                // and the chat statistic is tracked only after the listener runs and the member id
                // is not 1.
                if (memberDetail == null) {
                    return;
                }
                if (memberDetail.block == 1) {
                    ToastUtils.show(StringResources.getString2(R.string.to_block_send));
                } else {
                    if (sendMsgListener != null) {
                        sendMsgListener.onSendMsgClick();
                        if (memberInfo != null && memberInfo.id != 1) {
                            ChatStatistics.trackChatProfile();
                        }
                    }
                }

                break;
            // Hiding the icon and clearing the config flag keeps the incomplete marker off for
            // later header instances too.
            case R.id.ll_edit:
                if (incompleteIcon != null) {
                    incompleteIcon.setVisibility(GONE);
                }
                if (AppConfigHolder.getInstance().shouldShowProfileIncomplete()) {
                    AppConfigHolder.getInstance().clearProfileIncomplete();
                }
                EditInfoActivity.open(getContext());
                break;
            case R.id.ll_follow:
                if (memberInfo != null) {
                    // Requests the opposite of the current followed state. On success the returned
                    // status is written into the current member info and the button is refreshed.
                    // On failure the error is only reported and the button keeps its state.
                    FollowHelper.setFollow(getContext(), memberInfo.id, !memberInfo.isFollowed(), new FollowHelper.FollowCallback() {
                        @Override
                        public void onSuccess(FollowStatusJson followStatusJson) {
                            getMemberInfo(MemberHeaderView.this).followStatus = followStatusJson.followStatus;
                            updateFollowStatus(getMemberInfo(MemberHeaderView.this));
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            CrashReportDelegate.reportException(throwable);
                        }
                    });
                }
                break;
            case R.id.user_follow_click:
                // An id of 0 is treated as no member, and no list is opened.
                if (memberInfo != null && memberInfo.id != 0) {
                    UserFollowsActivity.open(getContext(), memberInfo.id);
                }
                break;
            case R.id.user_fans_click:
                if (memberInfo != null && memberInfo.id != 0) {
                    UserFansActivity.open(getContext(), memberInfo.id);
                }
                break;
        }
    }

    public void setOnHeaderViewClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setOnSendMsgListener(SendMsgListener sendMsgListener) {
        this.sendMsgListener = sendMsgListener;
    }

    /**
     * Builds "description   rules" with three spaces between the parts. The description is red,
     * the rules part is a tappable link to the community rules page, and the whole text is 11sp.
     * For example, "Spam" gives a red range of 0 to 7 and a link from 7 to the end.
     */
    public void setViolationText(String violationDesc) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                FeedbackActivity.open(getContext(), WebRequest.createRequest(StringResources.getString2(R.string.my_rules_web_title), ApiUrls.resolveWalletUrl("https://$$/active/communityRules")));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ColorUtils.getColor(R.color.CO_T4));
                ds.setUnderlineText(false);
            }
        };

        String ruleName = StringResources.getString2(R.string.violation_desc_to_rules);

        String violationContent = violationDesc + "   " + ruleName;

        SpannableString spannableString = new SpannableString(violationContent);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        violationText.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(clickableSpan, violationContent.indexOf(ruleName), violationContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.bg_red_circle_t_solid)), 0, violationContent.indexOf(ruleName), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(11f)), 0, violationContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        violationText.setText(spannableString);
    }

    /**
     * Receives the avatar's visible rect, already adjusted for the notch.
     */
    public interface HeaderClickListener {
        void onHeaderClick(Rect shownRect);
    }

    public interface SendMsgListener {
        void onSendMsgClick();
    }

}
