/*
 * Shows a fixed empty-state tip in a ranking list when there is nothing to rank; the bound item's
 * contents are never read.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;

import android.view.View;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.ranking.fragment.RankingItem;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import app.resource.StringResources;

import sg.selsavik.R;

public class RankingEmptyHolder extends BaseRankingViewHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_ranking_empty;

    @BindView(R.id.empty)
    CustomEmptyView mEmpty;

    public RankingEmptyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RankingItem rankingItem) {
        // The tip text comes from a string resource, so every bind shows the same message whatever
        // item is passed in.
        mEmpty.setDesc(StringResources.getString2(R.string.ranking_empty_tip));
        mEmpty.show();
    }

    @Override
    public void refreshFollowStatus(MemberInfoBean memberInfo) {

    }
}
