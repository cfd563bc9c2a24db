/*
 * Shows a chat message that shares a link, as either a compact card or a large-image card. bind
 * reads the message content; when it is a JSON object, it takes the title, link, thumbnail,
 * message text, hyperlink list, big image and style from it, then either sizes and fills the large
 * card or fills the compact one. The message text passes through addClickActioninContent, which
 * colours listed character ranges and makes each open its own URL in WebActivity. A tap on the
 * card goes to a LinkClickListener for the main link, and content that is not a JSON object is
 * shown as plain text in the compact card.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import sg.selsavik.R;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.solvevio.basedatawrapper.chat.data.Chat;

import app.web.params.WebRequest;

import app.collections.CollectionUtils;

import app.json.JsonHelper;

import util.DensityUtils;

import rx.functions.Action1;

import java.util.List;

import org.json.JSONObject;

public class LinkHolder extends ChatViewHolder {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.thumb)
    WebImageView thumb;

    @BindView(R.id.chat_link_container)
    View linkContainer;

    @BindView(R.id.click_area)
    View click_area;

    @BindView(R.id.bigmode_container)
    View bigModeImageConmtainer;
    @BindView(R.id.bigmode_title)
    TextView bigModetitle;
    @BindView(R.id.bigmode_desc)
    TextView bigModeDesc;
    @BindView(R.id.bigmode_image)
    WebImageView bigModeImage;

    @BindView(R.id.msg_note_view)
    MsgNoteView msgNoteView;

    @BindView(R.id.avatar_view)
    AvatarView avatarView;

    public LinkHolder(@NonNull View itemView) {
        super(itemView);
    }

    public LinkHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    /**
     * Sets the text of view, turning each in-range hyperlink entry into a coloured span that opens
     * the entry's jumpUrl when tapped; without a list the text is set as is. The view is hidden
     * when content is empty and shown otherwise.
     */
    public void addClickActioninContent(TextView view, String content, List<Chat.HyperLinks> hyperLinksList) {
        if (view == null) return;
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils.isNotEmpty(hyperLinksList)) {
            SpannableString spannableString = new SpannableString(content);
            int contentLength = spannableString.length();
            for (final Chat.HyperLinks hyperLinks : hyperLinksList) {
                int length = hyperLinks.length;
                final int start = hyperLinks.startIndex;
                // end is exclusive: startIndex 4 with length 3 covers characters 4 to 6. A range
                // ending exactly at the text's length still gets a span.
                int end = start + length;
                // only links whose range lies inside the text get spans
                if (start >= 0 && end > start && contentLength > start && contentLength >= end) {
                    // Each accepted link gets a colour span and a click span over the same range.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF23AE5E")),
                            start,
                            start + length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    // Each span captures its own list entry, so a tap
                                                    // opens that entry's jumpUrl; the request's first
                                                    // argument is empty.
                                                    WebActivity.open(widget.getContext(), WebRequest.createRequest("", hyperLinks.jumpUrl));
                                                }

                                                // Overriding without calling super sets only the
                                                // link colour, so the default underline of a
                                                // clickable span is not drawn.
                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    ds.setColor(ds.linkColor);
                                                }
                                            },
                            start,
                            start + length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            view.setText(spannableString);
            // LinkMovementMethod is what routes touches on the text to the ClickableSpans; without
            // it, taps on the links do nothing.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            view.setText(content);
        }
    }

    @Override
    public void bind(Chat message, int position) {
        setAvatar(message, position, avatarView);
        setMsgNoteValue(message, msgNoteView);
        // The branches below handle a JSONObject result, any other object shown through
        // String.valueOf, and null.
        Object content = getChatContent(message.content);
        if (content instanceof JSONObject) {
            JSONObject chat_content = (JSONObject) content;
            final String titleText = chat_content.optString("title");
            final String link = chat_content.optString("link");
            final String imgUrl = chat_content.optString("img");
            final String msgContent = chat_content.optString("msg");
            final String jsonHyperLinks = chat_content.optString("hyperlinks");
            // The hyperlinks field is itself a JSON string that is parsed into a list; when it is
            // absent or empty the list is null and the text is set without spans.
            final List<Chat.HyperLinks> hyperLinks = !TextUtils.isEmpty(jsonHyperLinks) ? JsonHelper.parseList(jsonHyperLinks, Chat.HyperLinks.class) : null;
            final String imageUrl = chat_content.optString("link_big_img");
            // optInt yields 0 when the key is missing, which leads to the compact card.
            int uiStyle = chat_content.optInt("link_ui_style");

            // The large card is used only for style 1 or 2 with a non-empty big image URL; for
            // example, style 1 with no link_big_img falls back to the compact card with the img
            // thumbnail.
            if ((uiStyle == 2 || uiStyle == 1) && !TextUtils.isEmpty(imageUrl)) {
                // Both containers get their visibility set on every bind so only the card chosen
                // for this message is shown.
                linkContainer.setVisibility(View.GONE);
                bigModeImageConmtainer.setVisibility(View.VISIBLE);
                resizeBigImageView(uiStyle);
                bigModeImage.setImageURI(imageUrl);
                bigModetitle.setText(titleText);
                addClickActioninContent(bigModeDesc, msgContent, hyperLinks);
                addClickEvent(bigModeImageConmtainer, new LinkClickListener(titleText, link));
            } else {
                linkContainer.setVisibility(View.VISIBLE);
                bigModeImageConmtainer.setVisibility(View.GONE);
                thumb.setImageURI(imgUrl);
                this.title.setText(titleText);
                addClickActioninContent(this.content, msgContent, hyperLinks);
                addClickEvent(click_area, new LinkClickListener(titleText, link));
            }
        } else {
            linkContainer.setVisibility(View.VISIBLE);
            bigModeImageConmtainer.setVisibility(View.GONE);
            if (content == null) {
                this.content.setVisibility(View.GONE);
            } else {
                this.content.setVisibility(View.VISIBLE);
                this.content.setText(String.valueOf(content));
            }
            // The action given here does nothing, so a tap on the click area has no effect for
            // non-JSON content.
            addClickEvent(click_area, new Action1<Void>() {
                @Override
                public void call(Void unused) {
                }
            });
        }
    }

    /**
     * Style 2 makes the big image match the parent's width at 71dp tall; style 1 gives a fixed
     * 162dp by 215dp box. Any other style, or missing layout params, leaves the size unchanged,
     * but the view is still invalidated.
     */
    public void resizeBigImageView(int uiStyle) {
        if (bigModeImage != null) {
            if (uiStyle == 2) {
                ViewGroup.LayoutParams lp = bigModeImage.getLayoutParams();
                if (lp != null) {
                    lp.height = DensityUtils.dpToPx(71.0f);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    bigModeImage.setLayoutParams(lp);
                }
            } else if (uiStyle == 1) {
                ViewGroup.LayoutParams lp = bigModeImage.getLayoutParams();
                if (lp != null) {
                    lp.height = DensityUtils.dpToPx(215.0f);
                    lp.width = DensityUtils.dpToPx(162.0f);
                    bigModeImage.setLayoutParams(lp);
                }
            }
            bigModeImage.invalidate();
        }
    }
}
