/*
 * Shows a chat entry's time as formatted text in one TextView. Both constructors pass straight to
 * ChatViewHolder; content is filled by the matching view binding, and bind reads only chat.time,
 * ignoring position.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;


import sg.selsavik.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.solvevio.basedatawrapper.chat.data.Chat;

import app.collections.TimeFormatter;

public class TimeHolder extends ChatViewHolder {

    @BindView(R.id.content)
    TextView content;

    public TimeHolder(@NonNull View itemView) {
        super(itemView);
    }

    public TimeHolder(ViewGroup view, int layout) {
        super(view, layout);
    }

    @Override
    public void bind(Chat chat, int position) {
        // chat.time is multiplied by 1000 before formatting, so a time of 60 reaches TimeFormatter
        // as 60000.
        content.setText(TimeFormatter.format(chat.time * 1000));
    }
}
