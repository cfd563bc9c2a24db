/*
 * Shows a bottom-sheet dialog that lists the audience of one live room and opens a
 * noble-membership web page from an entrance on the dialog. initContentView wires the views, shows
 * or hides the noble entrance, and requests the first page. getRoomAudienceList is called again
 * each time the list's load-more is triggered. Each response arrives on the main thread and is
 * appended to audienceData, a mixed list of header strings, a no-noble marker and user rows.
 * AudienceAdapter maps those entries to three row types. Tapping a real audience row posts a
 * RoomManageClickEvent and dismisses the dialog.
 */
package cn.galbelor.live.ui.views.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveAllAudiencesModel;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.ui.views.CustomEmptyView;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import util.StringUtils;
import util.ToastUtils;
import common.live.core.bridge.AppBridge;
import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import common.kit.live.event.room.RoomManageClickEvent;
import base.common.live.utils.NumberFormatUtils;
import util.ThreadUtils;
import cn.galbelor.live.utils.ViewUtils;
import cn.galbelor.live.utils.ResourceUtils;
import common.live.core.util.RouterUtils;
import cn.galbelor.live.utils.LogUtils;
import app.live.core.utils.ImageBinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
查询所有观众列表

- mids：观众id数组
- total：总数
- visitor_count：默认的访客数量
- visitor_avatar_url：访客用户的头像

- nobility_list：贵族观众列表
- list：其他观众列表


*/
public class LiveAudiencesDialog extends LiveBottomEnterDlg {
    public static final String TAG = "LiveAudiencesDialog";

    /**
     * Batch size used to slice the full id list from the first response into the id groups sent on
     * later requests.
     */
    private final int COUNT_PER_PAGE = 20;                                                                                    //一次分页获得的最大数
    /**
     * Rows in display order, with mixed element types: String section headers, the Integer
     * no-noble marker, and LiveUserSimpleInfo users, including a visitor row whose mid is 0.
     * AudienceAdapter picks the row type from the element's runtime class, so any new element type
     * needs a matching view type.
     */
    private List<Object> audienceData = new ArrayList<>();
    private List<LiveUserSimpleInfo> mData = new ArrayList<>();                                         //观众列表
    private int nobleAudienceCount = 0;                                                                                      //贵族观众数量
    private LottieAnimationView lavNobleEntrance;
    private TextView tvNobleEntrance;                                                                        //贵族入口

    /**
     * Set once, from the first response, and used for the title, the other-audience header count
     * and the visitor-row check.
     */
    private long total;                                                                                //所有观众数量
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvAudiences;
    private AudienceAdapter mAdapter;
    private CustomEmptyView emptyView;

    /**
     * Null until the first response fills it from res.mids. After that it holds only the ids not
     * yet handed to nextList.
     */
    private List<Long> midList;                                                                         //所有观众用户id列表
    /**
     * Passed with each request. It is null on the first call and after the last batch, and it is
     * never left as an empty list.
     */
    private List<Long> nextList;                                                                        //下次需要拉取详细信息的id列表
    private long sid;                                                                                                         //直播间
    private long mid;
    /**
     * Becomes false only once no id batch remains. The visitor row is added only then, so it
     * always lands at the end of the list.
     */
    private boolean canLoadMore;                                                                                            //是否能上拉加载
    private TextView title;

    private boolean visitorAdded;                                                                                            //是否已经添加访客
    /**
     * Taken from the first response and compared with total before the visitor row is added.
     */
    private long visitorCount;                                                                                               //访客数量
    private String visitorAvatar;                                                                                         //访客头像

    private int maxPage;
    private boolean needLoadMore;                                                                                            //是否需要继续拉去更多数据

    // 是否需要刷新观众计数
    private boolean needRefreshTotal = true;
    // 主播打开观众列表
    private boolean isAnchor = false;

    /**
     * Runs the checks in order, and each one can stop the call: restricted accounts go to the
     * restriction handler, anchors get a toast, and an empty configured URL is only logged.
     * Otherwise the configured URL is opened as a web page with this room's sid added as a
     * parameter.
     */
    private void openNobleEntrance(View v) {
        if (ApiClient.getInstance().isRestricted()) {
            ApiClient.getInstance().handleRestricted(activity);
            return;
        }

        if (isAnchor) {
            ToastUtils.show(ResourceUtils.getString(R.string.live_anchor_can_not_open_noble_web));
            return;
        }

        String url = ApiClient.getNobleEntranceUrl();
        if (StringUtils.isEmpty(url)) {
            LogUtils.d(TAG, "open noble entrance url,but it is empty.");
            return;
        }

        //用来做url拼接的url
        String jointUrl;
        //已经拼接好的url
        String assembleUrl;
        // For a selsavik link that carries a "url" parameter, sid is appended to the inner "url"
        // value rather than to the link itself. Any other URL gets sid appended directly.
        if (url.startsWith("selsavik") && NumberFormatUtils.hasParam(url, "url")) {
            // The "url" parameter is extracted with getParam, and sid is appended to that
            // extracted value. The resulting link, not the outer selsavik link, is what gets
            // opened.
            jointUrl = url;
            if (NumberFormatUtils.hasParam(jointUrl, "url")) {
                assembleUrl = NumberFormatUtils.appendParam(NumberFormatUtils.getParam(jointUrl, "url"), "sid", String.valueOf(sid));
            } else {
                RouterUtils.open(getContext(), jointUrl, "");
                return;
            }
        } else {
            // For example, a plain https noble URL gets sid added through
            // NumberFormatUtils.appendParam, using the room id passed to show().
            assembleUrl = NumberFormatUtils.appendParam(url, "sid", String.valueOf(sid));
        }
        LogUtils.d(TAG, "open noble web page.url:" + assembleUrl);
        ApiClient.getInstance().openWebPage(getContext(), assembleUrl);
    }

    /**
     * Fetches one page of audience details and folds it into the paging state and the row list.
     * The first response supplies all ids plus the totals; every later call sends the current
     * nextList batch.
     */
    private void getRoomAudienceList() {
        // Captured before the request, so the callback can tell the first load (0) from a
        // load-more. Only the first load adds section headers and the no-noble marker.
        int oldNextListSize = this.nextList == null ? 0 : this.nextList.size();
        // Runs on the io scheduler and delivers results on the main thread, so the callbacks can
        // touch views and audienceData directly.
        ApiClient.getLiveRoomApi().getAllAudienceList(this.sid, this.mid, this.nextList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<LiveAllAudiencesModel>() {
                    // Marks the load-more as failed so the footer resets. It also shows the empty
                    // view, but only if no rows were loaded before.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ApiClient.logError(TAG, "getRoomAudienceList error: " + throwable.getMessage());
                        refreshLayout.finishLoadMore(false);
                        showEmptyView();
                    }

                    @Override
                    public void onResult(LiveAllAudiencesModel res) {
                        // The response can arrive after the dialog has been detached. Stopping
                        // here avoids getResources() and getString(), which need an attached
                        // fragment.
                        if (!isAdded()) {
                            return;
                        }

                        if (res == null) {
                            return;
                        }

                        // Only the first response seeds midList. Later responses keep slicing the
                        // stored list, even if they carry mids again.
                        if (midList == null) {
                            midList = res.mids;
                        }
                        if (midList != null) {
                            // With 45 ids, midList keeps the 25 after the first COUNT_PER_PAGE.
                            // With fewer than COUNT_PER_PAGE left, those ids become the last batch
                            // and the list is emptied, which ends paging on the next response.
                            if (midList.size() >= COUNT_PER_PAGE) {
                                // subList returns views over one backing list, so midList and
                                // nextList share the ids from res.mids. The remaining ids are
                                // handed over to nextList rather than cleared.
                                nextList = midList.subList(0, COUNT_PER_PAGE);
                                refreshLayout.finishLoadMore();
                                midList = midList.subList(COUNT_PER_PAGE, midList.size());
                                canLoadMore = true;
                            } else {
                                nextList = midList.isEmpty() ? null : midList;
                                midList = new ArrayList<>();
                            }

                            // A null nextList means no batch is left, so load-more is switched off
                            // and the footer shows "no more data".
                            if (nextList == null) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                canLoadMore = false;
                            } else {
                                refreshLayout.finishLoadMore();
                                canLoadMore = true;
                            }
                        } else {
                            nextList = null;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            canLoadMore = false;
                        }

                        // 观众总数需要刷新
                        if (needRefreshTotal) {
                            // Read only on the first response, so total, the title and the visitor
                            // values stay fixed while paging.
                            total = res.total;
                            title.setText(String.format(getResources().getString(R.string.live_audiences), String.valueOf(total)));
                            needRefreshTotal = false;

                            visitorCount = res.visitor_count;
                            // Stored for the visitor row's avatar. It is bound in onBindViewHolder
                            // whenever a row has mid 0.
                            visitorAvatar = res.visitor_avatar_url != null ? res.visitor_avatar_url.getAvatarUrl() : "";
                        }

                        // 第一次拉取数据的时候分组显示（贵族观众分组 观众分组）
                        if (oldNextListSize == 0) {
                            if (res.nobility_list != null && !res.nobility_list.isEmpty()) {
                                mData.addAll(res.nobility_list);
                            }
                            if (res.nobility_list != null && !res.nobility_list.isEmpty()) {
                                nobleAudienceCount = res.nobility_list.size();
                                // Header text takes the noble count. For example, 3 noble users
                                // produce a header with 3, followed by those 3 users.
                                audienceData.add(String.format(getResources().getString(R.string.live_audiences_noble_count),
                                        nobleAudienceCount));
                                audienceData.addAll(res.nobility_list);
                            } else {
                                // Adds the boxed Integer value of ITEM_VIEW_TYPE_NO_NOBLE.
                                // getItemViewType maps any Integer element to the no-noble row.
                                audienceData.add(AudienceAdapter.ITEM_VIEW_TYPE_NO_NOBLE);
                            }
                        }
                        if (res.list != null && !res.list.isEmpty()) {
                            mData.addAll(res.list);
                        }
                        if (res.list != null && !res.list.isEmpty()) {
                            if (oldNextListSize == 0) {
                                // The other-audience header uses total minus the noble count. For
                                // example, res.total 50 with 3 noble users gives 47. It is added
                                // only on the first load, and only when that load has regular
                                // users.
                                audienceData.add(String.format(getResources().getString(R.string.live_audiences_other_count),
                                        res.total - nobleAudienceCount));
                            }
                            audienceData.addAll(res.list);
                        }

                        //访客数据
                        if (visitorCount > 0 && visitorCount <= total && !canLoadMore) {
                            LiveUserSimpleInfo visitorUser = new LiveUserSimpleInfo();
                            visitorUser.name = getString(R.string.live_audiences_visitor, String.valueOf(visitorCount));
                            audienceData.add(visitorUser);
                        }

                        // Once a first response has been handled, audienceData holds at least a
                        // header or the no-noble marker, so from then on this call hides the empty
                        // view.
                        showEmptyView();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Decides from audienceData alone, so header and marker entries count as content.
     */
    private void showEmptyView() {
        if (audienceData.isEmpty()) {
            emptyView.show();
        } else {
            emptyView.hide();
        }
    }

    /**
     * Holder for the fixed "no noble audience" row. Nothing is bound to it.
     */
    public static class AudienceNoNobleViewHolder extends RecyclerView.ViewHolder {

        public AudienceNoNobleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Holder for section header rows. The header text is set in onBindViewHolder from the String
     * element.
     */
    public static class AudienceSectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSectionHeader;

        public AudienceSectionHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSectionHeader = itemView.findViewById(R.id.tv_live_audience_section_header);
        }

    }

    /**
     * Inner, not static, because onClick has to call the dialog's dismiss(). The user field is
     * replaced on every bind, so a click always refers to the row currently shown.
     */
    public class AudienceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView avatar;
        private SimpleDraweeView sdvFrame;
        private TextView name;
        private ImageView manageBadage;
        private SimpleDraweeView level;
        private TextView contribute;
        private LiveMedalViewGroup medalContainer;

        private LiveUserSimpleInfo user;

        private AudienceViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.sdv_avatar);
            sdvFrame = itemView.findViewById(R.id.sdv_frame);
            name = itemView.findViewById(R.id.tv_name);
            manageBadage = itemView.findViewById(R.id.iv_manager_badge);
            level = itemView.findViewById(R.id.sdv_level);
            contribute = itemView.findViewById(R.id.tv_contribute);
            medalContainer = itemView.findViewById(R.id.ll_medal_container);

            // The whole row is the click target, not only the avatar.
            ViewUtils.setClickListener(itemView, this);
        }

        @Override
        public void onClick(View v) {
            // 访客项不响应点击
            if (user.mid == 0) {
                return;
            }

            // 发送头像点击事件并关闭当前的弹窗
            EventBus.getDefault().post(new RoomManageClickEvent(user.mid, "click_allviewerlist_avatar"));

            // Dismissing right after posting the event closes the list once the tap has been
            // passed on.
            dismiss();
        }
    }

    /**
     * Inner, not static, because it reads the dialog's audienceData and visitorAvatar. It also
     * acts as the download listener for avatar frame files it requests while binding.
     */
    public class AudienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppBridge.FileDownloadListener {

        /**
         * Type values are matched in getItemViewType and onCreateViewHolder. The no-noble value is
         * also the Integer placed in audienceData.
         */
        private static final int ITEM_VIEW_TYPE_AUDIENCE = 1;                                                             //观众数据 view item
        private static final int ITEM_VIEW_TYPE_NO_NOBLE = 3;                                                             //无贵族数据 view item
        private static final int ITEM_VIEW_TYPE_SECTION_HEADER = 2;                                                       //section数据 view item

        private AudienceAdapter() {
        }

        /**
         * Failed downloads are ignored, so the frame stays cleared. On success, every user whose
         * frame avatar URL matches gets the local path, so a frame shared by several rows is
         * filled for all of them. The refresh is posted to the UI thread, and the rebind then
         * takes the localPath branch.
         */
        @Override
        public void onLiveFileDownloadFinished(boolean success, String url, String localPath) {
            if (!success) {
                return;
            }
            for (Object item : audienceData) {
                if (item instanceof LiveUserSimpleInfo) {
                    LiveUserSimpleInfo user = (LiveUserSimpleInfo) item;
                    if (user.srAvatarModel != null && url.equals(user.srAvatarModel.getAvatar())) {
                        user.srAvatarModel.localPath = localPath;
                    }
                }
            }
            ThreadUtils.runOnUiThread(this::notifyDataSetChanged);
        }

        @Override
        public int getItemCount() {
            return audienceData == null ? 0 : audienceData.size();
        }

        /**
         * Decides the row type from the element's class: Integer gives no-noble, String gives a
         * header, LiveUserSimpleInfo gives an audience row.
         */
        @Override
        public int getItemViewType(int position) {
            Object item = audienceData.get(position);
            if (item instanceof Integer) {
                return ITEM_VIEW_TYPE_NO_NOBLE;
            }
            if (item instanceof String) {
                return ITEM_VIEW_TYPE_SECTION_HEADER;
            }
            if (item instanceof LiveUserSimpleInfo) {
                return ITEM_VIEW_TYPE_AUDIENCE;
            }
            // Any other element falls back to the default type value, which onCreateViewHolder
            // sends to its default audience layout.
            return super.getItemViewType(position);
        }

        /**
         * Header and no-noble rows return early. The remaining rows are treated as users: they get
         * a background, an avatar, an optional frame, a name, an admin badge, a level icon and
         * medals.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof AudienceNoNobleViewHolder) {
                return;
            } else if (viewHolder instanceof AudienceSectionHeaderViewHolder) {
                AudienceSectionHeaderViewHolder sectionHeaderViewHolder = (AudienceSectionHeaderViewHolder) viewHolder;
                String sectionHeader = (String) audienceData.get(position);
                sectionHeaderViewHolder.tvSectionHeader.setText(sectionHeader);
                return;
            }

            // Every branch below sets a value on each view, so a recycled holder never keeps the
            // previous user's state.
            AudienceViewHolder audienceViewHolder = (AudienceViewHolder) viewHolder;
            LiveUserSimpleInfo user = (LiveUserSimpleInfo) audienceData.get(position);
            audienceViewHolder.user = user;

            if (user.isNoble()) {
                audienceViewHolder.itemView.setBackgroundResource(R.mipmap.bg_live_noble_audience_item);
            } else {
                audienceViewHolder.itemView.setBackground(null);
            }

            // The visitor row (mid 0) uses the avatar URL taken from the first response instead of
            // the user's own avatar.
            if (user.mid == 0) {
                audienceViewHolder.avatar.setImageURI(visitorAvatar);
            } else {
                audienceViewHolder.avatar.setImageURI(user.getAvatar());
            }

            //头像挂品
            if (user.srAvatarModel != null) {
                // A frame with no border URL gets a 7.5dp inset on every side; a frame with a
                // border URL gets none.
                int pdding = 0;
                if (StringUtils.isEmpty(user.srAvatarModel.borderUrl)) {
                    pdding = ResourceUtils.dp2px(7.5f);
                }
                audienceViewHolder.sdvFrame.setPadding(pdding, pdding, pdding, pdding);
                // Load order: the cached localPath, then the file path ApiClient already has for
                // the URL, and only then a download. The frame is cleared while the download runs.
                if (StringUtils.isEmpty(user.srAvatarModel.localPath)) {
                    String localFile = ApiClient.getInstance().getLocalFilePath(user.srAvatarModel.getAvatar());
                    if (StringUtils.isEmpty(localFile)) {
                        ImageBinder.clear(audienceViewHolder.sdvFrame);
                        // The avatar URL is passed twice, as the two string arguments. The adapter
                        // is the listener that receives the finished path.
                        ApiClient.getInstance().downloadFile(user.srAvatarModel.getAvatar(), user.srAvatarModel.getAvatar(), this);
                    } else {
                        user.srAvatarModel.localPath = localFile;
                        ImageBinder.loadFile(audienceViewHolder.sdvFrame, user.srAvatarModel.localPath, 0);
                    }
                } else {
                    ImageBinder.loadFile(audienceViewHolder.sdvFrame, user.srAvatarModel.localPath, 0);
                }
            } else {
                ImageBinder.clear(audienceViewHolder.sdvFrame);
            }

            audienceViewHolder.name.setText(user.name);

            audienceViewHolder.contribute.setVisibility(View.GONE);

            // role 为 1 时显示管理员标识
            if (user.role == 1) {
                audienceViewHolder.manageBadage.setVisibility(View.VISIBLE);
            } else {
                audienceViewHolder.manageBadage.setVisibility(View.GONE);
            }

            // Level 0 hides the icon. Otherwise the icon map is keyed by the level as text, so
            // level 12 looks up "12". A level with no icon is also hidden.
            if (user.userLevel == 0) {
                audienceViewHolder.level.setVisibility(View.GONE);
            } else if (ApiClient.hasLevelIcon(user.userLevel)) {
                audienceViewHolder.level.setVisibility(View.VISIBLE);
                audienceViewHolder.level.setImageURI(ApiClient.getLevelIconUrls().get(user.userLevel + ""));
            } else {
                audienceViewHolder.level.setVisibility(View.GONE);
            }

            // 勋章
            audienceViewHolder.medalContainer.setSizeRatio(ResourceUtils.dp2px(16), false);
            // The medal size is set to 16dp before the medals are shown, on every bind.
            audienceViewHolder.medalContainer.showMedals(user.live_epaulet_list);
        }

        /**
         * Inflates one layout per view type without attaching it to the parent. Unknown types fall
         * through to the audience row layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case ITEM_VIEW_TYPE_SECTION_HEADER:
                    View sectionHeaderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_audience_section_header, viewGroup, false);
                    viewHolder = new AudienceSectionHeaderViewHolder(sectionHeaderView);
                    break;
                case ITEM_VIEW_TYPE_NO_NOBLE:
                    View noNobleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_audience_no_noble, viewGroup, false);
                    viewHolder = new AudienceNoNobleViewHolder(noNobleView);
                    break;
                case ITEM_VIEW_TYPE_AUDIENCE:
                default:
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_audience, viewGroup, false);
                    viewHolder = new AudienceViewHolder(view);
                    break;
            }

            return viewHolder;
        }
    }

    // 每次显示都新建一个弹窗实例
    public static void show(FragmentActivity activity, long sid, long mid, boolean isAnchor) {
        // Creates a new dialog for each call and sets the room id, mid, anchor flag and host
        // activity before showImp. initContentView depends on these being set.
        LiveAudiencesDialog dialog = new LiveAudiencesDialog();
        dialog.activity = activity;
        dialog.sid = sid;
        dialog.mid = mid;
        dialog.isAnchor = isAnchor;
        LiveBottomEnterDlg.showImp(dialog);
    }

    /**
     * Layout inflated by the base dialog into contentView before initContentView runs.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_audiences;
    }

    /**
     * Binds the views, sets up load-more only (pull-to-refresh is off), attaches the adapter,
     * shows or hides the noble entrance, and then starts the first fetch. The adapter and
     * refreshLayout must exist before that fetch, because its callbacks use them.
     */
    @Override
    public void initContentView() {
        title = contentView.findViewById(R.id.tv_title);
        tvNobleEntrance = contentView.findViewById(R.id.tv_noble_entrance);
        lavNobleEntrance = contentView.findViewById(R.id.lav_noble_entrance);
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more sends the batch that the previous response left in nextList.
                getRoomAudienceList();
            }
        });

        rvAudiences = contentView.findViewById(R.id.rv_audiences);
        rvAudiences.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new AudienceAdapter();
        rvAudiences.setAdapter(mAdapter);

        emptyView = contentView.findViewById(R.id.empty_view);

        // 贵族入口开关打开且入口地址不为空时显示入口
        if (ApiClient.isNobleEnabled() && !StringUtils.isEmpty(ApiClient.getNobleEntranceUrl())) {
            lavNobleEntrance.setVisibility(View.VISIBLE);
            tvNobleEntrance.setVisibility(View.VISIBLE);
            lavNobleEntrance.playAnimation();
        } else {
            if (lavNobleEntrance.isAnimating()) {
                lavNobleEntrance.clearAnimation();
            }
            lavNobleEntrance.setVisibility(View.GONE);
            tvNobleEntrance.setVisibility(View.GONE);
        }

        // The text and the animation share one listener, so both open the same noble page.
        View.OnClickListener nobleEntranceClickListener = this::openNobleEntrance;
        ViewUtils.setClickListener(tvNobleEntrance, nobleEntranceClickListener);
        ViewUtils.setClickListener(lavNobleEntrance, nobleEntranceClickListener);

        // This is the first call, with nextList still null. That is what makes the callback build
        // the section headers.
        getRoomAudienceList();
    }

    /**
     * Sets the bottom slide-in/out animation on the dialog window once the dialog exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogQuickBottomInOut;
    }

}
