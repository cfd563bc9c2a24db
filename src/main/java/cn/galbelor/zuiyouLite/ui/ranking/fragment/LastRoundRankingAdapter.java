/*
 * Backs a RecyclerView list of member rows for a previous ranking round, with one
 * LastRankingMemberHolder per member. setData wraps each MemberInfoBean in a type 2 RankingItem
 * and redraws everything. refreshFollowStatus edits matching rows in place and notifies them with
 * the member as a payload, which the three-argument onBindViewHolder routes to the holder's
 * lighter refreshFollowStatus instead of a full rebind.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

import app.collections.CollectionUtils;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.holder.LastRankingMemberHolder;

import java.util.ArrayList;
import java.util.List;

public class LastRoundRankingAdapter extends RecyclerView.Adapter<LastRankingMemberHolder> {
    private List<RankingItem> mList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Scans every row without stopping at the first match, so each row holding this member id has
     * its followStatus overwritten on its bean and is redrawn with that bean as the payload.
     */
    public void refreshFollowStatus(long id, int followStatus) {
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            RankingItem item = mList.get(i);
            if (item.type == 2) {
                if (item.member.id == id) {
                    item.member.followStatus = followStatus;
                    notifyItemChanged(i, item.member);
                }
            }
        }
    }

    /**
     * Replaces every row. An empty list leaves the adapter showing nothing, because no placeholder
     * row is added here.
     */
    public void setData(List<MemberInfoBean> list) {
        mList.clear();
        for (MemberInfoBean item : list) {
            mList.add(new RankingItem(item));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LastRankingMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LastRankingMemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LastRankingMemberHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public void onBindViewHolder(LastRankingMemberHolder holder, int position, List<Object> payloads) {
        // No payload means a full rebind. A first payload that isn't a MemberInfoBean leaves the
        // view untouched.
        if (CollectionUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0) instanceof MemberInfoBean) {
                holder.refreshFollowStatus((MemberInfoBean) payloads.get(0));
            }
        }
    }
}
