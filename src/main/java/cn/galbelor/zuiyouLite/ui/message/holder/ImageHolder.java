/*
 * Shows an incoming image message: the sender's avatar, an optional note, a gif badge, and the
 * image in a rounded frame. Views are bound by ButterKnife in the base constructor, so both
 * constructors can style them right away in initCover. bind parses the chat's JSON content to get
 * the id, size, format and thumbnail, and passes them to the base's setImageContent, which sizes
 * the view and sets the preview tap. Avatar taps and long presses are then wired through the
 * base's listener classes.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.CornerRelativeLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.generic.RoundingParams;
import com.solvevio.basedatawrapper.chat.data.Chat;

import org.json.JSONException;
import org.json.JSONObject;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

public class ImageHolder extends ChatViewHolder {

    @BindView(R.id.avatar_view)
    AvatarView avatarView;

    @BindView(R.id.image_stroke)
    CornerRelativeLayout cornerRelativeLayout;

    @BindView(R.id.image)
    WebImageView image;

    @BindView(R.id.image_item_gif)
    ImageView image_item_gif;

    @BindView(R.id.msg_note_view)
    MsgNoteView msgNoteView;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        initCover();
    }

    /**
     * The placeholder, colour filter and stroke colour are fixed for the holder's life, so they
     * are set once here and not on every bind.
     */
    private void initCover() {
        image.getHierarchy().setPlaceholderImage(ColorUtils.getColorDrawable(R.color.image_placeholder));
        image.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
        cornerRelativeLayout.setStrokeColor(ColorUtils.getColor(R.color.stroke_chat_image));
    }


    public ImageHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        initCover();
    }

    @Override
    public void bind(Chat chat, int position) {
        // setAvatar's own avatar click listener is replaced further down by the
        // ProfileClickListener.
        setAvatar(chat, position, avatarView);
        setMsgNoteValue(chat, msgNoteView);
        initImgType(chat);
        Object object = getChatContent(chat.content);
        if (object instanceof JSONObject) {
            JSONObject content = (JSONObject) object;
            long photoId = content.optLong("id");
            int w = content.optInt("w");
            int h = content.optInt("h");
            String fmt = content.optString("fmt");
            String thumbUrl = content.optString("domains_thumbnail");
            // Passing null as the local path means a message without a positive id shows no image.
            setImageContent(image, fmt, photoId,
                    null, w, h, thumbUrl);

            //相对布局 强制切圆角
            RoundingParams roundingParams = new RoundingParams();
            // Fresco takes the radii in the order top-left, top-right, bottom-right, bottom-left,
            // so only the top-left corner is 2 dp and the others are 10 dp.
            roundingParams.setCornersRadii(DensityUtils.dpToPx
                    (2.0f),
                    DensityUtils.dpToPx(10.0f),
                    DensityUtils.dpToPx(10.0f),
                    DensityUtils.dpToPx(10.0f));
            image.getHierarchy().setRoundingParams(roundingParams);
        }
        // session must already be bound by the factory, or reading session_type here throws.
        addClickEvent(avatarView, new ProfileClickListener(session.session_type, chat.from, chat.avatar, chat.name));
        addLongClickEvent(image, new OperationMenuListener(chat, image.getContext()));
    }

    private void initImgType(Chat chat) {
        try {
            // Hiding the badge first clears it from a recycled row before the format is checked.
            image_item_gif.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(chat.content)) {
                JSONObject object = new JSONObject(chat.content);
                // getString throws when "fmt" is absent; the catch then leaves the badge hidden,
                // as it does for content that is not valid JSON.
                String curStatus = object.getString("fmt");
                if (!TextUtils.isEmpty(curStatus)) {
                    // The match is case-sensitive, so "GIF" does not show the badge.
                    if (curStatus.equals("gif")) {
                        image_item_gif.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
