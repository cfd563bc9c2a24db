/*
 * A RecyclerView adapter that shows an array of emoji items as text cells and reports taps on a
 * cell to one settable listener. The view holder inflates the cell layout and finds its text view
 * once. Binding fills that view with the item's emoji text and sets a click handler for the item.
 * The handler reads the listener only when the cell is tapped.
 */
package cn.galbelor.zuiyouLite.ui.message.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import emoji.EmojiClickListener;
import emoji.EmojiItem;

import sg.selsavik.R;

/**
 * IM私信 表情适配器
 */

public class IMChatEmojiAdapter extends RecyclerView.Adapter<IMChatEmojiAdapter.EmojiViewHolder> {

    /**
     * Read only inside the click handler, so a listener set after rows are bound still gets their
     * taps; with none set, taps do nothing.
     */
    private EmojiClickListener onItemClickListener; //表情点击监听回调
    private Context context;
    private EmojiItem[] data;


    public IMChatEmojiAdapter(Context context, EmojiItem[] data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // A null array counts as empty, so the grid shows no cells.
        return (data == null ? 0 : data.length);
    }

    public void setOnItemClickListener(EmojiClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        // Any exception while binding, such as a null item in the array, is printed and the cell
        // stays as it was.
        try {
            EmojiItem emoji = data[position];
            holder.textView.setText(emoji.getEmojiText());
            // Each bind sets a new handler that holds this position's item, so a recycled holder
            // reports its current emoji.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onEmojiClicked(emoji);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.grid_emoji_item, parent, false);
        return new EmojiViewHolder(v);
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textView;

        /**
         * The cell layout must contain item_emoji_icon; otherwise textView is null and binding
         * fails inside the caught block.
         */
        public EmojiViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_emoji_icon);
        }
    }
}
