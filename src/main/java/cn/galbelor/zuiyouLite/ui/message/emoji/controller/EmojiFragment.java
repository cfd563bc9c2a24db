/*
 * Hosts the emoji picker grid and passes taps on it to a listener that the host screen registers.
 * After the view is inflated, a 9-column grid is filled from the shared EmojiData.DATA table, and
 * the fragment registers itself as the adapter's click listener. Each tap then goes from the
 * adapter to onEmojiClicked, which forwards it to the registered listener. Because the listener is
 * read at tap time, addEmojiconClickListener may be called before or after the view is created.
 */
package cn.galbelor.zuiyouLite.ui.message.emoji.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.ui.message.emoji.adapter.IMChatEmojiAdapter;

import emoji.EmojiClickListener;
import emoji.EmojiData;
import emoji.EmojiItem;

import sg.selsavik.R;

public class EmojiFragment extends Fragment implements EmojiClickListener {

    public static final String TAG = "EmojiFragment";

    private View mRootView;

    /**
     * Only one listener is held; a second call to addEmojiconClickListener replaces the first.
     */
    private EmojiClickListener mOnEmojiconClickedListener;

    private RecyclerView gridView;

    private EmojiItem[] mData;


    public void addEmojiconClickListener(EmojiClickListener listener) {
        mOnEmojiconClickedListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_emoji_people, container, false);
        return mRootView;
    }

    @Override
    public void onEmojiClicked(EmojiItem emoji) {
        // Errors raised by the outer listener are printed instead of reaching the adapter's click
        // handler.
        try {
            if (mOnEmojiconClickedListener != null) {
                mOnEmojiconClickedListener.onEmojiClicked(emoji);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView deleteImgView = view.findViewById(R.id.emoji_delete);
        gridView = view.findViewById(R.id.emoji_grid_list);
        // The grid shows the whole shared table, so the emoji set is the same in every instance.
        mData = EmojiData.DATA;
        IMChatEmojiAdapter gridAdapter = new IMChatEmojiAdapter(view.getContext(), mData);
        // The span count of 9 fixes the number of emoji per row.
        GridLayoutManager gridViewLayoutManager = new GridLayoutManager(getActivity(), 9);
        gridView.setLayoutManager(gridViewLayoutManager);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(this);
    }

    /**
     * Before onViewCreated runs, gridView is null and this does nothing.
     */
    public void reset() {
        if (gridView != null) {
            gridView.smoothScrollToPosition(0);
        }
    }

}
