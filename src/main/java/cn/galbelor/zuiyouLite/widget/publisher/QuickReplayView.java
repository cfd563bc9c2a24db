/*
 * Shows a horizontal row of quick-reply texts and forwards a tap on one to an
 * OnQuickTextClickListener with that text. The constructor inflates the layout, builds the
 * RecyclerView and adapter, then loads the texts. They come from the app config's
 * newQuickComments, each swapped for its EmojiHexMap.emojiByCode value when one exists, or from
 * the built-in defaults when the config gives none.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.widget.publisher.emoji.EmojiHexMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

public class QuickReplayView extends LinearLayout {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public QuickReplayAdapter adapter;

    /**
     * Fallback texts, shown in this order when the config list is missing or empty.
     */
    public static final String[] DEFAULT_QUICK_COMMENTS = {"\uD83D\uDE02", "\uD83D\uDC4D", "\uD83D\uDC4F", "❤️", "wkwkwk", "Ngakak bgt"};

    public QuickReplayView(@NonNull Context context) {
        this(context, null);
    }

    public QuickReplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickReplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }


    /**
     * initRecyclerView must run first because updateQuickComments writes into the adapter it
     * creates.
     */
    public final void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_quick_reply_view, this);
        initRecyclerView();
        updateQuickComments();
    }


    /**
     * Each call appends to the adapter's list rather than replacing it, so calling it again after
     * construction shows every text twice.
     */
    public final void updateQuickComments() {

        List<String> comments = null;

        // Any null link in the config chain, or an empty list, leaves comments null and selects
        // the defaults below.
        if (ConfigDataManager.getInstance().appConfig != null
                && ConfigDataManager.getInstance().appConfig.config != null
                && ConfigDataManager.getInstance().appConfig.config.newQuickComments != null
                && !ConfigDataManager.getInstance().appConfig.config.newQuickComments.isEmpty()) {
            comments = new ArrayList<>();

            for (String s : ConfigDataManager.getInstance().appConfig.config.newQuickComments) {
                // An entry with a mapping is shown as the mapped text; one without a mapping is
                // shown unchanged.
                if (EmojiHexMap.emojiByCode.get(s) == null) {
                    comments.add(s);
                } else {
                    comments.add(EmojiHexMap.emojiByCode.get(s));
                }
            }

        }
        if (comments == null || comments.isEmpty()) {
            // Arrays.asList is a fixed-size view over the shared array; it is only read here, as
            // addAll copies it.
            comments = Arrays.asList(DEFAULT_QUICK_COMMENTS);
        }
        setVisibility(View.VISIBLE);

        adapter.addComments(comments);
        adapter.notifyDataSetChanged();

    }

    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.quick_replay_recyclerview);
        layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation puts all the texts in a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuickReplayAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * A no-op if the adapter is null, which cannot happen after any constructor has run.
     */
    public void setQuickTextItemCkickListener(OnQuickTextClickListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    public interface OnQuickTextClickListener {
        void onItemClick(View view, String text);
    }

    public class QuickReplayAdapter extends RecyclerView.Adapter {

        public Context context;
        public LinkedList<String> comments = new LinkedList<>();
        public OnQuickTextClickListener listener;

        public QuickReplayAdapter(Context context) {
            this.context = context;
        }

        public void addComments(List<String> list) {
            comments.addAll(list);
        }

        public void setListener(OnQuickTextClickListener listener) {
            this.listener = listener;
        }


        @Override
        public int getItemCount() {
            return comments == null ? 0 : comments.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            QuickReplayViewHolder replayViewHolder = (QuickReplayViewHolder) holder;
            String comment = comments.get(position);
            replayViewHolder.bindText(comment);
            // The listener is looked up at click time, so one set after binding still gets taps;
            // the text is fixed at bind time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, comment);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.layout_comment_quick_reply_itemview, parent, false);
            return new QuickReplayViewHolder(view);
        }
    }

    public static class QuickReplayViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public QuickReplayViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.quick_textview);
        }

        /**
         * Does nothing if the item layout has no quick_textview.
         */
        public void bindText(String text) {
            if (textView != null) {
                textView.setText(text);
            }
        }

    }


}
