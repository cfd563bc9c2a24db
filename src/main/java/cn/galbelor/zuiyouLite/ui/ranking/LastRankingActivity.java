/*
 * Shows a list of members, passed in through the launching intent, in a vertical RecyclerView, and
 * keeps their follow state current from MemberFollowStatusEvent events. open() packs the list as a
 * parcelable extra under BUNDLE_RANKING_LIST, and onCreate reads it back under the same key. If
 * there is no intent or the list is null or empty, the recycler gets no layout manager or adapter
 * and stays blank.
 */
package cn.galbelor.zuiyouLite.ui.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.LastRoundRankingAdapter;

import app.collections.CollectionUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import app.messages.MemberFollowStatusEvent;

import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

public class LastRankingActivity extends BaseActivity {
    public static final String BUNDLE_RANKING_LIST = "bundle_ranking_list";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Created with the activity rather than in onCreate, so refreshFollowStatus has an adapter to
     * call even when onCreate returned early and no data was set.
     */
    private LastRoundRankingAdapter mAdapter = new LastRoundRankingAdapter();

    /**
     * The list goes into the intent as parcelable extras, so MemberInfoBean must stay Parcelable
     * for this launch to work.
     */
    public static void open(Context context, ArrayList<MemberInfoBean> arrayList) {
        Intent intent = new Intent(context, LastRankingActivity.class);
        intent.putParcelableArrayListExtra(BUNDLE_RANKING_LIST, arrayList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_last_ranking_list);
        if (getIntent() == null) {
            return;
        }
        ArrayList<MemberInfoBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra(BUNDLE_RANKING_LIST);
        // A null or empty list returns here, so the layout manager and adapter are only attached
        // when there is at least one member to show.
        if (CollectionUtils.isEmpty(parcelableArrayListExtra)) {
            return;
        }
        this.mRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.mRecycler.setAdapter(this.mAdapter);
        this.mAdapter.setData(parcelableArrayListExtra);
    }

    /**
     * Delivered on the main thread because the adapter touches views; the member id and follow
     * status are handed straight to the adapter, which decides which row they affect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowStatus(MemberFollowStatusEvent event) {
        this.mAdapter.refreshFollowStatus(event.memberId, event.followStatus);
    }
}
