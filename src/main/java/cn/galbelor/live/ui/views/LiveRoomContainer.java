/*
 * Shows live rooms as vertically snapping pages and moves one shared player view into whichever
 * page is current, while other pages show a blurred cover image. The container keeps its own copy
 * of the view model's room list. LiveData observers for removal, refresh, load-more and insert
 * update that copy and the adapter through DiffUtil results, then notify the optional RoomControl
 * and reset the index badge. The current index is set either by the view model's roomIndex or by
 * the scroll listener when a snap settles, and both paths bind the current holder, which reparents
 * the player view. The first setup overload must run before the other calls because it creates the
 * adapter, the player view and the observers; the second overload ties fans-call state to the
 * scroll lock.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.room.scene.fans_call.control.LiveViewerFansCallViewControl;
import cn.galbelor.live.room.scene.fans_call.vm.BaseFansCallViewModel;
import cn.galbelor.live.room.utils.RoomDiffHelper;
import cn.galbelor.live.room.widget.PlaySurfaceLayout;
import cn.galbelor.live.ui.view_model.LivePlayRoomsViewModel;
import cn.galbelor.live.ui.views.panel.FreeCoinTaskDialog;
import cn.galbelor.live.ui.widgets.ViewLiveShade;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import common.live.core.bridge.ApiClient;
import app.shared.live.room.control.RoomControl;
import app.shared.live.room.view.BaseRoomContainer;
import app.collections.CollectionUtils;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;


public class LiveRoomContainer extends BaseRoomContainer {

    private static final String TAG = "LiveRoomContainer";
    /**
     * Local room list that the adapter reads for item count, ids and binding, so it has to change
     * in step with every adapter notification.
     */
    private final List<LiveSquareItem> rooms = new ArrayList<>();
    private LivePlayRoomsViewModel viewModel;
    /**
     * Inflated once in setup and moved between page items by setLiveContent, so at most one page
     * hosts the player at a time.
     */
    public View livePlayContentView;
    public ViewLiveShade viewLiveShade;
    public View contentView;
    /**
     * Transparent layer handed to the shade together with contentView; a click on it is forwarded
     * as onTap.
     */
    private FrameLayout vgMiddleBetweenPlayerWithContent;
    public RecyclerView verticalViewPager;
    private OnGestureListener onGestureListener;
    private RoomSwitchListener roomSwitchListener;
    private FrameLayout viewPlayerContainer;
    /**
     * Null until addPlaySurfaceLayout runs; until then setLiveContent skips the stream cover
     * update.
     */
    private PlaySurfaceLayout playSurfaceLayout = null;
    private PagerSnapHelper roomPagerSnapHelper;
    private ViewContainerAdapter roomAdapter;
    private boolean pureMode;
    private RoomControl roomControl;
    /**
     * Holder most recently bound by setLiveContent; updateUiLiveEnd hides its cover.
     */
    private ViewContainerHolder cureentHolder;
    private boolean forbiddenVerticalScroll = true;
    /**
     * Sid recorded by isSameRoom, or -1 before any room has been recorded; the scroll listener
     * compares the snapped room against it.
     */
    private long preRoomSid = -1;
    private BaseFansCallViewModel fansCallViewModel;
    private LiveViewerFansCallViewControl viewerFansCallViewControl;
    private boolean stopped;

    public LiveRoomContainer(Context context) {
        super(context);
    }

    public LiveRoomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks the sid up in the local list and does nothing for a null or unknown sid. Otherwise it
     * drops the row from the adapter and the list and keeps currentLiveIndex on the same room when
     * an earlier row goes. Removing the current row leaves the index unchanged, so it then points
     * at the following room.
     */
    private void onRemoveRoom(LivePlayRoomsViewModel viewModel, Long sid) {
        if (sid == null) {
            return;
        }
        int roomIndex = findIndex(sid);
        LogUtils.d("LiveRoomControl", String.format("notifyItemRemove sId:%s,adapter item count: %s,room index:%s", sid, rooms.size(), roomIndex));
        if (CollectionUtils.isIndexValid(rooms, roomIndex)) {
            roomAdapter.notifyItemRemoved(roomIndex);
            rooms.remove(roomIndex);
            // Example: with current index 3, removing index 1 gives 2, which is still the same
            // room; removing index 5 leaves 3.
            if (roomIndex < currentLiveIndex) {
                currentLiveIndex--;
            }
            if (roomControl != null) {
                roomControl.syncRooms(viewModel, rooms);
                roomControl.onRoomListUpdated(viewModel);
            }

            //调整角标
            setItemIndex(currentLiveIndex, rooms.size());
        }
    }

    /**
     * A sid that the view model recorded for a room closed during playback is pushed into
     * removeRoomBySid, whose observer runs onRemoveRoom. The marker is then reset to -1 so the
     * same room is not queued twice.
     */
    private void considerRemoveClosedRoom() {
        LogUtils.i(TAG, "considerRemoveClosedRoom room sid= " + viewModel.closedRoomSidWhenPlaying);
        if (viewModel.closedRoomSidWhenPlaying != -1) {
            viewModel.removeRoomBySid.setValue(viewModel.closedRoomSidWhenPlaying);
            viewModel.closedRoomSidWhenPlaying = -1;
        }
    }

    /**
     * Only a true result is handled. The diff between the local list and the view model's list is
     * dispatched to the adapter, and a null diff means nothing is dispatched or synced.
     * RoomControl gets the local list after the dispatch, so it sees the same rooms the adapter
     * reads.
     */
    private void onRefreshRooms(LivePlayRoomsViewModel viewModel, Boolean data) {

        LogUtils.d("LiveRoomControl", String.format("refreshRooms success:%s", data));

        if (data != null && data) {
            DiffUtil.DiffResult result = RoomDiffHelper.calculateRefreshDiff(rooms, viewModel.getRoomList());
            if (result != null) {
                result.dispatchUpdatesTo(roomAdapter);
                if (roomControl != null) {
                    roomControl.syncRooms(viewModel, rooms);
                    roomControl.onRoomListUpdated(viewModel);
                }

                //调整角标
                setItemIndex(currentLiveIndex, rooms.size());
            }
        }
    }


    /**
     * Null is ignored. On true the new page of rooms is diffed in and synced like a refresh; on
     * false the list is left untouched and only onRoomListUpdated runs.
     */
    private void onLoadMoreRooms(LivePlayRoomsViewModel viewModel, Boolean data) {
        if (data == null) {
            return;
        }
        if (data) {
            DiffUtil.DiffResult result = RoomDiffHelper.replaceListDiffCopy(rooms, viewModel.getRoomList());
            if (result != null) {
                result.dispatchUpdatesTo(roomAdapter);

                if (roomControl != null) {
                    roomControl.syncRooms(viewModel, rooms);
                    roomControl.onRoomListUpdated(viewModel);
                }

                //调整角标
                setItemIndex(currentLiveIndex, rooms.size());
            }
        } else {
            if (roomControl != null) {
                roomControl.onRoomListUpdated(viewModel);
            }
        }
    }

    /**
     * Linear scan that returns the first matching position. A sid of zero or below returns -1
     * without scanning.
     */
    private int findIndex(long sid) {
        if (sid <= 0) return -1;
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).id == sid) return i;
        }
        return -1;
    }

    /**
     * Runs on every insert emission; the Boolean is not read. Only onRoomListUpdated is called
     * here, not syncRooms.
     */
    private void onInsertRoom(LivePlayRoomsViewModel viewModel, Boolean ignore) {
        DiffUtil.DiffResult result = RoomDiffHelper.replaceListDiff(rooms, viewModel.getRoomList());
        if (result != null) {
            result.dispatchUpdatesTo(roomAdapter);
            if (roomControl != null) {
                roomControl.onRoomListUpdated(viewModel);
            }

            //调整角标
            setItemIndex(currentLiveIndex, rooms.size());
        }
    }

    /**
     * Must run after setupHorizontalContentView, which inflates contentView. A server flag decides
     * visibility, and a click opens the coin task dialog, which casts the context, so the
     * container must sit inside a FragmentActivity.
     */
    private void initTaskIcon() {
        if (contentView == null) {
            return;
        }
        ImageView iv = contentView.findViewById(R.id.iv_task_icon);

        if (ApiClient.isTaskIconEnabled()) {
            iv.setVisibility(View.VISIBLE);
        } else{
            iv.setVisibility(View.GONE);
        }

        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeCoinTaskDialog.show((FragmentActivity) getContext());

            }
        });
    }

    /**
     * Reads the view model's list rather than the local copy and records the sid at index as
     * preRoomSid. Returns true only when that sid equals the one recorded before. Example:
     * preRoomSid -1 and index 0 holding sid 42 gives false and stores 42; the same index again
     * gives true. An invalid index or a sid of zero or below gives false and leaves preRoomSid
     * unchanged.
     */
    private boolean isSameRoom(int index) {
        List<LiveSquareItem> rooms = viewModel.getRoomList();
        LogUtils.d("LiveRoomContainer", String.format("getRoomIndex currentLiveIndex :%s, integer:%s , preRoomSid:%s"
                , currentLiveIndex
                , index
                , preRoomSid));
        boolean isSameRoom = false;
        if (rooms != null && CollectionUtils.isIndexValid(rooms, index)) {
            LiveSquareItem liveSquareItem = rooms.get(index);
            long sid = liveSquareItem.id;
            LogUtils.d("LiveRoomContainer", String.format("current sid :%s", sid));
            if (sid > 0) {
                isSameRoom = preRoomSid != -1 && preRoomSid == sid;
                preRoomSid = sid;
            }
        }
        LogUtils.d("LiveRoomContainer", String.format("isSameRoom :%s", isSameRoom));
        return isSameRoom;
    }

    private void onMiddleClick(View view) {
        if (this.onGestureListener != null) {
            this.onGestureListener.onTap();
        }
    }

    /**
     * A null index, or an index that holds the room already recorded, stops here so a repeated
     * emission does not rebind or re-switch. Otherwise a pending closed room is removed first,
     * then the new index is bound, switched, badged and scrolled to.
     */
    private void onRoomIndexChanged(LivePlayRoomsViewModel viewModel, Integer index) {
        if (index == null) {
            return;
        }

        if (isSameRoom(index)) {
            return;
        }

        considerRemoveClosedRoom();

        currentLiveIndex = index;

        // The bounds check skips the notify for an out-of-range index. Rebinding makes
        // onBindViewHolder call setLiveContent for this position, which moves the player into it.
        if (currentLiveIndex >= 0 && currentLiveIndex < roomAdapter.getItemCount()) {
            roomAdapter.notifyItemChanged(currentLiveIndex);
        }

        if (roomControl != null) {
            roomControl.switchToIndex(currentLiveIndex, viewModel);
        }

        //调整角标
        setItemIndex(currentLiveIndex, roomAdapter.getItemCount());

        // Jumps the pager straight to the page so the bound page is the one on screen.
        verticalViewPager.scrollToPosition(currentLiveIndex);
    }

    /**
     * State 1 locks the pager completely: touches are disabled and a no-op intercept listener is
     * installed. Any other state lifts both. onCallStateChanged writes the same lock, so whichever
     * of the two fires last decides it.
     */
    private void onLiveHouseStateChanged(Integer state) {
        LogUtils.i("live_house", "LiveRoomContainer observe state changed state = " + state);

        forbiddenVerticalScroll = (state == 1);

        if (forbiddenVerticalScroll) {
            if (verticalViewPager!= null && verticalViewPager instanceof LivePlayRecyclerView) {
                // 彻底禁掉recyclerview滑动
                ((LivePlayRecyclerView)verticalViewPager).setGlobalTouchAble(false);
                ((LivePlayRecyclerView)verticalViewPager).setTouchInterceptListener(new LivePlayRecyclerView.OnInterceptListener() {
                    @Override
                    public void onIgnoreInterceptTouchEvent() {

                    }
                });
            }
        } else {
            if (verticalViewPager!= null && verticalViewPager instanceof LivePlayRecyclerView) {
                // 解除滑动限制
                ((LivePlayRecyclerView)verticalViewPager).setGlobalTouchAble(true);
                ((LivePlayRecyclerView)verticalViewPager).setTouchInterceptListener(null);
            }
        }
    }


    /**
     * All four observers are bound to the activity's lifecycle and each one forwards to its
     * handler with the same view model.
     */
    private void observeRoomsChange(FragmentActivity activity, LivePlayRoomsViewModel viewModel) {
        viewModel.removeRoomBySid.observe(activity, removeRoomBySid -> {
            onRemoveRoom(viewModel, removeRoomBySid);
        });

        viewModel.refreshRooms.observe(activity, success -> {
            onRefreshRooms(viewModel, success);
        });

        viewModel.loadMoreRooms.observe(activity, success -> {
            onLoadMoreRooms(viewModel, success);
        });

        viewModel.insertRoom.observe(activity, success -> {
            onInsertRoom(viewModel, success);
        });
    }

    public void hideSecretRoomCover() {

    }

    public void showSecretRoomCover(String coverUrl) {

    }

    /**
     * Same lock as the live-house state: true disables pager touches and installs a no-op
     * intercept listener, and false restores them.
     */
    private void onCallStateChanged(Boolean isOnTheCall) {
        if (isOnTheCall) {
            if (verticalViewPager!= null && verticalViewPager instanceof LivePlayRecyclerView) {
                // 彻底禁掉recyclerview滑动
                ((LivePlayRecyclerView)verticalViewPager).setGlobalTouchAble(false);
                ((LivePlayRecyclerView)verticalViewPager).setTouchInterceptListener(new LivePlayRecyclerView.OnInterceptListener() {
                    @Override
                    public void onIgnoreInterceptTouchEvent() {

                    }
                });
            }
        } else {
            if (verticalViewPager!= null && verticalViewPager instanceof LivePlayRecyclerView) {
                // 解除滑动限制
                ((LivePlayRecyclerView)verticalViewPager).setGlobalTouchAble(true);
                ((LivePlayRecyclerView)verticalViewPager).setTouchInterceptListener(null);
            }
        }
    }

    /**
     * Skips the load when url is null or equals the stored tag, ignoring case, so a rebind of the
     * same room does not reload the image. Otherwise it builds a Fresco request with a box-blur
     * postprocessor and reuses the old controller. The tag is written after the try, so it holds
     * the url even when building the request threw.
     */
    private void setImageBlurSrc(SimpleDraweeView imageView, String url) {
        if (url == null || url.equalsIgnoreCase((String) imageView.getTag())) {
            return;
        }

        try {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url));

            requestBuilder.setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(10, 10));
            ImageRequest request = requestBuilder.build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request)
                    .build();

            imageView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView.setTag(url);
    }

    /**
     * The shade receives contentView on top and the transparent middle layer. Its enter and exit
     * callbacks report to the gesture listener and flip pureMode, but only while a listener is
     * set.
     */
    private void setupHorizontalContentView(View view) {
        viewLiveShade = view.findViewById(R.id.view_pager_room_content);
        contentView = ViewUtils.inflate(getContext(), R.layout.layout_live_room_content, null);

        vgMiddleBetweenPlayerWithContent = new FrameLayout(getContext());
        vgMiddleBetweenPlayerWithContent.setBackgroundColor(Color.TRANSPARENT);

        viewLiveShade.setViews(contentView, vgMiddleBetweenPlayerWithContent);
        viewLiveShade.setOnShadeSwitchListener(new ViewLiveShade.ShadeSwitchListener() {
            @Override
            public void onShadeEnter() {
                if (onGestureListener != null) {
                    onGestureListener.didShowContentView();
                    pureMode = false;
                }
            }

            @Override
            public void onShadeExit() {
                if (onGestureListener != null) {
                    onGestureListener.didDismissContentView();
                    pureMode = true;
                }
            }
        });
    }


    /**
     * Copies the current rooms before the adapter exists, so the first layout already has items.
     * The order matters: setupHorizontalContentView creates contentView and the middle layer,
     * which initTaskIcon and the click listener need next.
     */
    public void setup(FragmentActivity activity, LivePlayRoomsViewModel viewModel) {

        if (viewModel.getRoomList() != null) {
            rooms.addAll(viewModel.getRoomList());
        }

        LogUtils.d("LiveRoomControl", "setup rooms size:" + rooms.size());

        this.viewModel = viewModel;

        verticalViewPager = findViewById(R.id.view_pager_switch_room);

        livePlayContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_room_play_content, null);
        viewPlayerContainer = livePlayContentView.findViewById(R.id.container_live_room);

        setupHorizontalContentView(livePlayContentView);

        initTaskIcon();
        vgMiddleBetweenPlayerWithContent.setOnClickListener(view -> {
            onMiddleClick(view);
        });


        verticalViewPager.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        roomAdapter = new ViewContainerAdapter();
        // Row ids come from room ids. RecyclerView rejects this call once an adapter has
        // observers, so it has to come before setAdapter.
        roomAdapter.setHasStableIds(true);

        // Snapping makes a fling settle on exactly one page, and the scroll listener reads that
        // page as the new current room.
        roomPagerSnapHelper = new PagerSnapHelper();
        roomPagerSnapHelper.attachToRecyclerView(verticalViewPager);
        verticalViewPager.addOnScrollListener(roomOnScrollListener);

        RecyclerView.ItemAnimator animator = verticalViewPager.getItemAnimator();
        // Turning off change animations makes notifyItemChanged rebinds happen in place, without a
        // crossfade, while the player view is being moved.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        verticalViewPager.setAdapter(roomAdapter);

        viewModel.roomIndex.observe(activity, index -> {
            onRoomIndexChanged(viewModel, index);
        });

        observeRoomsChange(activity, viewModel);

        viewModel.liveHouseState.observe(activity, state -> {
            onLiveHouseStateChanged(state);
        });
    }

    /**
     * Ties the fans-call state to the pager lock. It can run independently of the room setup, but
     * it expects verticalViewPager to have been found already for the lock to apply.
     */
    public void setup(FragmentActivity activity, LiveViewerFansCallViewControl fansCallViewControl, BaseFansCallViewModel baseFansCallViewModel) {
        this.fansCallViewModel = baseFansCallViewModel;
        viewerFansCallViewControl = fansCallViewControl;

        baseFansCallViewModel.getOnTheCall().observe(activity, isOnTheCall -> {
            onCallStateChanged(isOnTheCall);
        });
    }

    /**
     * INVISIBLE hides the cover of the last bound page and keeps its layout space.
     */
    public void updateUiLiveEnd() {
        if (cureentHolder != null) {
            cureentHolder.simpleDraweeView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Position of the page that hosts the player, or -1 before any index has been applied.
     */
    private int currentLiveIndex = -1;
    private final RecyclerView.OnScrollListener roomOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Acts only once scrolling has come to rest and the snap helper has picked a page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                View snapView = roomPagerSnapHelper.findSnapView(layoutManager);

                if (snapView != null && layoutManager != null) {
                    int pos = layoutManager.getPosition(snapView);
                    LogUtils.i("LiveRoomContainer", String.format("onScrollStateChanged,SCROLL_STATE_IDLE pos :%s, currentLiveIndex :%s , rooms size:%s"
                            , pos
                            , currentLiveIndex
                            , rooms.size()));

                    // A position past the local list means the adapter and list are out of step,
                    // so nothing is switched.
                    if (pos >= rooms.size()) {
                        return;
                    }

                    long curSid = -1L;
                    if (CollectionUtils.isIndexValid(rooms, pos)) {
                        curSid = rooms.get(pos).id;
                    }

                    LogUtils.i("LiveRoomContainer", String.format("onScrollStateChanged,SCROLL_STATE_IDLE roomSid :%s, preRoomSid :%s , rooms size:%s"
                            , curSid
                            , preRoomSid
                            , rooms.size()));

                    // Switches when the page moved or when the room at that page is no longer the
                    // recorded one, for example preRoomSid 42 with the same position now holding
                    // sid 57. preRoomSid is not updated here.
                    if (pos != currentLiveIndex || curSid != preRoomSid) {
                        int oldIndex = currentLiveIndex;
                        currentLiveIndex = pos;
                        LogUtils.i("LiveRoomContainer", "onScrollStateChanged: SCROLL_STATE_IDLE :set current index" + currentLiveIndex);
                        try {
                            // Rebinding the old position lets it show its cover again. A failure
                            // in this notify is caught so the switch still goes on.
                            roomAdapter.notifyItemChanged(oldIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The holder can be null if the page is not laid out. In that case binding
                        // happens later in onBindViewHolder, because the position now equals
                        // currentLiveIndex.
                        ViewContainerHolder viewContainerHolder = (ViewContainerHolder)recyclerView.findViewHolderForLayoutPosition(currentLiveIndex);
                        LiveSquareItem liveSquareItem = rooms.get(currentLiveIndex);
                        if (viewContainerHolder != null) {
                            viewContainerHolder.setLiveContent(liveSquareItem);
                        }

                        if (roomSwitchListener != null) {
                            // Passes the new and old positions and the live-house state read from
                            // the newly current room.
                            roomSwitchListener.switchToRoom(currentLiveIndex, oldIndex, liveSquareItem.getLiveHouseState());
                        }

                        //调整角标
                        setItemIndex(currentLiveIndex, roomAdapter.getItemCount());
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

    };

    /**
     * Serves the local room list. Only the page at currentLiveIndex receives live content.
     */
    public class ViewContainerAdapter extends RecyclerView.Adapter<ViewContainerHolder> {

        private ViewContainerAdapter() {
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        @Override
        public long getItemId(int position) {
            // The stable id is the room id, so ids have to be unique within the list for diffs and
            // rebinding to match rows correctly.
            return rooms.get(position).id;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewContainerHolder holder, int position) {
            LiveSquareItem item = rooms.get(position);
            LogUtils.i("LiveRoomContainer", "onBindViewHolder, position:" + position + ", c:" + currentLiveIndex + ",c2:" + viewModel.roomIndex.getValue());

            // Other positions are not bound and keep whatever cover their recycled view last
            // showed.
            if (position == currentLiveIndex) {
                holder.setLiveContent(item);
            }
        }

        @NonNull
        @Override
        public ViewContainerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a FrameLayout filling the pager with a full-size cover view. The player
            // is later inserted beneath the cover at child index 0.
            FrameLayout fl = new FrameLayout(parent.getContext());
            SimpleDraweeView sdv = new SimpleDraweeView(getContext());

            fl.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            sdv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fl.addView(sdv);

            ViewContainerHolder viewContainerHolder = new ViewContainerHolder(fl);
            viewContainerHolder.simpleDraweeView = sdv;

            return viewContainerHolder;
        }
    }

    public class ViewContainerHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows ViewHolder.itemView with a ViewGroup type so addView can be called on it; the
         * constructor cast requires that a ViewGroup be passed in.
         */
        public final ViewGroup itemView;
        private SimpleDraweeView simpleDraweeView;

        public ViewContainerHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = (ViewGroup) itemView;
        }

        /**
         * Marks this holder as current and updates the blurred cover and the stream cover. If the
         * player already sits in this item it returns early. Otherwise it pulls the player out of
         * its old page, shows every cover view left there, adds the player at index 0 here and
         * hides this page's cover.
         */
        public void setLiveContent(LiveSquareItem item) {
            cureentHolder = this;

            setImageBlurSrc(simpleDraweeView, item.getCoverUrl());
            if (playSurfaceLayout != null) {
                playSurfaceLayout.setStreamCover(item.getCoverUrl());
            }

            ViewParent playerParent = livePlayContentView.getParent();
            if (playerParent != null) {
                if (playerParent == itemView) {
                    return;
                }
                ((ViewGroup) playerParent).removeView(livePlayContentView);
                for (int i = 0; i < ((ViewGroup) playerParent).getChildCount(); i++) {
                    View child = ((ViewGroup) playerParent).getChildAt(i);
                    if (child instanceof SimpleDraweeView) {
                        child.setVisibility(VISIBLE);
                    }
                }
            }

            itemView.addView(livePlayContentView, 0);
            simpleDraweeView.setVisibility(GONE);
        }
    }

    /**
     * Optional. While it is null, list events update only the adapter and the badge.
     */
    public void setRoomControl(RoomControl roomControl) {
        this.roomControl = roomControl;
    }

    public View getContentView() {
        return contentView;
    }

    public View getLivePlayContentView() {
        return this.livePlayContentView;
    }

    public FrameLayout getMiddleVg() {
        return this.vgMiddleBetweenPlayerWithContent;
    }

    public void setRoomSwitchListener(RoomSwitchListener listener) {
        this.roomSwitchListener = listener;
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    public boolean isPureMode() {
        return this.pureMode;
    }

    /**
     * Appended after the existing children of the player container, so it draws on top of them.
     */
    public void addPkContainer(View view, FrameLayout.LayoutParams lp) {
        this.viewPlayerContainer.addView(view, lp);
    }

    /**
     * The explicit child indices 1, 2 and 3 used here and below need the container to already hold
     * at least that many children, otherwise ViewGroup throws. They also fix the stacking order of
     * surface, cover and secret cover.
     */
    public void addPlaySurfaceLayout(PlaySurfaceLayout view, FrameLayout.LayoutParams lp) {
        this.playSurfaceLayout = view;
        this.viewPlayerContainer.addView((View) view, 1, lp);

    }

    public void addPlayViewCover(View view, FrameLayout.LayoutParams lp) {
        this.viewPlayerContainer.addView(view, 2, lp);
    }

    public void addSecretViewCover(View view, FrameLayout.LayoutParams lp) {
        this.viewPlayerContainer.addView(view, 3, lp);
    }

    public ViewGroup getPlayViewContainer() {
        return this.viewPlayerContainer;
    }

    public PlaySurfaceLayout getPlaySurfaceLayout() {
        return this.playSurfaceLayout;
    }

    /**
     * Clears both listeners and the scroll hook. The LiveData observers stay bound to the activity
     * lifecycle and are not removed here.
     */
    public void release() {
        roomSwitchListener = null;
        onGestureListener = null;
        verticalViewPager.removeOnScrollListener(roomOnScrollListener);

    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Flag kept for callers. Nothing in this container changes it.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Invoked from the scroll listener after a settled snap onto a different page or room.
     */
    public interface RoomSwitchListener {
        /**
         * @param curIndex  cur room index
         * @param lastIndex last room index
         */
        void switchToRoom(int curIndex, int lastIndex, int houseState);
    }

    /**
     * didShowContentView and didDismissContentView come from the shade's enter and exit; onTap
     * comes from a click on the middle layer.
     */
    public interface OnGestureListener {
        /**
         * did show content view
         */
        void didShowContentView();

        /**
         * did dismiss content view
         */
        void didDismissContentView();

        /**
         * on click
         */
        void onTap();
    }
}
