/*
 * Shows one member's profile: a header with avatar and counts, a background image, a toolbar that
 * fades in as the header scrolls away, and a pager of tabs with a matching indicator.
 * onViewCreated reads the member id and source from the arguments, or reuses a member kept from an
 * earlier view, then sets up refresh, pager and tabs and calls loadMemberDetail. The success
 * callback binds the header, tab titles, toolbar, scroll behaviour and background from the
 * returned MemberDetailJson, and onError builds a placeholder detail and sends it down the same
 * path. EventBus subscribers keep follow status, the block flag and own-profile edits in step. A
 * result that arrives while the page is not refreshable is remembered and loaded again from
 * pageObserver. initData must run before loadMemberDetail because it creates the model, and
 * initViewPager must run before the callback because the callback uses mMemberPagerAdapter and
 * mNavigatorAdapter.
 */
package cn.galbelor.zuiyouLite.ui.user.member;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import cn.jzvd.H265Support;
import cn.jzvd.JzvdManager;
import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.me.EditBgImageUtils;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.user.member.widget.ProfileFloatFollowGuide;
import cn.galbelor.zuiyouLite.ui.user.post.PostListFragment;
import cn.galbelor.zuiyouLite.widget.AnchoredMenuDialog;
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub;
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.headscroll.ScrollableHelper;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.TabIndicatorAdapter;

import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solvevio.network.ClientErrorException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.collections.PostOperationHelper;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import app.messages.MemberBlockEvent;
import app.messages.ProfileEditedEvent;
import app.messages.MemberFollowStatusEvent;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import util.CountFormatter;
import util.DensityUtils;
import util.ToastUtils;

import app.resource.StringResources;
import analytics.log.XlogLogger;
import app.json.JsonHelper;
import ui.widget.SingleClick;
import member.file.MemberFileInfo;
import chat.ChatLauncher;
import app.push.ChatStatistics;
import app.holder.GenericHolder;
import app.image3.ImageSources;
import app.image.ImageLoadBuilder;
import imagescale.ImageScaleType;

import sg.selsavik.R;

/**
 * scrollView.setCurrentScrollableContainer(this) makes the header scroll view ask
 * getScrollableView for the current tab's list, and the SendMsgListener routes the header's
 * message button to onSendMsgClick.
 */
public class MemberProfileFragment extends XBaseFragment implements ScrollableHelper.OnRefreshListener, MemberHeaderView
        .SendMsgListener {
    @BindView(R.id.member_detail_container)
    View detailContainer;
    @BindView(R.id.member_detail_header_scroll)
    HeaderScrollView scrollView;
    @BindView(R.id.member_detail_bg_image)
    SimpleDraweeView detailBgImage;
    @BindView(R.id.member_detail_toolbar)
    View detailToolbar;
    @BindView(R.id.member_detail_back)
    View detailBack;
    @BindView(R.id.member_detail_more)
    View detailMore;

    @BindView(R.id.member_detail_toolbar_alpha)
    View detailToolbarAlpha;
    @BindView(R.id.member_detail_back_alpha)
    View detailBackAlpha;
    @BindView(R.id.member_detail_more_alpha)
    View detailMoreAlpha;
    @BindView(R.id.member_detail_title)
    TextView detailTitle;

    @BindView(R.id.member_detail_bg_click)
    View detailBgClick;

    @BindView(R.id.member_detail_divide)
    View dividerBelowIndicator;
    @BindView(R.id.member_detail_indicator)
    MagicIndicator indicator;
    @BindView(R.id.member_detail_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.member_detail_header)
    MemberHeaderView memberHeaderView;

    @BindView(R.id.member_detail_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.member_detail_guide)
    ProfileFloatFollowGuide followGuideView;

    /**
     * Tab index to jump to after the next successful load, where -1 means no jump is pending; the
     * success callback uses a value >= 0 once and then resets it to -1.
     */
    private int target = -1;
    /**
     * Copied from the signed-in user's own hasLive on each load; onPause and onResume use it to
     * stop and start the header's live animation.
     */
    private boolean hasLive = false;

    /**
     * 96dp in pixels; with the status bar height added it is both the fade distance of the scroll
     * listener and the base of the background image height.
     */
    private static final int IMAGE_HEIGHT = DensityUtils.dp2px(96.0F);
    private SkeletonScreen skeletonScreen;
    /**
     * Id read from the arguments, 0 until then; it is compared with the signed-in user's id to
     * choose own-profile behaviour in getPageTag and initFunctionView.
     */
    private Long mMid = 0L;
    private String mFromType;
    /**
     * Member bean of the latest detail; null until the first load finishes, so openChat, the
     * avatar preview and the follow handler do nothing before that.
     */
    private MemberInfoBean mMember;
    /**
     * Whole latest response, also handed to the member menu and updated by blockMember.
     */
    private MemberDetailJson mMemberDetail;
    /** The member whose details came while the page was not on screen; 0 when none did. */
    private long droppedMemberId;
    private TabIndicatorAdapter mNavigatorAdapter;
    private MemberPagerAdapter mMemberPagerAdapter;

    private MemberDetailModel mMemberDetailModel;
    private static final String BUNDLE_MEMBER_ID = "bundle_member_id";
    private static final String BUNDLE_FROM_TYPE = "bundle_from_type";
    /**
     * Preference key under which the signed-in user's own profile JSON is cached when the page is
     * opened from the me tab.
     */
    private static final String KEY_CURRENT_USER_INFO = "current_user_info";
    private Activity mActivity;

    /**
     * Starts true, so the first tab layout has three tabs; the server's showReview and showHotPost
     * flags replace these values on each load.
     */
    private boolean showReview = true;
    private boolean showHotPost = false;

    /**
     * The id and source go into the arguments so they survive recreation; onViewCreated stops
     * setup when the id is 0 or negative.
     */
    public static MemberProfileFragment getFragment(long memberId, String fromType) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_MEMBER_ID, memberId);
        bundle.putString(BUNDLE_FROM_TYPE, fromType);

        MemberProfileFragment memberProfileFragment = new MemberProfileFragment();
        memberProfileFragment.setArguments(bundle);
        return memberProfileFragment;
    }

    @Override
    public String getPageTag() {
        // Any profile other than the signed-in user's gets a fixed tag; the user's own profile
        // uses the base class tag.
        if (mMid != Account.INSTANCE.getUserId()) {
            return "search-tag";
        }
        return super.getPageTag();
    }

    /**
     * Menu is built on the first granted request and reused on later taps.
     */
    private AnchoredMenuDialog dialog;

    private void checkAndSelectImage(){
        // On grant it shows a three-item menu: the first item posts a BackImageEvent on the
        // LiveDataBus channel, the second lets EditBgImageUtils change the background and shows
        // the result, and the third closes the menu; on denial it logs and shows a toast.
        PermissionRequester.check(getContext(),0, new PermissionCallback() {
            @Override
            public void onGranted() {
                XlogLogger.logInfo(getClass().getSimpleName(), "select new ProfileImage permissionGranted show SDEditSheet");
                if(dialog == null) {
                    dialog = new AnchoredMenuDialog.AnchoredMenuBuilder(getContext())
                            .addTextItem(StringResources.getString(R.string.editinfoactivity_1004), this::onSelectBackImage)
                            .addTextItem(StringResources.getString(R.string.editinfoactivity_1012), this::onPickImage)
                            .addTextItem(StringResources.getString(R.string.cancel), this::onCancelClick)
                            .create();
                }

                dialog.show();
            }

            private void onSelectBackImage(View view){
                // Drops rapid repeat taps so one tap posts a single event.
                if(SingleClick.isSingleClick()) return;
                livebus.LiveDataBus.get().with("event_on_select_back_image").setValue(new BackImageEvent());
            }

            private void onPickImage(View view){
                // The callback gets the updated member bean and shows its background in
                // detailBgImage.
                EditBgImageUtils.tryModify(-1L, getActivity(), this::loadBackImage);
            }

            private void onCancelClick(View view){
                if(dialog != null) dialog.close();
            }

            private Unit  loadBackImage(MemberInfoBean memberInfoBean){
                // Loads the background of the returned member bean straight into the header image,
                // without waiting for a profile reload.
                EditBgImageUtils.loadBgImage(new MemberFileInfo(memberInfoBean,null)
                    ,detailBgImage);

                return null;
            }

            @Override
            public void onDenied() {
                XlogLogger.logInfo(getClass().getSimpleName(), "select new ProfileImage permissionDenied ");
                ToastUtils.show(StringResources.getString(R.string.common_str_1070));
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_profile_new, container, false);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so events stop reaching views that no
        // longer exist; the follow guide's timer is cancelled for the same reason.
        EventBus.getDefault().unregister(this);
        if (followGuideView != null) {
            followGuideView.cancelTimer();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A placeholder shows over the header until real data is bound; hiddenSkeleton removes it
        // after the cached or the loaded detail is bound.
        displaySkeleton(memberHeaderView);

        // EventBus throws when the same subscriber registers twice, and the fragment object can
        // outlive several views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Progress shows only inside MemberProfileActivity; both load callbacks dismiss it.
        showProgress();

        // mMember is a field and is kept when only the view is destroyed. A recreated view then
        // rebuilds its views and reloads, skipping argument parsing.
        if(mMember != null) {
            // The recreated-view path runs the same setup steps with the kept member's id in place
            // of the argument id.
            initData();
            initListener();
            initRefreshView(mMember.id);
            initViewPager(mMember.id);
            initTabIndicator(mMember.id);
            loadMemberDetail(mMember.id);

            setToolbarValue();
            setDetailLayout();
            return;
        }else {
            Bundle bundle = getArguments();
            if (bundle == null) {
                return;
            }

            // getLong gives 0 for a missing key, so a fragment made without getFragment stops at
            // the next check.
            mMid = bundle.getLong(BUNDLE_MEMBER_ID);
            if (mMid <= 0L) {
                return;
            }

            mFromType = bundle.getString(BUNDLE_FROM_TYPE);

            // Runs before the network load so a cached own profile fills the header at once.
            initPersonalInfo();
            initData();
            initListener();
            initRefreshView(mMid);
            initViewPager(mMid);
            initTabIndicator(mMid);
            loadMemberDetail(mMid);

            setToolbarValue();
            setDetailLayout();
        }
    }

    /**
     * Builds a single-image bean for the avatar preview; the id falls back to 0 when no member is
     * loaded.
     */
    private ServerImageBean getImageBean() {
        ServerImageBean serverImageBean = new ServerImageBean();
        serverImageBean.id = mMember == null ? 0 : mMember.avatarId;
        serverImageBean.videoStatus = 0;
        serverImageBean.mp4Id = 0;
        serverImageBean.fmt = "";
        serverImageBean.width = 12;
        serverImageBean.height = 12;
        return serverImageBean;
    }

    private void displaySkeleton(View view) {
        // Shimmer period of 2000 ms over the header skeleton layout.
        skeletonScreen = Skeleton.bind(view).duration(2000).color(R.color
                .CO_L2).load(R.layout.layout_member_header_skeleton).show();
    }

    private void hiddenSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    private boolean isFromMeTab() {
        // Null-safe: a missing source type counts as not coming from the me tab.
        return !TextUtils.isEmpty(mFromType) && mFromType.equals("me_tab");
    }

    private void initPersonalInfo() {
        // Only for a signed-in user coming from the me tab; reads the JSON that the success
        // callback writes, which has postListInfo removed.
        if (isFromMeTab() && !Account.INSTANCE.isGuest()) {
            String data = AppStorage.getUserPrefs().getString(KEY_CURRENT_USER_INFO, "");

            if (!TextUtils.isEmpty(data) && memberHeaderView != null) {
                MemberDetailJson json = JsonHelper.getGson().fromJson(data, MemberDetailJson.class);
                memberHeaderView.bindDetail(json, json.likeNum, json.recommendedNum);
                hiddenSkeleton();
            }
        }
    }

    private void initData() {
        // The model is scoped to the fragment, so a recreated view gets the same model object.
        mMemberDetailModel = ViewModelProviders.of(this).get(MemberDetailModel.class);
    }

    private void initListener() {
        memberHeaderView.setOnSendMsgListener(this);
    }

    public void openChat() {
        // Does nothing before the first load, because the chat needs the member bean.
        if (mMember != null) {
            ChatLauncher.openChatFrom(getActivity(), mMember, ChatStatistics.SOURCE_PROFILE);
        }
    }

    @Override
    public void onSendMsgClick() {
        // Guests are sent to login instead of chat.
        if (Account.INSTANCE.isGuest()) {
            LoginActivity.open(getActivity(), false, false,  "other", 101);
        } else {
            openChat();
        }
    }

    /**
     * Pull-to-refresh reloads the same id and load-more is off. While the header is pulled, the
     * background moves by half the offset and scales by 1 + percent/2; for example offset 200 px
     * and percent 0.5 give a 100 px shift and a scale of 1.25.
     */
    private void initRefreshView(long memberId) {
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(it -> {
            loadMemberDetail(memberId);
        });
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayout, boolean
                    isDragging, float
                    percent, int offset, int
                    headerHeight, int
                    extendHeight) {
                detailBgImage.setTranslationY(offset*1f/2);
                detailBgImage.setScaleX(1f+percent/2);
                detailBgImage.setScaleY(1f+percent/2);
            }
        });
    }

    private void initViewPager(long memberId) {
        // Returns without an adapter when detached; later code that uses mMemberPagerAdapter
        // relies on this having run while attached.
        if (getActivity() == null) {
            return;
        }

        mMemberPagerAdapter = new MemberPagerAdapter(MemberProfileFragment.this, memberId);
        // Flags are set before the adapter is attached so the first page count matches the flags.
        mMemberPagerAdapter.setShowReview(showReview);
        mMemberPagerAdapter.setShowHotPost(showHotPost);
        viewPager2.setAdapter(mMemberPagerAdapter);
        mMemberPagerAdapter.notifyDataSetChanged();

        // Forwards every pager event to the indicator so its tab highlight follows swipes as well
        // as taps.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
                dividerBelowIndicator.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The parameter hides the field of the same name. The user's own profile, or a profile with
     * showReview set, gets three tabs (posts, comments, liked); any other gets two. The success
     * callback rewrites these titles by index with counts, using the opposite of this same
     * condition.
     */
    private void initTabIndicator(long mMid) {
        String[] strs;
        if (mMid == Account.INSTANCE.getUserId() || showReview) {
            strs = new String[]{getString(R.string.member_tab_title_post), getString(R.string.member_tab_title_comment), getString(R.string.member_tab_title_menyukai)};
        } else {
            strs = new String[]{getString(R.string.member_tab_title_post), getString(R.string.member_tab_title_menyukai)};
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSpace(DensityUtils.dp2px(9.0F));
        commonNavigator.setIsNeedMargin(false);
        mNavigatorAdapter = new TabIndicatorAdapter(strs, 14, 0);
        commonNavigator.setAdapter(mNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
    }

    private void setDetailLayout() {
        // Both toolbars sit below the status bar. The background height is status bar + 96dp +
        // 20dp; for example a 72 px status bar at density 3 gives 72 + 288 + 60 = 420 px.
        detailToolbar.setPadding(0, MemberProfileActivity.statusBarHeight, 0, 0);
        detailToolbarAlpha.setPadding(0, MemberProfileActivity.statusBarHeight, 0, 0);

        int height = MemberProfileActivity.statusBarHeight + IMAGE_HEIGHT;
        detailBgImage.getLayoutParams().height = height + DensityUtils.dp2px(20.0F);
    }

    private void initFunctionView() {
        // Called after every load rather than at creation, so scrolling, avatar and background
        // clicks are wired only once data has arrived.
        scrollView.setCurrentScrollableContainer(this);
        scrollView.setHeaderScrollEnabled(true);
        scrollView.setTopOffset(MemberProfileActivity.statusBarHeight + (int) getResources().getDimension(R.dimen
                .navbar_height));
        scrollView.setOnScrollListener((dx, dy) -> {
            // Pull-to-refresh is allowed only while the header is fully expanded; any scroll
            // offset turns it off and closes an open header.
            if (dx > 0) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.closeHeaderOrFooter();
            } else {
                refreshLayout.setEnableRefresh(true);
            }

            // Fade runs over the image height plus the status bar. For example with a total of 360
            // and dx 90, alpha is 0.75, so the toolbar shows at 0.25 and the background at 0.75;
            // at dx 360 the toolbar is fully opaque.
            float totalOffset = IMAGE_HEIGHT + MemberProfileActivity.statusBarHeight;
            float alpha = (totalOffset - dx) / totalOffset;

            detailToolbar.setAlpha(1.0f - alpha);
            detailBgImage.setAlpha(alpha);

            // Background, its click area and the fading toolbar move up with the scroll so they
            // stay over the header.
            detailBgImage.setTranslationY(-1 * dx);
            detailBgClick.setTranslationY(-1 * dx);
            detailToolbarAlpha.setTranslationY(-1 * dx);
        });
        // Tapping the avatar opens a one-image preview with dragging and without sharing; it
        // returns before the first load or when detached.
        memberHeaderView.setOnHeaderViewClickListener(rect -> {

            if (mMember == null) {
                return;
            }

            if (getActivity() == null) {
                return;
            }
            List<ImageViewInfo> list = new ArrayList();
            ImageViewInfo ima = new ImageViewInfo(getImageBean(), rect, "other");
            ima.setPostId(mMember.id);
            ima.setOwnerType(1);
            list.add(ima);
            GPreviewBuilder.create(getActivity()).setImagePaths(list).setPosition(0).setSingleFling(true)
                    .setCanShare(false) //关闭分享功能
                    .setDrag(true)
                    .setIndicatorType(GPreviewBuilder.IndicatorType.Number).start();
        });

        // On the user's own profile a background tap opens the image chooser and the more buttons
        // hide; on other profiles the tap listener is cleared and the more buttons show.
        if(mMid == Account.INSTANCE.getUserId()) {
            //设置点击
            detailBgClick.setOnClickListener(view -> {
                checkAndSelectImage();
            });
            detailMore.setVisibility(View.GONE);
            detailMoreAlpha.setVisibility(View.GONE);
        }else {
            detailBgClick.setOnClickListener(null);
            detailMore.setVisibility(View.VISIBLE);
            detailMoreAlpha.setVisibility(View.VISIBLE);

        }
    }

    private void setToolbarValue() {
        // One listener serves both toolbar pairs, the plain one and the fading one, so both layers
        // act the same.
        View.OnClickListener toolbarButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SingleClick.isSingleClick()) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.member_detail_back:
                    case R.id.member_detail_back_alpha:
                        // Back closes only a MemberProfileActivity host.
                        if (getActivity() != null && getActivity() instanceof MemberProfileActivity) {
                            getActivity().finish();
                        }
                        break;
                    case R.id.member_detail_more:
                    case R.id.member_detail_more_alpha:
                        // The member menu gets the latest detail, which is null before the first
                        // load.
                        PostOperationHelper.mMemberMenu(getContext(), view, mMemberDetail);
                        break;
                }
            }
        };

        detailBack.setOnClickListener(toolbarButtonListener);
        detailBackAlpha.setOnClickListener(toolbarButtonListener);
        // Back shows only where it closes the page; the me tab has nothing to go back to.
        int backVisibility = getActivity() instanceof MemberProfileActivity ? View.VISIBLE : View.GONE;
        detailBack.setVisibility(backVisibility);
        detailBackAlpha.setVisibility(backVisibility);
        detailMore.setOnClickListener(toolbarButtonListener);
        detailMoreAlpha.setOnClickListener(toolbarButtonListener);

        // Called at creation and after each load, so the title goes from empty to the nickname.
        String title = mMember == null ? "" : mMember.nickName;
        detailTitle.setText(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoChange(ProfileEditedEvent event) {
        // An edit event for the signed-in user shows progress and loads that member's detail
        // again.
        if (event != null) {
            long id = Account.INSTANCE.getUserId();
            if(event.memberId == id) {
                showProgress();

                loadMemberDetail(event.memberId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followStatusChange(MemberFollowStatusEvent followStatusUpdate) {
        if (followStatusUpdate == null) {
            return;
        }

        if (mMember != null) {
            // When the event is about the shown member, the bean is updated and the header
            // redrawn, then the member is posted again wrapped in a GenericHolder for other
            // subscribers.
            if (followStatusUpdate.memberId == mMember.id) {
                mMember.followStatus = followStatusUpdate.followStatus;
                if (memberHeaderView != null) {
                    memberHeaderView.updateFollowStatus(mMember);
                }

                EventBus.getDefault().post(new GenericHolder<>(mMember));
            }

            // On the user's own profile, following someone else changes the user's own follow
            // count, which is read back from the account.
            if (Account.INSTANCE.getUserId() == mMember.id && followStatusUpdate.memberId != mMember
                    .id) {
                if (Account.INSTANCE.getMemberInfo() != null) {
                    memberHeaderView.setFollowCount(Account.INSTANCE.getMemberInfo().followCount);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockMember(MemberBlockEvent event) {
        // The update applies only when event.memberId is non-zero and equals the loaded member's id.
        // event.block becomes the block value.
        if (event != null && event.memberId != 0 && mMemberDetail != null && mMemberDetail.memberInfoBean != null
                && mMemberDetail.memberInfoBean.id == event.memberId) {
            mMemberDetail.block = event.block;
        }
    }

    @Override
    public void pageObserver(boolean refreshable) {
        super.pageObserver(refreshable);
        // The pending id is cleared before the reload, so a load that is dropped again can set it
        // anew.
        if (refreshable && droppedMemberId != 0) {
            long id = droppedMemberId;
            droppedMemberId = 0;
            loadMemberDetail(id);
        }
    }

    private void loadMemberDetail(long id) {

        // Both callbacks end up binding views; onError falls back to onSuccess with a placeholder
        // detail.
        mMemberDetailModel.loadMemberDetail(id, new MemberDetailModel.MemberDetailCallback() {

            @Override
            public void onSuccess(final MemberDetailJson memberDetailJson) {

                // Results that arrive when isRefreshable() is false are dropped before any view is
                // touched, and loaded again once the page shows (pageObserver).
                if (!isRefreshable()) {
                    // Progress and the refresh header stay as they are until the repeated load
                    // binds.
                    droppedMemberId = id;
                    return;
                }

                dismissProgress();

                mMemberDetail = memberDetailJson;
                mMember = memberDetailJson.memberInfoBean;

                // Loading the user's own profile also refreshes the account's stored member info.
                if(mMember != null && mMember.id == Account.INSTANCE.getUserId()) {
                    Account.INSTANCE.setMemberInfo(memberDetailJson.memberInfoBean,true);
                }

                // The visible-post list is built before the paging fields are read.
                memberDetailJson.postListInfo.postVisitableList();
                MemberDetailJson.PostListInfo postListInfo = memberDetailJson.postListInfo;
                long nextTime = postListInfo.time;
                int hasMore = postListInfo.more;

                // When the server flags differ from the current layout, the pager and the
                // indicator are rebuilt together so the tab count and title indices match, and the
                // new indicator is rebound to the pager.
                if(showReview != memberDetailJson.showReview || showHotPost != memberDetailJson.showHotPost){
                    showReview = memberDetailJson.showReview;
                    showHotPost = memberDetailJson.showHotPost;
                    mMemberPagerAdapter.setShowHotPost(showHotPost);
                    mMemberPagerAdapter.setShowReview(showReview);
                    mMemberPagerAdapter.notifyDataSetChanged();
                    initTabIndicator(id);
                    if(mNavigatorAdapter != null) {
                        mNavigatorAdapter.setPager(viewPager2);
                    }
                }

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                if (memberHeaderView != null) {
                    memberHeaderView.bindDetail(mMemberDetail, memberDetailJson.likeNum, memberDetailJson.recommendedNum);
                    hiddenSkeleton();
                }

                if (mMemberPagerAdapter != null) {
                    //刷新视频动态
                    BaseScrollableFragment baseFragment = mMemberPagerAdapter.getFragment(0);
                    if (baseFragment instanceof PostListFragment) {
                        PostListFragment postListFragment = (PostListFragment) baseFragment;
                        postListFragment.setShowHotView(showHotPost);
                        postListFragment.initFragmentPostList(mMemberDetail);
                    }

                    //刷新其它tab界面
                    int position = viewPager2.getCurrentItem();
                    if (position != 0) {
                        BaseScrollableFragment fragment = mMemberPagerAdapter.getFragment(position);
                        if (fragment != null) {
                            fragment.forceRefresh(null);
                        }
                    }
                }

                // Title indices follow the same condition as initTabIndicator: two tabs (posts,
                // liked) or three (posts, comments, liked), each with a formatted count.
                if(id != Account.INSTANCE.getUserId() && !showReview){
                    mNavigatorAdapter.updateTitle(0, getString(R.string.member_tab_title_post) + " " + CountFormatter.format(memberDetailJson.postCount));
                    mNavigatorAdapter.updateTitle(1, getString(R.string.member_tab_title_menyukai) + " " + CountFormatter.format(memberDetailJson.likedCount));

                }else {
                    mNavigatorAdapter.updateTitle(0, getString(R.string.member_tab_title_post) + " " +
                            CountFormatter.format(memberDetailJson.postCount));
                    mNavigatorAdapter.updateTitle(1, getString(R.string.member_tab_title_comment) + " " + CountFormatter.format(memberDetailJson.commentCount));

                    mNavigatorAdapter.updateTitle(2, getString(R.string.member_tab_title_menyukai) + " " +
                            CountFormatter.format(memberDetailJson.likedCount));
                }

                setToolbarValue();
                // Scroll and click wiring is redone on every load because it depends on the loaded
                // member.
                initFunctionView();
                refreshBackImageShow(mMember);

                // mMemberDetail is the same object, so its postListInfo is null after this;
                // onError makes a new one before reusing it.
                if (isFromMeTab() && mMember != null) {
                    memberDetailJson.postListInfo = null;
                    AppStorage.getUserPrefs().edit().putString(KEY_CURRENT_USER_INFO,
                            JsonHelper.toJsonString(memberDetailJson)).apply();
                }

                if (target >= 0) {
                    int finalTarget = target;
                    // The idle handler runs after pending layout work, so the pager has its pages
                    // before the tab switch; returning false removes the handler after one run.
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            return scrollToTarget(finalTarget);
                        }

                        private boolean scrollToTarget(int tabIndex) {
                            scrollView.scrollToContent();
                            viewPager2.setCurrentItem(tabIndex,false);
                            return false;
                        }
                    });
                    // Cleared at once so a later reload does not jump again.
                    target = -1;
                }

                // The live animation is shown only on the user's own profile.
                if(mMember != null && mMember.id == Account.INSTANCE.getUserId()){
                    memberHeaderView.setLiveAnimVisible(mMember.hasLive);
                    hasLive = mMember.hasLive;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissProgress();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // A first failure builds an empty detail. A later failure keeps the last loaded
                // detail, because its memberInfoBean is already set and the block below is
                // skipped.
                if (mMemberDetail == null) {
                    mMemberDetail = new MemberDetailJson();
                }

                if (mMemberDetail.postListInfo == null) {
                    mMemberDetail.postListInfo = new MemberDetailJson.PostListInfo();
                }

                if (mMemberDetail.memberInfoBean == null) {
                    // A client error may carry a body; its member id and block flag are recovered
                    // so the menu and the block handling still work, and a parse failure is only
                    // logged.
                    if (throwable instanceof ClientErrorException) {
                        MemberDetailJson memberDetailJson = null;
                        try {
                            memberDetailJson = JsonHelper.fromJsonObject(((ClientErrorException) throwable).errData(),
                                    MemberDetailJson.class);
                        } catch (Exception e) {
                            XlogLogger.logInfo("MemberProfileFragment", "load user/profile loadDetailFailure" + e.getMessage());
                        }

                        mMemberDetail.memberInfoBean = new MemberInfoBean();
                        if (memberDetailJson != null && memberDetailJson.memberInfoBean != null) {
                            mMemberDetail.memberInfoBean.id = memberDetailJson.memberInfoBean.id;
                            mMemberDetail.block = memberDetailJson.block;
                        }
                    } else {
                        mMemberDetail.memberInfoBean = new MemberInfoBean();
                    }
                }

                // Sent through onSuccess so the header and tabs bind the placeholder's empty
                // values; the refreshable check there applies too.
                onSuccess(mMemberDetail);
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Gives the header scroll view the current tab's inner list; it returns null when that
        // tab's fragment is not available.
        BaseScrollableFragment baseFragment = mMemberPagerAdapter.getFragment(viewPager2.getCurrentItem());
        if (baseFragment != null) {
            return baseFragment.getScrollableView();
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback pauses with the page when H265Support is active.
        if (H265Support.isActive()) {
            JzvdManager.pause();
        }

        if(memberHeaderView != null && hasLive){
            memberHeaderView.stopLiveAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
            // The indicator is bound to the pager again on each resume, as after a tab rebuild.
            if (mNavigatorAdapter != null) {
            mNavigatorAdapter.setPager(viewPager2);
        }

        if(memberHeaderView != null && hasLive){
            memberHeaderView.startLiveAnim();
        }
    }

    private void dismissProgress() {
        // Progress shows and hides only when hosted by MemberProfileActivity, matching
        // showProgress.
        if (getActivity() instanceof MemberProfileActivity) {
            GreenProgressHub.dismiss(getActivity());
        }
    }

    private void showProgress() {
        if (getActivity() instanceof MemberProfileActivity) {
            GreenProgressHub.show(getActivity());
        }
    }

    public void refreshBackImageShow(@Nullable File file){
        // Shows a local image file as the background, centre-cropped.
        if(file != null && detailBgImage != null && getContext() != null){
            ImageLoadBuilder.with(getContext())
                    .setActualScaleType(ImageScaleType.CENTER_CROP)
                    .setImageUri(Uri.fromFile(file))
                    .into(detailBgImage);
        }
    }

    public void refreshBackImageShow(@Nullable MemberInfoBean bean){
        if(detailBgImage != null && bean != null && getContext() != null){
            // Uses the URL that pickUrl selects from bgImageUrl, and when that is empty falls back
            // to the URL built from bgId.
            String lowCanUse = ImageSources.pickUrl(bean.bgImageUrl, true);
            String imageUrl = "";
            if(TextUtils.isEmpty(lowCanUse)){
                imageUrl = ImageSources.avatarUrl(bean.bgId);
            }else {
                imageUrl = lowCanUse;
            }
            ImageLoadBuilder.with(getContext())
                    .setActualScaleType(ImageScaleType.CENTER_CROP)
                    .setImageUri(Uri.parse(imageUrl))
                    .into(detailBgImage);
        }
    }
}
