/*
 * Shows the live square as a two-column grid of live-room cards, with full-width banner, game and
 * location rows mixed in, all backed by one LiveSquare model. The constructor runs initViews to
 * build the model, adapter and RecyclerView; bind() must follow to store the lifecycle owner and
 * refresh layout and attach the adapter; onRefresh then installs a fresh grid layout manager. The
 * model calls back through onFeedRefreshed, onRangeChanged and the load-more callbacks, and this
 * view passes each result on to feedLoadListener. While scrolling, checkLoadMore asks for the next
 * page once the row four items from the end comes into view, using isLoadingMore and
 * requestedPositions so a page is not requested twice.
 */
package cn.galbelor.live.feed.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.R;
import cn.galbelor.live.common.LocalLocationManager;
import cn.galbelor.live.common.list.BaseMutableList;
import cn.galbelor.live.databinding.ItemLiveSquareGameBinding;
import cn.galbelor.live.net.data.LiveBannerItemModel;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.net.data.LiveUserModel;
import cn.galbelor.live.tab.adapter.LiveSquareGameAdapter;
import cn.galbelor.live.tab.model.LiveSquareGameModel;
import cn.galbelor.live.ui.activity.ActivityLivePlay;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;

import util.DensityUtils;
import base.common.live.utils.NumberFormatUtils;
import common.live.core.bridge.ApiClient;
import common.live.core.model.LiveSquare;
import lib.sdk.live.event.post.PostImageEvent;
import app.module.live.monitor.tracker.PerfTracker;
import lib.sdk.live.tab.LocationPermissionEvent;
import lib.sdk.live.tab.feed.listener.FeedListener;
import lib.sdk.live.tab.feed.listener.PageListener;
import lib.sdk.live.util.ClickDebounceUtils;
import app.live.core.utils.ImageBinder;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ResourceUtils;
import common.live.core.util.RouterUtils;
import cn.galbelor.live.utils.ViewUtils;
import lib.base.permission.request.PermissionCallback;
import lib.web.route.LinkRequest;

import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;

/**
 * 直播广场列表
 */
public class ViewLiveSquare extends ApiClient.LiveFeedView implements BaseMutableList.RangeListener, FeedListener, PageListener, View.OnClickListener {
    @Override
    public void refreshAdapter() {
        // Returns while adapter is null; otherwise every visible row is rebound, not only a
        // changed range.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Full-size overlay image found in initViews; onFeedRefreshed removes it and adds it again
     * after each refresh, depending on the model's flags.
     */
    public ImageView postImage;

    @Override
    public void onFeedRefreshed() {
        // The listener is optional; when set, it receives the success flag, the item count,
        // whether more pages exist and the model itself.
        if (this.feedLoadListener != null) {
            super.feedLoadListener.onRefreshFinished(true, null, feedModel.size(), feedModel.hasMore(), feedModel);
        }
        // The image is always detached first, because Android refuses to add a view that already
        // has a parent; without this a second refresh would throw.
        removeView(postImage);
        // The overlay stays detached when the model sets hidePostImage, so the list underneath is
        // not covered.
        if (!feedModel.hidePostImage) {
            ImageBinder.load(postImage, feedModel.postImageUrl);

            // The image covers the whole list.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(postImage, layoutParams);
        }
        // The event is posted only when the model asks for it and has event data, so listeners
        // never receive a null payload.
        if (feedModel.showPostEvent && feedModel.postEventData != null) {
            EventBus.getDefault().post(new PostImageEvent(feedModel.postEventData));
        }
    }

    @Override
    public void onRefreshFailed(String msg) {
        if (super.feedLoadListener != null) {
            // A failed refresh reports -1 as the count and no further pages.
            super.feedLoadListener.onRefreshFinished(false, msg, -1, false, feedModel);
        }
    }

    @Override
    public void onLoadMoreFailed(String msg) {
        // Clearing the flag lets checkLoadMore start another load; the position that triggered the
        // failed load stays in requestedPositions until reloadFeed.
        isLoadingMore = false;
        if (super.feedLoadListener != null) super.feedLoadListener.onLoadMoreFinished(false, msg, false);
    }

    @Override
    public void onLoadMoreComplete(boolean more) {
        // Clears the in-flight flag set by loadMore before passing the result on.
        isLoadingMore = false;
        if (super.feedLoadListener != null) super.feedLoadListener.onLoadMoreFinished(true, null, more);
    }

    /**
     * Set by bind(); BannerHolder registers its banner with this owner, so banners created before
     * bind() would get null.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Created in initViews before the adapter and decoration, which both read items from it.
     */
    public LiveSquare feedModel;
    public RecyclerView recyclerView;
    /**
     * Created once in initViews; bind() attaches it to recyclerView.
     */
    public FeedAdapter adapter;
    /**
     * Stays null until bind(), and checkLoadMore does nothing while it is null.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Set by loadMore and cleared by either load-more callback; checkLoadMore will not start a new
     * load while it is true.
     */
    public boolean isLoadingMore = false;

    public ViewLiveSquare(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Call this after construction and before items arrive: the model is bound to the owner with
     * this view as its listener, and only then is the adapter attached.
     */
    public void bind(@NonNull LifecycleOwner lifecycleOwner, SmartRefreshLayout refreshLayout) {
        this.lifecycleOwner = lifecycleOwner;
        this.refreshLayout = refreshLayout;
        feedModel.bind(lifecycleOwner, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRangeChanged(int index, int size) {
        // The model reports appended pages as a range; inserting just that range keeps the rows
        // already on screen.
        adapter.notifyItemRangeInserted(index, size);
    }

    @Override
    public void onRefresh() {
        // A new GridLayoutManager replaces the old one on every refresh, and checkLoadMore reads
        // the field, so it always measures the current manager.
        initLayoutManager();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reloadFeed(boolean currentPos) {
        // Forgetting the requested positions lets the same positions start loads again once the
        // reloaded list reaches them.
        requestedPositions.clear();
        feedModel.refresh(this);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View view) {
        // The tag is the LiveSquareItem stored by FeedItemHolder.bind, so only card rows reach
        // this listener.
        LiveSquareItem item = (LiveSquareItem) view.getTag();
        // Debounce uses the cover image id as its key for every card, so fast taps on different
        // cards count as one.
        if (!ClickDebounceUtils.isValidClick(R.id.image_live_room_cover)) {
            return;
        }
        LogUtils.info("live_house", String.format("ActivityLivePlay.open in ViewLiveSquare, mid : %s,item.id : %s ,liveHouseState : %s ,name : %s", item.mid, item.id, item.getLiveHouseState(), item.user != null ? item.user.name : ""));
        PerfTracker.record(0);
        // The whole feed model goes to the player screen together with the tapped item's ids.
        ActivityLivePlay.open(view.getContext(), item.mid, item.id, feedModel, "click_squarelist", "", -1);
    }

    @Override
    public void setFeedModel(LiveSquare newFeed) {
        // A null feed is ignored; otherwise the current model is updated in place rather than
        // replaced, so the adapter and bindings still point at it.
        if (newFeed == null) return;
        feedModel.update(newFeed);
    }

    /**
     * Positions that have already started a load since the last reloadFeed; a position can trigger
     * a load only once.
     */
    public final HashSet<Integer> requestedPositions = new HashSet<>();

    public void loadMore() {
        // The flag is set before the request so a scroll event during the call cannot start a
        // second load.
        isLoadingMore = true;
        feedModel.loadMore(this);
    }

    public final void checkLoadMore() {
        // Before bind() and the first onRefresh there is nothing to measure, so scrolling does
        // nothing.
        if (refreshLayout == null || layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (ApiClient.getInstance().isDebug()) {
            LogUtils.info("ViewLiveSquare", String.format("lastVisibleItemPosition : %s,state : %s, count : %s, isLoadingMore : %s, contains : %s", lastVisibleItemPosition, refreshLayout.getState(), layoutManager.getItemCount(), isLoadingMore, requestedPositions.contains(lastVisibleItemPosition)));
        }
        // The test matches the trigger position or the cell beside it in the same row, so only that
        // row starts a load. A load is also
        // skipped while the refresh layout is in any state other than None, while a load is in
        // flight, and for a position already requested since the last reload.
        if ((lastVisibleItemPosition == getLoadMoreStartPosition() || lastVisibleItemPosition == getLoadMoreStartPosition() + 1)
                && lastVisibleItemPosition >= 0
                && refreshLayout.getState() == RefreshState.None
                && !isLoadingMore && !requestedPositions.contains(lastVisibleItemPosition)) {
            // The position is recorded before loading, so after this page arrives, scrolling past
            // the same position does not load again.
            requestedPositions.add(lastVisibleItemPosition);
            loadMore();
        }
    }

    //倒数第4个item（按两列对齐）可见时开始加载更多
    private int getLoadMoreStartPosition() {
        // Rounds the fourth-from-last index down to an even index, the left cell of a row.
        // Example: 20 items gives 16, so positions 16 or 17 start a load; 21 items gives 17,
        // rounded down to 16. With 3 items it gives -2, which no visible position matches, so
        // short lists never load more.
        if ((layoutManager.getItemCount() - 4) % 2 == 0) {
            return layoutManager.getItemCount() - 4;
        } else {
            return layoutManager.getItemCount() - 4 - 1;
        }
    }

    public GridLayoutManager layoutManager;

    public final void initLayoutManager() {
        // Two spans; every row type except normal cards takes both spans through the lookup below.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the model's items take a full row.
                if (position >= feedModel.size()) return 2;
                LiveSquareItem feedItem = feedModel.getItems().get(position);
                // Tag types 1, 2 and 3 (banner, game, location rows in the adapter) fill the row;
                // cards and any other tag type take one column.
                switch (feedItem.tagType) {
                    case 2:
                    case 1:
                    case 3:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setFilterType(int filterType) {
        // The base class gets the filter as well as the model, before the next request.
        super.setFilterType(filterType);
        LogUtils.info("LiveFeed", "setFilterType:" + filterType);
        feedModel.setFilterType(filterType);
    }

    @Override
    public void setPageType(int pageType) {
        LogUtils.info("LiveFeed", "setPageType:" + pageType);
        feedModel.setPageType(pageType);
    }

    public final void initViews(Context context) {
        // The model must exist before inflation and the adapter, since both the decoration and the
        // adapter read from it.
        feedModel = new LiveSquare();
        LayoutInflater.from(context).inflate(R.layout.view_live_square, this, true);
        recyclerView = findViewById(R.id.rv_live);
        // Horizontal, top and bottom spacing in pixels; SpacingDecoration splits the horizontal
        // value between neighbouring columns.
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(6f), DensityUtils.dp2px(3f), DensityUtils.dp2px(3f)));
        adapter = new FeedAdapter();
        // With no item animator, inserted or changed rows appear at once, without animation.
        recyclerView.setItemAnimator(null);
        postImage = findViewById(R.id.sdv_post);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step runs the load-more check; its own guards keep it from loading
                // more than once per position.
                checkLoadMore();
            }
        });
    }

    /**
     * Reads its count and items directly from feedModel, so the model must be updated before the
     * adapter is told of a change.
     */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return feedModel.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Tag types 1 to 3 map to their own view types and any other value becomes 0, the
            // normal card.
            LiveSquareItem feedItem = feedModel.getItem(position);
            switch (feedItem.tagType) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LiveSquareItem feedItem = feedModel.getItem(position);
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    ((FeedItemHolder) holder).bind(feedModel.getItem(position));
                    break;
                case 1:
                    ((BannerHolder) holder).bindBanner();
                    break;
                case 2:
                    ((GameHolder) holder).bind(feedItem.gameModel);
                    break;
                case 3:
                    ((LocationHolder) holder).bindText();
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType only returns 0 to 3, so each case below assigns a holder.
            RecyclerView.ViewHolder viewHolder = null;
            View rootView;
            switch (viewType) {
                case 0:
                    rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_square_item, parent, false);
                    // Only cards get the click listener; onClick reads the item from the view tag
                    // set during binding.
                    rootView.setOnClickListener(ViewLiveSquare.this);
                    // Cards fill their column width and wrap their content height.
                    rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    viewHolder = new FeedItemHolder(rootView);
                    break;
                case 1:
                    // With a null root the layout's own root layout params are dropped, so the
                    // RecyclerView supplies default ones.
                    rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_banner, null);
                    viewHolder = new BannerHolder(rootView);
                    break;
                case 2:
                    ItemLiveSquareGameBinding gameBinding = ItemLiveSquareGameBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
                    viewHolder = new GameHolder(gameBinding);
                    break;
                case 3:
                    rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_location, null);
                    // The location prompt gets a fixed 36dp height across the full width.
                    rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(36f)));
                    viewHolder = new LocationHolder(rootView);
                    break;
            }
            return viewHolder;
        }
    }

    /**
     * Holds a horizontal list of games plus a coin button; both open links through ApiClient.
     */
    public static class GameHolder extends RecyclerView.ViewHolder {
        public final LiveSquareGameAdapter gameAdapter;
        public final ItemLiveSquareGameBinding binding;
        public LiveSquareGameModel gameModel;

        public GameHolder(ItemLiveSquareGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            gameAdapter = new LiveSquareGameAdapter();
            // Tapping a child of a game entry opens that game's link; when the item is missing an
            // empty link is still passed to openLink.
            gameAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                LiveSquareGameModel.GameModel model = (LiveSquareGameModel.GameModel) adapter.getItem(position);
                LinkRequest injector = LinkRequest.create("", model != null ? model.getLink() : "");
                ApiClient.getInstance().openLink(itemView.getContext(), injector);
            });
            binding.liveGameRecyclerview.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.liveGameRecyclerview.setAdapter(gameAdapter);
            // The coin button ignores taps until bind() has stored a model.
            ViewUtils.setClickListener(binding.liveGameToGetCoin, view -> {
                if (gameModel != null) {
                    LinkRequest injector = LinkRequest.create("", gameModel.getUrl());
                    ApiClient.getInstance().openLink(itemView.getContext(), injector);
                }
            });
        }

        public void bind(LiveSquareGameModel gameModel) {
            // With a null model the holder keeps whatever it showed before.
            if (gameModel == null) return;
            this.gameModel = gameModel;
            // The red dot shows only for a positive badge count; zero or negative hides it.
            if (gameModel.getBadgeNum() > 0) {
                binding.liveGameRedDot.setVisibility(View.VISIBLE);
            } else {
                binding.liveGameRedDot.setVisibility(View.GONE);
            }
            // The inner adapter gets the whole game list again on every bind.
            gameAdapter.setNewData(gameModel.getGames());
            binding.liveTitle.setText(gameModel.getTitle());
            binding.liveSubtitle.setText(gameModel.getSubtitle());
        }
    }

    /**
     * Caches the card's views and sizes text and margins once, when created, from the list's
     * current layout manager.
     */
    public class FeedItemHolder extends RecyclerView.ViewHolder {

        public final ImageView coverImage;
        public final TextView heatLabel;
        public final TextView titleLabel;
        public final ImageView leftCorner;
        public final ImageView rightCorner;
        public final ImageView gameIcon;
        public final TextView extraInfo;
        public final TextView roomLabel;
        public final Group heatGroup;

        public FeedItemHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image_live_room_cover);
            heatLabel = itemView.findViewById(R.id.label_live_heat);
            heatGroup = itemView.findViewById(R.id.group_live_heat);
            titleLabel = itemView.findViewById(R.id.label_title);
            extraInfo = itemView.findViewById(R.id.extra_room_info);
            roomLabel = itemView.findViewById(R.id.room_label_text);
            leftCorner = itemView.findViewById(R.id.sdv_left_corner);
            rightCorner = itemView.findViewById(R.id.sdv_right_corner);
            gameIcon = itemView.findViewById(R.id.sdv_game_icon);
            // Read from the RecyclerView when the holder is built, so a later layout manager
            // change does not affect existing holders.
            RecyclerView.LayoutManager layoutManager = ViewLiveSquare.this.recyclerView.getLayoutManager();
            ConstraintLayout.LayoutParams titleLP = (ConstraintLayout.LayoutParams) titleLabel.getLayoutParams();
            ConstraintLayout.LayoutParams heatLP = (ConstraintLayout.LayoutParams) heatLabel.getLayoutParams();
            ConstraintLayout.LayoutParams roomLP = (ConstraintLayout.LayoutParams) roomLabel.getLayoutParams();
            // The grid test comes first because GridLayoutManager is also a LinearLayoutManager;
            // checked the other way round, grid cards would get the larger sizes.
            if (layoutManager instanceof GridLayoutManager) {
                titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                heatLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                int margin = DensityUtils.dp2px(8f);
                titleLP.bottomMargin = margin;
                titleLP.leftMargin = margin;
                heatLP.bottomMargin = margin;
                heatLP.rightMargin = margin;
                roomLP.topMargin = margin;
                roomLP.leftMargin = margin;
                roomLP.height = DensityUtils.dp2px(20f);
                roomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else if (layoutManager instanceof LinearLayoutManager) {
                titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                heatLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int margin = DensityUtils.dp2px(12f);
                titleLP.bottomMargin = margin;
                titleLP.leftMargin = margin;
                heatLP.bottomMargin = margin;
                heatLP.rightMargin = margin;
                roomLP.topMargin = margin;
                roomLP.leftMargin = margin;
                roomLP.height = DensityUtils.dp2px(24f);
                roomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }

        public void bind(LiveSquareItem item) {
            // A negative heat shows as "0" here, and below it also hides the heat group for normal
            // cards.
            heatLabel.setText(item.heat >= 0 ? NumberFormatUtils.format(item.heat) : "0");
            ImageBinder.loadWithOptions(coverImage, item.getCoverUrl(), new RequestOptions().placeholder(R.mipmap.pic_live_default).error(R.mipmap.pic_live_default));
            // Corner badges show only when present and switched on; holders are reused, so each
            // branch sets visibility both ways.
            if (item.leftCorner != null && item.leftCorner.on) {
                ImageBinder.load(leftCorner, item.leftCorner.img_url);
                leftCorner.setVisibility(View.VISIBLE);
            } else {
                leftCorner.setVisibility(View.GONE);
            }
            // The game icon shows only when the item carries game info.
            if (item.gameInfo != null) {
                ImageBinder.load(gameIcon, Uri.parse(item.gameInfo.getIcon()));
                gameIcon.setVisibility(View.VISIBLE);
            } else {
                gameIcon.setVisibility(View.GONE);
            }
            if (item.rightCorner != null && item.rightCorner.on) {
                ImageBinder.load(rightCorner, Uri.parse(item.rightCorner.img_url));
                rightCorner.setVisibility(View.VISIBLE);
            } else {
                rightCorner.setVisibility(View.GONE);
            }
            // onClick reads this tag, so it must be set on every bind or a reused card would open
            // the wrong room.
            itemView.setTag(item);
            // The extra info line is hidden on every card.
            extraInfo.setVisibility(View.GONE);
            roomLabel.setText(item.title);
            // For subtype 1 the title shows the location text and heat is hidden; for other
            // subtypes it shows the user's name, or empty text without a user.
            if (item.subType == 1) {
                titleLabel.setText(item.locationInfo);
                heatGroup.setVisibility(View.GONE);
            } else {
                if (item.user != null) {
                    titleLabel.setText(item.user.name);
                } else {
                    titleLabel.setText("");
                }
                // Heat shows only when it is zero or more.
                heatGroup.setVisibility(item.heat >= 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Carousel row; its banner pauses and resumes with the owner stored by bind().
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        public final Banner banner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.live_banner);
            banner.setUserInputEnabled(true);
            // lifecycleOwner is read here, so bind() must run before the first banner row is
            // created.
            banner.addBannerLifecycleObserver(lifecycleOwner);
        }

        public void bindBanner() {
            // When the model has no banner list the carousel keeps its previous adapter and
            // settings.
            if (feedModel != null && feedModel.bannerInfo != null && feedModel.bannerInfo.banner_list != null) {
                ImageAdapter adapter = new ImageAdapter(feedModel.bannerInfo.banner_list);
                // A new adapter and indicator are built on every bind, then styled and given the
                // click handler.
                banner.setAdapter(adapter).setIndicator(new CircleIndicator(getContext())).setIndicatorNormalColor(Color.parseColor("#80FFFFFF")).setIndicatorSelectedColor(Color.parseColor("#FFFFFF")).setOnBannerListener((data, position) -> {
                    onBannerClick(data, position);
                });
                banner.setBannerRound(DensityUtils.dp2px(6f));
            }
        }

        private void onBannerClick(Object data, int position) {
            // The banner's data items are LiveBannerItemModel, the type ImageAdapter is built
            // with.
            LiveBannerItemModel bannerItemModel = (LiveBannerItemModel) data;
            openBanner(bannerItemModel);
        }
    }

    /**
     * Carousel adapter for banner items; each page uses BannerItemHolder.
     */
    public static class ImageAdapter extends BannerAdapter<LiveBannerItemModel, RecyclerView.ViewHolder> {
        public ImageAdapter(List<LiveBannerItemModel> list) {
            super(list);
        }

        /**
         * Replaces the current items with the given list in place, then redraws every page.
         */
        public void setData(List<LiveBannerItemModel> list) {
            this.mDatas.clear();
            this.mDatas.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, LiveBannerItemModel data, int position, int size) {
            ((BannerItemHolder) holder).bind(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Pages fill the carousel in both directions.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_board_banner, null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerItemHolder(rootView);
        }

    }

    /**
     * One carousel page: an image, plus a ranking overlay with up to three avatars.
     */
    public static class BannerItemHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView goText;
        public final TextView topText;
        public final ImageView top1Image;
        public final ImageView top2Image;
        public final ImageView top3Image;
        public final ImageView crownImage;

        public BannerItemHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.sdv_icon);
            goText = itemView.findViewById(R.id.tv_go);
            topText = itemView.findViewById(R.id.tv_top);
            top1Image = itemView.findViewById(R.id.sdv_top1);
            top2Image = itemView.findViewById(R.id.sdv_top2);
            top3Image = itemView.findViewById(R.id.sdv_top3);
            crownImage = itemView.findViewById(R.id.iv_crown);
        }

        /**
         * A null model leaves the page unchanged.
         */
        public void bind(LiveBannerItemModel model) {
            if (model == null) {
                return;
            }
            ImageBinder.loadWithOptions(iconImage, model.image, RequestOptions.placeholderOf(R.drawable.live_img_place_holder));
            // Type 2 banners show the ranking overlay; all other types hide every overlay view.
            if (model.banner_type == 2) {
                goText.setVisibility(View.VISIBLE);
                topText.setVisibility(View.VISIBLE);
                top1Image.setVisibility(View.VISIBLE);
                top2Image.setVisibility(View.VISIBLE);
                top3Image.setVisibility(View.VISIBLE);
                crownImage.setVisibility(View.VISIBLE);

                List<LiveUserModel> topList = model.top_list;
                // With a null or empty top list the overlay stays visible but no name or avatars
                // are set.
                if (topList == null || topList.isEmpty()) {
                    return;
                }
                // The top line shows the first ranked user's name in the format string.
                topText.setText(String.format(ResourceUtils.getString(R.string.live_board_banner_top_name), topList.get(0).name));

                // Avatars fill from the right: one user uses the third slot only, two users use
                // the second and third, three or more fill all slots with the first three.
                switch (topList.size()) {
                    case 1:
                        top1Image.setVisibility(View.GONE);
                        top2Image.setVisibility(View.GONE);
                        top3Image.setVisibility(View.VISIBLE);
                        ImageBinder.loadWithOptions(top3Image, topList.get(0).getAvatarUrl(), RequestOptions.placeholderOf(R.mipmap.default_image_avatar));
                        break;
                    case 2:
                        top1Image.setVisibility(View.GONE);
                        top2Image.setVisibility(View.VISIBLE);
                        top3Image.setVisibility(View.VISIBLE);
                        ImageBinder.loadWithOptions(top2Image, topList.get(0).getAvatarUrl(), RequestOptions.placeholderOf(R.mipmap.default_image_avatar));
                        ImageBinder.loadWithOptions(top3Image, topList.get(1).getAvatarUrl(), RequestOptions.placeholderOf(R.mipmap.default_image_avatar));
                        break;
                    default:
                        top1Image.setVisibility(View.VISIBLE);
                        top2Image.setVisibility(View.VISIBLE);
                        top3Image.setVisibility(View.VISIBLE);
                        ImageBinder.loadWithOptions(top1Image, topList.get(0).getAvatarUrl(), RequestOptions.placeholderOf(R.mipmap.default_image_avatar));
                        ImageBinder.loadWithOptions(top2Image, topList.get(1).getAvatarUrl(), RequestOptions.placeholderOf(R.mipmap.default_image_avatar));
                        ImageBinder.loadWithOptions(top3Image, topList.get(2).getAvatarUrl(), RequestOptions.placeholderOf(R.mipmap.default_image_avatar));
                        break;
                }
            } else {
                goText.setVisibility(View.GONE);
                topText.setVisibility(View.GONE);
                top1Image.setVisibility(View.GONE);
                top2Image.setVisibility(View.GONE);
                top3Image.setVisibility(View.GONE);
                crownImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prompt row asking the user to allow location; its button either requests the permission or
     * requests a location.
     */
    public static class LocationHolder extends RecyclerView.ViewHolder {
        public TextView openButton;
        public TextView descriptionText;

        public LocationHolder(View itemView) {
            super(itemView);
            openButton = itemView.findViewById(R.id.tv_location_open);
            descriptionText = itemView.findViewById(R.id.tv_location_description);
            // A layout without the open button only logs an error, and the row has no click
            // handling.
            if (openButton == null) {
                LogUtils.error("live_location_tag", "click failed, please check tv_open is the id in xml?");
            } else {
                openButton.setOnClickListener(v -> onOpenClicked(v));
            }
        }

        private void onOpenClicked(View view) {
            // Only logged here; the branch below depends on the permission alone.
            boolean isGPSOpen = LocalLocationManager.getInstance().isGpsEnabled();
            boolean permissionAvailable = LocalLocationManager.getInstance().hasLocationPermission();
            LogUtils.info("live_location_tag", "LocationTipViewHolder click isGPSOpen = " + isGPSOpen + ", permissionAvailable = " + permissionAvailable);
            // Without permission, the permission is requested first; when granted, a location
            // request is made and a LocationPermissionEvent is posted; a denial does nothing.
            if (!permissionAvailable) {
                LocalLocationManager.getInstance().requestPermission(new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        // Failures from the location request or the post are caught and printed,
                        // so they do not leave the callback.
                        try {
                            LocalLocationManager.getInstance().requestLocation();
                            EventBus.getDefault().post(new LocationPermissionEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void permissionDenied() {

                    }
                });
            } else {
                // With permission the location is requested directly; both callbacks only log the
                // outcome.
                LocalLocationManager.getInstance().requestLocationWithCallback(new LocalLocationManager.LocationCallback() {
                    @Override
                    public void onLocated(@Nullable LocalLocationManager.LocationInfo.AddressInfo addressInfo, boolean isGPSOpen) {
                        LogUtils.info("live_location_tag", "getLocation onReceiveLocation: " + addressInfo + ", isGPSOpen = " + isGPSOpen);
                    }

                    @Override
                    public void onError() {
                        LogUtils.info("live_location_tag", "getLocation onError: ");
                    }
                });
            }
        }

        /**
         * Both texts come from resources on every bind.
         */
        public void bindText() {
            descriptionText.setText(ResourceUtils.getString(R.string.live_location_reminder));
            openButton.setText(ResourceUtils.getString(R.string.notify_open));
        }
    }

    /**
     * Spaces cards so the two columns have equal outer and middle gaps; full-width rows use their
     * own rules.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int horizontalSpace;
        public final int topSpace;
        public final int bottomSpace;

        public SpacingDecoration(int horizontalSpace, int topSpace, int bottomSpace) {
            this.horizontalSpace = horizontalSpace;
            this.topSpace = topSpace;
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Grid and linear managers get different spacing; with any other manager the offsets
            // are left unchanged.
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                // The adapter position is used to look up the model item, so it must line up with
                // feedModel's indices.
                int position = parent.getChildAdapterPosition(view);
                LiveSquareItem item = feedModel.getItem(position);
                // Game and location rows reach both edges with no side offset.
                if (isFullSpanType(position)) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    // Banners span the full width but keep the outer gap on both sides.
                    if (isBannerType(position)) {
                        outRect.left = horizontalSpace;
                        outRect.right = horizontalSpace;
                    } else {
                        // Columns are counted among cards only, since full-width rows would shift
                        // the count. Example: a horizontal space of 6 gives 6 left and 3 right in
                        // the left column, and 3 left and 6 right in the right column, so both
                        // outer gaps and the middle gap are 6. An odd value loses a pixel to
                        // integer division.
                        int trueIndex = getAdjustedPosition(position);
                        if (trueIndex % spanCount == 0) {
                            outRect.left = horizontalSpace;
                            outRect.right = horizontalSpace / 2;
                        } else {
                            outRect.left = horizontalSpace / 2;
                            outRect.right = horizontalSpace;
                        }
                    }
                }
                // Every grid row gets the same top and bottom offset, so the gap between rows is
                // their sum.
                outRect.top = topSpace;
                outRect.bottom = bottomSpace;
            } else if (layoutManager instanceof LinearLayoutManager) {
                // In a single-column layout every row gets the full gap on both sides.
                outRect.left = horizontalSpace;
                outRect.right = horizontalSpace;
                outRect.top = topSpace;
                outRect.bottom = bottomSpace;
            }
        }
    }

    public final boolean isFullSpanType(int position) {
        // Tag types 3 and 2 fill the row edge to edge; type 1 banners also fill it but are spaced
        // separately by isBannerType.
        int type = feedModel.getItem(position).tagType;
        return type == 3 || type == 2;
    }

    public final boolean isBannerType(int position) {
        return feedModel.getItem(position).tagType == 1;
    }

    //去掉非普通item后，item所在的position
    public final int getAdjustedPosition(int position) {
        // Counts back one for each earlier item with a non-zero tag type, giving the index among
        // cards. Example: a banner, a game row, then two cards; the card at position 3 becomes 1,
        // the right column. It loops over every earlier item on each call.
        int pos = position;
        for (int i = 0; i < position; i++) {
            LiveSquareItem item = feedModel.getItem(i);
            if (item != null && item.tagType != 0) {
                pos--;
            }
        }
        return pos;
    }

    public final void openBanner(LiveBannerItemModel model) {
        // Null models and empty URLs do nothing.
        if (model == null) {
            return;
        }
        String url = model.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // URLs starting with "selsavik" go through RouterUtils; all others go through openLink.
        if (url.startsWith("selsavik")) {
            String link = url;
            RouterUtils.open(getContext(), link, "");
        } else {
            LinkRequest injector = LinkRequest.create("", url);
            ApiClient.getInstance().openLink(getContext(), injector);
        }
    }
}
