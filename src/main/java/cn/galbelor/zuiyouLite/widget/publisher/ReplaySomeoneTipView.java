/*
 * Shows a bar reading the localized reply label followed by a name, hidden when no name is given,
 * with a close button reported through OnClearListener; both constructors inflate and bind the
 * views so the setters work right after creation.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resource.StringResources;

import sg.selsavik.R;

public class ReplaySomeoneTipView extends LinearLayout {


    public TextView replyTextView;
    public ImageView closeView;

    public ReplaySomeoneTipView(Context context) {
        super(context);
        initLayout();
    }

    public ReplaySomeoneTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }


    public final void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_reply_someonetip_view, this);
        bindViews();
    }

    public final void bindViews() {
        replyTextView = findViewById(R.id.reply_tv);
        closeView = findViewById(R.id.close);
    }

    public interface OnClearListener {
        void onClear();
    }

    /**
     * Each call replaces the close handler; a null listener still installs one, which then does
     * nothing.
     */
    public void setOnClearListener(OnClearListener listener) {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClear();
                }
            }
        });
    }

    public void setRelayName(String nameText) {
        // Null or empty hides the bar with GONE so it takes no space; otherwise e.g. name abc
        // gives the reply string, a space, then abc.
        if (TextUtils.isEmpty(nameText)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        replyTextView.setText(StringResources.getString2(R.string.comment_reply) + " " + nameText);


    }


}
