/*
 * Backs the member list with two lists, a default list and a search list. mShowSearch picks which
 * one getItemCount and onBindViewHolder read and which one appendData and resetData write, so
 * callers switch modes with changeTypeToSearch before writing data for that mode. After each
 * reset, index 0 holds an empty MemberInfoBean that is bound as the title row. Other rows show an
 * avatar and nick. A click on the item layout goes to itemClickListener, while a click elsewhere
 * on the row opens the member's profile.
 */
package cn.galbelor.zuiyouLite.ui.discoverfriend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

public class DiscoveryFriendAdapter extends RecyclerView.Adapter<DiscoveryFriendAdapter.MemberViewHolder> {

    public interface ItemClickListener {
        void onItemClick(MemberInfoBean memberInfoBean);
    }
    /**
     * Must be set before any member row is tapped, since the item-layout handler calls it
     * directly.
     */
    protected  ItemClickListener itemClickListener;
    private List<MemberInfoBean> mDataList = new ArrayList<>();
    private List<MemberInfoBean> mSearchList = new ArrayList<>();
    private boolean mShowSearch = false;

    /**
     * Only triggers a full redraw; which list appears is decided by mShowSearch, not by the
     * argument.
     */
    private void updateData(List<MemberInfoBean> list){
        int countBefore = list.size();
        notifyDataSetChanged();
    }

    /**
     * Appends to the list for the current mode and redraws everything. Example: placeholder plus
     * 20 rows, with 20 appended, gives 41 rows.
     */
    private void appendAndUpdateData(List<MemberInfoBean> lis){
        if (!mShowSearch){
            int startIndex = mDataList.size();
            mDataList.addAll(lis);
            notifyItemRangeChanged(startIndex, mDataList.size() - startIndex);
            notifyDataSetChanged();
        }else {
            int startIndex = mSearchList.size();
            mSearchList.addAll(lis);
            notifyDataSetChanged();
        }

    }

    public void appendData(List<MemberInfoBean> memberBeanList){
        if (memberBeanList == null){
            return;
        }
        appendAndUpdateData(memberBeanList);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the active list is cleared and
     * the placeholder is inserted into the caller's own list, which must therefore accept add.
     * Example: 15 members become 16 rows.
     */
    public void resetData(List<MemberInfoBean> memberBeanList){
        if (memberBeanList == null){
            return;
        }
        if (!mShowSearch){
            mDataList.clear();
        }else {
            mSearchList.clear();
        }
        // position 0 is a placeholder shown as the title row
        memberBeanList.add(0, new MemberInfoBean());
        appendAndUpdateData(memberBeanList);
    }

    /**
     * Entering search always discards earlier search results and leaves only the placeholder;
     * leaving search shows the default list as it was.
     */
    public void changeTypeToSearch(Boolean b){
        mShowSearch = b;
        if (mShowSearch == false){
            updateData(mDataList);
        }else {
            mSearchList.clear();
            mSearchList.add(0, new MemberInfoBean());
            updateData(mSearchList);
        }
    }

    public void clearSearchData(){
        // The placeholder is removed too, leaving zero rows in search mode.
        mSearchList.clear();
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MemberViewHolder viewHolder = new MemberViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_discover_friend_item, parent, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        MemberInfoBean memberInfoBean = (!mShowSearch)?mDataList.get(position):mSearchList.get(position);
        // Position 0 is bound with index 1, which means title row; every other position is bound
        // as a member row.
        holder.bind(memberInfoBean, position==0?1:0);

    }


    @Override
    public int getItemCount() {
        return  (!mShowSearch)?mDataList.size():mSearchList.size();
    }

    /**
     * Reads no stored data; it only resets the default list to the title placeholder.
     */
    public void loadCacheData() {
        mDataList.clear();
        List<MemberInfoBean> memberList = new LinkedList<>();
        memberList.add(0, new MemberInfoBean());
        appendAndUpdateData(memberList);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout titleLayout;
        public LinearLayout itemLayout;
        public AvatarView avatarView;
        public NickView nickView;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.titleLinearLayout);
            itemLayout = itemView.findViewById(R.id.itemLinerLayout);
            avatarView = itemView.findViewById(R.id.avaterView);
            nickView = itemView.findViewById(R.id.nickView);
        }

        public void bind(MemberInfoBean bean, int index){
            // Visibility is reset on every bind because holders are recycled between title and
            // member rows.
            titleLayout.setVisibility(View.GONE);
            itemLayout.setVisibility(View.VISIBLE);
            if (index == 1){
                titleLayout.setVisibility(View.VISIBLE);
                itemLayout.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }else {
                avatarView.setAvatar(bean);
                itemView.setOnClickListener(v -> {
                    MemberProfileActivity.open(itemView.getContext(), bean.id);
                });

                nickView.setNick(bean);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(bean);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
