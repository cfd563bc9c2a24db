/*
 * Backs the ranking list: one header row for the previous round's leaders, then one row per
 * current member, or a single empty-state row when there are none. Each row is a RankingItem whose
 * type picks the layout, and that layout id itself serves as the view type, so getItemViewType and
 * onCreateViewHolder must agree on the same three layouts. Follow-status changes are written into
 * the stored beans and pushed as payloads, letting holders update only the follow state.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

import app.collections.CollectionUtils;

import app.post.model.PostTopsBean;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.holder.BaseRankingViewHolder;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.holder.RankingEmptyHolder;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.holder.RankingHeaderHolder;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.holder.RankingMemberHolder;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<BaseRankingViewHolder> {

    private List<RankingItem> mList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to the header layout and 2 to the member layout. Any other value, such as 3,
        // maps to the empty layout.
        int type = mList.get(position).type;
        if (type == 1) {
            return R.layout.item_ranking_header;
        } else if (type == 2) {
            return R.layout.item_ranking_member;
        }
        return R.layout.item_ranking_empty;
    }

    /**
     * 刷新item关注状态
     */
    public void refreshFollowStatus(long id, int followStatus) {
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            RankingItem item = mList.get(i);
            if (item.type == 1) {
                if (!CollectionUtils.isEmpty(item.members)) {
                    // Only the first three past leaders are checked. For example, a header holding
                    // five members compares indices 0 to 2, and the other two are never updated
                    // here.
                    for (int j = 0; j < 3 && j < item.members.size(); j++) {
                        MemberInfoBean member = item.members.get(j);
                        if (member.id == id) {
                            member.followStatus = followStatus;
                            notifyItemChanged(i, member);
                        }
                    }
                }
            } else if (item.member != null) {
                if (item.member.id == id) {
                    item.member.followStatus = followStatus;
                    notifyItemChanged(i, item.member);
                }
            }
        }
    }

    /**
     * Rebuilds the rows so the header is always at index 0 and the list never has fewer than two
     * rows: five members in tops.tops give six rows, and none give a header plus one empty row.
     * rankType and timeDown are stored on the header item for its holder.
     */
    public void setData(@NonNull PostTopsBean tops, int rankType) {
        mList.clear();
        mList.add(new RankingItem(tops.pastTops, rankType, tops.timeDown));
        if (!CollectionUtils.isEmpty(tops.tops)) {
            for (MemberInfoBean item : tops.tops) {
                mList.add(new RankingItem(item));
            }
        } else {
            mList.add(new RankingItem());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id produced by getItemViewType, so it is inflated directly and only
        // has to be matched to the right holder class.
        if (R.layout.item_ranking_header == viewType) {
            return new RankingHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else if (R.layout.item_ranking_member == viewType) {
            return new RankingMemberHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        } else {
            return new RankingEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRankingViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public void onBindViewHolder(BaseRankingViewHolder holder, int position, List<Object> payloads) {
        // Without payloads the row is fully rebound. Otherwise only a MemberInfoBean first payload
        // is handled, which refreshes that member's follow state.
        if (CollectionUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0) instanceof MemberInfoBean) {
                holder.refreshFollowStatus((MemberInfoBean) payloads.get(0));
            }
        }
    }
}
