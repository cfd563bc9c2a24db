package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

/**
 * The footer row of a list that has no more pages: a line telling so.
 */
public class BottomInfoHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public BottomInfoHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text_key);
    }

    public void cacheView() {
        textView.setText(R.string.list_bottom_no_more);
    }

    public void cacheView(int textColor) {
        cacheView();
        textView.setTextColor(textColor);
    }
}
