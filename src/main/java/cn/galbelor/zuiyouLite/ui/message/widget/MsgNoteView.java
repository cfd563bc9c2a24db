/*
 * Shows a note that may end in a tappable link. initView inflates the layout, keeps the text view,
 * caches the link colour and sets the background. setNote then hides the text, shows it plain, or
 * appends the link as a clickable span. Tapping the link posts a ChatReportEvent carrying the
 * report id on the event_chat_report channel of LiveDataBus.
 */
package cn.galbelor.zuiyouLite.ui.message.widget;


import livebus.LiveDataBus;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.messages.ChatReportEvent;

import sg.selsavik.R;

public class MsgNoteView extends FrameLayout {

    public TextView contentView;

    /**
     * Colour CO_H2, read once in initView and applied to the link span when it is drawn.
     */
    public int textColor;

    public MsgNoteView(@NonNull Context context) {
        this(context, null);
    }

    public MsgNoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgNoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only the three-argument constructor calls this, and the other two delegate to it, so it runs
     * once per view.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_note_view, this);
        contentView = findViewById(R.id.msg_note_content);

        textColor = getResources().getColor(R.color.CO_H2);

        Drawable background = ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_msg_note, null);
        findViewById(R.id.msg_note_root).setBackground(background);
    }


    /**
     * With before "Hint " and link "report", the text becomes "Hint report" and the span covers
     * indices 5 to 11, so only "report" is clickable.
     */
    public void setNote(String before, String link, long reportId) {

        if (contentView == null) {
            return;
        }

        // An empty before hides the whole view even when a link is given; an empty link gives
        // plain text with no span.
        if (TextUtils.isEmpty(before)) {
            contentView.setVisibility(GONE);
        } else if (TextUtils.isEmpty(link)) {
            contentView.setVisibility(VISIBLE);
            contentView.setText(before);
        } else {
            contentView.setVisibility(VISIBLE);
            SpannableString spannableString = new SpannableString(before + link);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    LiveDataBus.getInstance()
                            .channel("event_chat_report", ChatReportEvent.class)
                            .setValue(new ChatReportEvent(reportId));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(textColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, before.length(), before.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
            // Without LinkMovementMethod, taps never reach the span's onClick.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
