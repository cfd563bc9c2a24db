/*
 * RecyclerView adapter for a ranked list of top gifters, with one row per TopGifter showing
 * avatar, nickname, coin total and rank. onBindViewHolder picks a medal icon for the first three
 * positions, and the view holder shows a numeric rank from fourth place on. Tapping a row opens
 * that member's profile. appendData adds rows for paging and resetData replaces them all on a
 * refresh; each change is reported as a ranged insert or removal instead of a full reload.
 */
package cn.galbelor.zuiyouLite.ui.me.top;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.live.net.data.TopGifter;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

public class TopGifterAdapter extends RecyclerView.Adapter<TopGifterAdapter.TopGifterViewHolder> {
    /**
     * Rows are kept in display order, and each list index plus one is the rank shown.
     */
    private List<TopGifter> mList = new ArrayList<>();


    /**
     * Reports only the new range: with 20 rows and 10 added, items 20 to 29 are reported as
     * inserted. A null dataList throws from addAll.
     */
    public void appendData(List<TopGifter> dataList) {
        int preCount = mList.size();
        mList.addAll(dataList);
        notifyItemRangeInserted(preCount, mList.size() - preCount);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }



    /**
     * This clears the list, reporting the removed rows, and appends through appendData(), so the
     * inserted range always starts at 0.
     */
    public void resetData(List<TopGifter> dataList) {
        int count = mList.size();
        mList.clear();
        // The removal is reported before the append, so the RecyclerView sees the old count drop
        // to zero first.
        notifyItemRangeRemoved(0, count);
        appendData(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull TopGifterViewHolder holder, int position) {

        // Medal icons cover ranks 1 to 3, and every other position hides the icon; this matters
        // because a recycled holder may still show a medal from an earlier row.
        switch (position) {
            case 0:
                holder.getRankIcon(holder).setImageResource(R.drawable.ic_discovery_leaderboard_no1);
                holder.getRankIcon(holder).setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.getRankIcon(holder).setImageResource(R.drawable.ic_discovery_leaderboard_no2);
                holder.getRankIcon(holder).setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.getRankIcon(holder).setImageResource(R.drawable.ic_discovery_leaderboard_no3);
                holder.getRankIcon(holder).setVisibility(View.VISIBLE);
                break;
            default:
                holder.getRankIcon(holder).setVisibility(View.GONE);
                break;
        }

        // Passes the 1-based rank, so position 0 binds as rank 1.
        holder.bindData(mList.get(position), position + 1);
    }

    @NonNull
    @Override
    public TopGifterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopGifterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_gifter_item, parent, false));
    }


    /**
     * Looks up the row's child views once when the holder is created, so binding does not search
     * the layout again.
     */
    public class TopGifterViewHolder extends RecyclerView.ViewHolder {

        public TextView rankNum;
        public ImageView rankIcon;
        public AvatarView avatar;
        public NickView nameView;
        public TextView coinView;


        public TopGifterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rankIcon = itemView.findViewById(R.id.iv_top);
            this.rankNum = itemView.findViewById(R.id.tv_top_num);
            this.avatar = itemView.findViewById(R.id.top_gifter_avatar);
            this.nameView = itemView.findViewById(R.id.top_gifter_name);
            this.coinView = itemView.findViewById(R.id.tv_coin);
        }

        public ImageView getRankIcon(TopGifterViewHolder holder){
            return holder.rankIcon;
        }

        private void openProfile(TopGifter topGifter, View v) {
            // Opens the profile by the gifter's id; the clicked view is not used.
            MemberProfileActivity.open(itemView.getContext(), topGifter.id);
        }

        public void bindData(TopGifter topGifter, int position) {

            //头像
            if (topGifter.avatarUrls != null) {
                // The avatar is updated only when avatarUrls is present.
                this.avatar.setAvatarByUrl(topGifter.avatarUrls.getAvatarUrl());
            }

            // The listener is reattached on every bind, so a recycled row opens the profile of the
            // gifter it now shows.
            itemView.setOnClickListener(view -> openProfile(topGifter, view));

            //昵称
            this.nameView.setNick(topGifter.name);

            // Here position is the 1-based rank: ranks 1 to 3 hide the number because the medal
            // shows them, and rank 5 shows "5".
            if (position > 3){
                this.rankNum.setText(String.valueOf(position));
                this.rankNum.setVisibility(View.VISIBLE);
            }else {
                this.rankNum.setVisibility(View.GONE);
            }

            // The coin total is shown as plain decimal text.
            this.coinView.setText(String.valueOf(topGifter.coin));

        }

    }
}
