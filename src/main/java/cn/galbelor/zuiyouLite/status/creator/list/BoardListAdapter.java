/*
 * Holds the drafts for one category grid and creates a BoardItemHolder for each. setBoardList
 * either replaces or appends and sends the matching change notice. The list is created on the
 * first non-empty page, so getItemCount reports 0 until then.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.widget.SingleClick;

import post.data.PostDraft;

public class BoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PostDraft> boardList;

    private final OnBoardClickListener clickListener;

    public BoardListAdapter(OnBoardClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(BoardItemHolder.LAYOUT, parent, false);
        return new BoardItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // boardList is non-null here, since getItemCount returns 0 while it is null.
        final PostDraft draft = boardList.get(position);
        BoardItemHolder viewHolder = (BoardItemHolder) holder;
        viewHolder.bindItem(draft);
        // A click on the whole item goes to the constructor's listener after the SingleClick
        // repeat-tap check.
        viewHolder.itemView.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            if (clickListener != null) {
                clickListener.onClick(draft);
            }
        });
    }

    @Override
    public int getItemCount() {
        return boardList == null ? 0 : boardList.size();
    }

    public void setBoardList(List<PostDraft> newList, boolean clear) {
        // A null or empty page changes nothing, even when clear is true, so the old items stay.
        if (newList == null || newList.isEmpty()) {
            return;
        }
        if (boardList == null) {
            boardList = new ArrayList<>();
        }
        if (clear) {
            boardList.clear();
        }
        boardList.addAll(newList);
        if (clear) {
            notifyDataSetChanged();
        } else {
            // New items start where the old list ended: 10 existing plus 6 new gives a size of 16,
            // so the inserted range starts at 10 and covers 6 items.
            int startIndex = boardList.size() - newList.size();
            startIndex = Math.max(startIndex, 0);
            notifyItemRangeInserted(startIndex, newList.size());
        }
    }

    /**
     * Receives the draft whose item was tapped.
     */
    public interface OnBoardClickListener {
        void onClick(PostDraft draft);
    }
}
