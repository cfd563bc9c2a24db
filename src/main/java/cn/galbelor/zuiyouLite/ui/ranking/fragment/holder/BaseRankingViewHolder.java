/*
 * Defines the two operations every ranking list row supports: filling itself from a RankingItem,
 * and updating one member's follow state without a full rebind.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.RankingItem;

public abstract class BaseRankingViewHolder extends RecyclerView.ViewHolder {

    public BaseRankingViewHolder(View itemView) {
        super(itemView);
    }
    public abstract void setData(RankingItem rankingItem);
    public abstract void refreshFollowStatus(MemberInfoBean memberInfo);
}
