/*
 * Shows a drawer panel that lists live rooms in a RecyclerView and lets the viewer switch rooms.
 * Room lists arrive through setData, either called directly or from the
 * "event_live_sync_rooms_change" LiveDataBus channel when the context is a LifecycleOwner. Tapping
 * a row that is not already selected posts a LiveEnterEvent on EventBus. If the fans-call state is
 * 2, a confirmation dialog must accept the switch first. The close icon calls back through
 * IDrawerListener. A "back to top" label and a one-time Lottie click guide are toggled from the
 * list size and the scroll position.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.room.scene.fans_call.control.LiveViewerFansCallViewControl;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import base.common.live.utils.NumberFormatUtils;
import util.DensityUtils;
import common.live.core.bridge.ApiClient;
import app.shared.live.event.model.LiveEnterEvent;
import common.live.core.room.event.LiveSyncEvent;
import app.collections.CollectionUtils;
import app.live.core.utils.ImageBinder;
import cn.galbelor.live.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import livebus.LiveDataBus;

import org.greenrobot.eventbus.EventBus;

public class LiveDrawer extends ConstraintLayout {
    public static final String TAG = "LiveDrawer";

    /**
     * Optional; when it is null, a tap on the close icon does nothing.
     */
    private IDrawerListener drawerListener;
    private LinearLayoutManager layoutManager;
    private LiveAdapter liveAdapter;
    private LottieAnimationView lavClickGuide;
    private TextView topTv;
    private RecyclerView rvLives;

    /**
     * When no control is set, item taps switch rooms directly without the fans-call confirmation
     * dialog.
     */
    public void setFansCallViewControl(LiveViewerFansCallViewControl fansCallViewControl) {
        this.fansCallViewControl = fansCallViewControl;
    }

    private LiveViewerFansCallViewControl fansCallViewControl;

    public interface IDrawerListener {
        void onDrawerCloseClick();
    }

    /**
     * Single list backing the adapter for the view's whole life. setData clears and refills it in
     * place, and onLiveRoomClosed edits its items, so the adapter always sees the same instance.
     */
    private final List<LiveSquareItem> liveRoomList = new ArrayList<>();

    public void setDrawerListener(IDrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public LiveDrawer(Context context) {
        super(context);
        initView(context);
    }

    public LiveDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void onCloseClick(View view) {
        if (drawerListener != null) {
            drawerListener.onDrawerCloseClick();
        }
    }

    private void scrollToTop(View view) {
        // 滑到最顶部
        rvLives.smoothScrollToPosition(0);
    }


    /**
     * Shows the top label only once the given position is 6 or more. For example, a last visible
     * position of 5 hides it and 6 shows it. setData passes the selected row instead of the last
     * visible one.
     */
    private void changeScrollToTopState(int lastVisiblePos) {
        if (topTv == null) return;
        LogUtils.log(TAG, "changeScrollToTopState pos:" + lastVisiblePos);
        topTv.setVisibility(lastVisiblePos >= 6 ? VISIBLE : GONE);
    }

    private boolean drawerClickGuideShown;

    /**
     * Needs at least two rooms. If the preference flag is still false, the guide becomes visible
     * and the flag is written true at once, so it appears only once per preference store. It hides
     * again when tapped or when its animation ends.
     */
    private void checkAndShowDrawerClickGuide() {
        if (liveRoomList == null) return;
        if (liveRoomList.size() <= 1) return;
        drawerClickGuideShown = ApiClient.getInstance().getPreferences()
                .getBoolean("DRAWER_CLICK_GUIDE_SHOWN", false);
        if (!drawerClickGuideShown) {
            lavClickGuide.setVisibility(VISIBLE);
            onClickGuideShown();
        } else {
            lavClickGuide.setVisibility(GONE);
        }
    }

    /**
     * Moves the highlight before posting, so the drawer reflects the choice even if the room
     * switch happens later; "live_drawer" is sent as the entry source.
     */
    private void clickItem(int position, LiveSquareItem item) {
        liveAdapter.selectPosition(position);
        EventBus.getDefault().post(new LiveEnterEvent(item.id, item.mid, "live_drawer", "", item.getLiveHouseState()));
    }

    /**
     * Views are looked up before anything uses them, and the LiveDataBus observer is registered
     * last so that a sync event never reaches setData before the adapter, layout manager and guide
     * view exist.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_drawer, this);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener((view) -> onCloseClick(view));

        rvLives = findViewById(R.id.rv_lives);

        topTv = findViewById(R.id.tv_top);
        topTv.setOnClickListener((view) -> scrollToTop(view));

        liveAdapter = new LiveAdapter(liveRoomList);
        layoutManager = new LinearLayoutManager(getContext());

        rvLives.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updates only when scrolling settles, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    changeScrollToTopState(findLastVisibleItemPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Without an item animator, the notifyItemChanged calls used for selection rebind rows
        // immediately instead of cross-fading them.
        rvLives.setItemAnimator(null);
        rvLives.setAdapter(liveAdapter);
        rvLives.setLayoutManager(layoutManager);
        lavClickGuide = findViewById(R.id.lav_click_guide);
        lavClickGuide.setOnClickListener(this::hideClickGuide);
        lavClickGuide.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lavClickGuide.setVisibility(GONE);
            }
        });
        liveAdapter.setOnItemClickListener(this::onItemClick);
        // The observer follows the context's lifecycle; any other context gets data only through
        // direct setData calls.
        if (context instanceof LifecycleOwner) {
            LiveDataBus.get().with("event_live_sync_rooms_change", LiveSyncEvent.class)
                    .observe((LifecycleOwner) context, (item) -> {
                        onSyncLiveRoomsEvent(item);
                    });
        }
    }

    private void onSyncLiveRoomsEvent(LiveSyncEvent event) {
        // An event missing its data, its list or its current mid is dropped whole, leaving the
        // previous list on screen.
        if (event.getData() == null || event.getData().getList() == null || event.getCurrentMid() == null)
            return;
        final long currentMid = event.getCurrentMid();
        LogUtils.log(TAG, "LiveDrawer LiveSyncEvent size:" + event.getData().getList().size());
        setData(event.getData().getList(), currentMid);
    }

    private void hideClickGuide(View view) {
        lavClickGuide.setVisibility(GONE);
    }

    /**
     * Records the guide as shown; apply writes the preference asynchronously.
     */
    private void onClickGuideShown() {
        drawerClickGuideShown = true;
        ApiClient.getInstance().getPreferences().edit()
                .putBoolean("DRAWER_CLICK_GUIDE_SHOWN", true)
                .apply();
    }

    /**
     * Reads the row from the adapter's data rather than liveRoomList and ignores out-of-range
     * positions. Re-tapping the already selected row does nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List list = adapter.getData();
        if (!CollectionUtils.isValidIndex(list, position)) {
            return;
        }
        LiveSquareItem oldItem = (LiveSquareItem) list.get(position);

        int pos = position;

        LogUtils.log("live_house_drawer", "live drawer click pos = " + pos + ", selectPos = "
                + liveAdapter.selectPos + ", item.liveHouseState = "
                + oldItem.getLiveHouseState());
        // 如果选中与当前选中的item不是同一个，就切换直播间
        if (pos == liveAdapter.selectPos) return;
        // 连麦状态为 2 时，先弹出确认关闭连麦的对话框
        if (fansCallViewControl != null && fansCallViewControl.getFansCallViewModel().getFansCallState().getValue() != null &&
                fansCallViewControl.getFansCallViewModel().getFansCallState().getValue() == 2) {
            // The switch runs only from the dialog's confirm callback; dismissing the dialog keeps
            // the current room and selection.
            LiveViewerFansCallViewControl.showFansCallConfirmCloseDialog(getContext(), () -> {
                confirmClickItem(pos, oldItem);
            });
        } else {
            clickItem(pos, oldItem);
        }
    }

    private void confirmClickItem(int pos, LiveSquareItem oldItem) {
        clickItem(pos, oldItem);
    }

    /**
     * Marks every row whose id matches as not live and rebinds it, which shows its tv_mask
     * overlay. Rows stay in place, and the loop does not stop at the first match, so duplicate ids
     * are all updated.
     */
    public void onLiveRoomClosed(final long roomId) {
        if (liveRoomList == null || liveRoomList.isEmpty()) {
            return;
        }
        int len = liveRoomList.size();
        for (int i = 0; i < len; i++) {
            LiveSquareItem item = liveRoomList.get(i);
            if (item.id == roomId) {
                if (item.user != null) {
                    item.user.liveOn = false;
                }
                if (liveAdapter != null) {
                    liveAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Copies the given list into liveRoomList, so the caller's list is not kept; the list must not
     * be null. The selection is reset to 0 and then moved to the row whose mid matches and whose
     * user is set, scrolling it 55dp below the top. If several rows match, the last one wins. If
     * none matches, row 0 stays selected and the top label is hidden.
     */
    public void setData(List<LiveSquareItem> list, long mid) {
        LogUtils.log(TAG, "live drawer set data , currentMid：" + mid);
        liveAdapter.selectPos = 0;
        liveRoomList.clear();
        liveRoomList.addAll(list);
        liveAdapter.setNewData(liveRoomList);
        int currentPos = 0;
        for (int i = 0; i < liveRoomList.size(); i++) {
            LiveSquareItem item = liveRoomList.get(i);

            if (item.user != null) {
                if (item.mid == mid) {
                    liveAdapter.selectPosition(i);
                    layoutManager.scrollToPositionWithOffset(i, DensityUtils.dpToPx(55.0F));
                    currentPos = i;
                }

            }
        }

        // Uses the selected index as the position; for example, selecting row 7 shows the top
        // label right away.
        changeScrollToTopState(currentPos);

        // Runs after the list is filled, because the guide needs at least two rooms.
        checkAndShowDrawerClickGuide();
    }

    /**
     * selectPos holds the adapter position of the highlighted row and starts at 0.
     */
    public static class LiveAdapter extends BaseQuickAdapter<LiveSquareItem, BaseViewHolder> {

        public int selectPos;

        public LiveAdapter(List<LiveSquareItem> data) {
            super(R.layout.item_drawer_live, data);
        }

        /**
         * Notifies both the old and the new row so the frame leaves one and appears on the other;
         * selecting the current row just rebinds it twice.
         */
        public void selectPosition(int pos) {
            int lastPos = selectPos;
            selectPos = pos;
            notifyItemChanged(lastPos);
            notifyItemChanged(pos);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, LiveSquareItem liveSquareItem) {
            setData(liveSquareItem, baseViewHolder);
        }

        /**
         * A negative heat shows "0", and a missing user gives an empty name. Each corner badge is
         * shown only when it exists and is on. iv_frame marks the row whose bound position equals
         * selectPos, and tv_mask covers rows whose user is missing or not live.
         */
        public void setData(LiveSquareItem item, BaseViewHolder baseViewHolder) {
            int pos = baseViewHolder.getAdapterPosition();
            baseViewHolder.setText(R.id.tv_name, item.user != null ? item.user.name : "");
            baseViewHolder.setText(R.id.tv_heat, item.heat >= 0 ? NumberFormatUtils.formatCount(item.heat) : "0");

            ImageView sdvCover = (ImageView) baseViewHolder.getView(R.id.sdv_cover);
            ImageBinder.loadWithOptions(sdvCover, item.getCoverUrl(), new RequestOptions()
                            .placeholder(R.mipmap.pic_live_default)
                            .error(R.mipmap.pic_live_default)
            );

            if (item.leftCorner != null && item.leftCorner.on) {
                ImageView sdvLeftCorner = (ImageView) baseViewHolder.getView(R.id.sdv_left_corner);
                ImageBinder.load(sdvLeftCorner, item.leftCorner.img_url);
                baseViewHolder.getView(R.id.sdv_left_corner).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.sdv_left_corner).setVisibility(View.GONE);
            }

            if (item.rightCorner != null && item.rightCorner.on) {
                ImageView sdvRightCorner = (ImageView) baseViewHolder.getView(R.id.sdv_right_corner);
                ImageBinder.load(sdvRightCorner, item.rightCorner.img_url);
                baseViewHolder.getView(R.id.sdv_right_corner).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.sdv_right_corner).setVisibility(View.GONE);
            }

            baseViewHolder.setText(R.id.tv_title, item.title);

            baseViewHolder.getView(R.id.iv_frame).setVisibility(selectPos == pos ? View.VISIBLE : View.GONE);
            baseViewHolder.getView(R.id.tv_mask).setVisibility(item.user != null && item.user.liveOn ? View.GONE : View.VISIBLE);
        }
    }
}
