/*
 * Binds the live-activity game card for items of type 12. ButterKnife injects the list, coin
 * button, red dot and title views. setData attaches a horizontal list backed by one
 * LiveGameAdapter, shows the red dot while daily tasks remain, feeds the adapter the task list,
 * and sets the card's title and subtitle. A tap on the coin button posts a LiveGameClickEvent on
 * the default EventBus.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sg.selsavik.R;
import app.messages.LiveGameClickEvent;
import app.network.api.DailyTaskInfo;
import app.web.params.WebRequest;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.holder.LiveGame.LiveGameAdapter;
import org.greenrobot.eventbus.EventBus;

public class DiscoveryLiveActivityGameHolder extends BaseDiscoveryHolder {
    @LayoutRes
    public static int LAYOUT = R.layout.item_discovery_live_activity_game;
    @BindView(R.id.live_game_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.live_game_to_get_coin)
    FrameLayout getCoin;
    @BindView(R.id.live_game_red_dot)
    AppCompatImageView redDot;
    @BindView(R.id.live_title)
    AppCompatTextView liveTitle;
    @BindView(R.id.live_subtitle)
    AppCompatTextView liveSubtitle;

    /**
     * Created once in the constructor and reattached on every bind, so its data is replaced but
     * the adapter object is not.
     */
    LiveGameAdapter adapter;
    /**
     * Card info from the latest bind; the coin-button listener reads its url when tapped, not when
     * set.
     */
    DailyTaskInfo liveActivityConfigJson;

    public DiscoveryLiveActivityGameHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new LiveGameAdapter();
    }


    @Override
    public void setData(DiscoveryItem item) {
        // Missing card info returns before the type check, leaving the card as it was last bound.
        if (item.cardInfo == null)
            return;
        if (item.type == 12) {
            // A new horizontal layout manager is created and the adapter is reattached on every
            // bind of this type.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            liveActivityConfigJson = item.cardInfo;

            // Any positive dailyTaskNum shows the red dot; zero or less hides it.
            if (liveActivityConfigJson.dailyTaskNum > 0) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }

            if (null == adapter) {
                adapter = new LiveGameAdapter();
            }

            adapter.setGameWebConfDataList(liveActivityConfigJson.taskList);
            getCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebRequest.createRequest("", String.valueOf(liveActivityConfigJson.url));
                    EventBus.getDefault().post(new LiveGameClickEvent());
                }
            });

            liveTitle.setText(item.cardInfo.title);
            liveSubtitle.setText(item.cardInfo.subtitle);
        }
    }
}
