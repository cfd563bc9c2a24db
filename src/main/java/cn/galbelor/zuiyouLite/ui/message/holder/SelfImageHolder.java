/*
 * Shows one of the user's own image messages in the chat list. bind draws the avatar and applies
 * the status to the progress, resend and failure views. It then marks GIF images with a badge,
 * loads the image from the JSON content and attaches avatar, resend and long-press handlers.
 * Resend goes to ImageResendAction, whose callback calls setChatStatus and setImageContent on this
 * holder again. Both constructors apply the stroke colour, placeholder and colour filter once.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import sg.selsavik.R;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.CornerRelativeLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.generic.RoundingParams;
import com.solvevio.basedatawrapper.chat.data.Chat;

import org.json.JSONException;
import org.json.JSONObject;

import util.ColorUtils;
import util.DensityUtils;

import app.resource.StringResources;

public class SelfImageHolder extends ChatViewHolder {
    @BindView(R.id.avatar_view)
    AvatarView avatarView;

    @BindView(R.id.image)
    WebImageView image;

    @BindView(R.id.resend)
    View resend;

    @BindView(R.id.image_stroke)
    CornerRelativeLayout cornerRelativeLayout;

    @BindView(R.id.progres)
    ProgressBar progress;

    @BindView(R.id.image_item_gif)
    ImageView image_item_gif;

    @BindView(R.id.failure_tip)
    AppCompatTextView failureTip;

    public SelfImageHolder(@NonNull View itemView) {
        super(itemView);
        // initCover reads the image and cornerRelativeLayout fields, so it runs only after the
        // superclass constructor has returned.
        initCover();

    }

    private void initCover() {
        cornerRelativeLayout.setStrokeColor(ColorUtils.getColor(sg.selsavik.R.color.CO_L1));
        image.getHierarchy().setPlaceholderImage(ColorUtils.getColorDrawable(sg.selsavik.R.color.image_placeholder));
        image.setColorFilter(ColorUtils.getColor(sg.selsavik.R.color.layer_cover_skin_model));
    }

    /**
     * Hides the GIF badge, then shows it only when the raw content parses and its fmt is exactly
     * "gif". A missing fmt or bad JSON throws JSONException, which is printed and leaves the badge
     * hidden. Resetting first keeps a badge from an earlier bind of this holder off a non-GIF
     * image.
     */
    private void initImgType(Chat chat){
        try {
            image_item_gif.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(chat.content)){
                JSONObject jso = new JSONObject(chat.content);
                String fmt = jso.getString("fmt");
                if (!TextUtils.isEmpty(fmt) && fmt.equals("gif")){
                    image_item_gif.setVisibility(View.VISIBLE);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void bind(Chat chat, int position) {
        setAvatar(chat, position, avatarView);
        setChatStatus(chat.status);
        initImgType(chat);
        Object object = getChatContent(chat.content);
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            // The opt getters give 0 or an empty string for missing keys instead of throwing.
            long id = jsonObject.optLong("id");
            String path = jsonObject.optString("path");
            int w = jsonObject.optInt("w");
            int h = jsonObject.optInt("h");
            String fmt = jsonObject.optString("fmt");
            String url = jsonObject.optString("domains_thumbnail");

            setImageContent(image, fmt, id, path, w, h, url);
            // This second check ignores case, so fmt "GIF", which initImgType's exact comparison
            // misses, also shows the badge. So does a path ending in ".gif".
            if (("gif").equalsIgnoreCase(fmt) || (!TextUtils.isEmpty(path) && path.endsWith(".gif"))) {
                image_item_gif.setVisibility(View.VISIBLE);
            }
            RoundingParams roundingParams = new RoundingParams();
            // Fresco takes the radii as top-left, top-right, bottom-right, bottom-left, so every
            // corner is 10dp except a 2dp bottom-right.
            roundingParams.setCornersRadii(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(2.0F), DensityUtils.dpToPx(10.0F));
            image.getHierarchy().setRoundingParams(roundingParams);
        }
        //点击头像
        addAvatarClickEvent(avatarView, new ProfileClickListener(session.session_type, chat.from, chat.avatar, chat.name));
        //点击重发
        addClickEvent(resend, new ImageResendAction(this, chat));
        //长按图片
        addLongClickEvent(image, new OperationMenuListener(chat, image.getContext()));
    }

    /************************************ 消息状态 *****************************************/

    public void setChatStatus(int status) {
        // Status 0 hides all three views, and 1 shows only the progress. 2 or 4 show only the
        // resend button, and 5 or 6 show it with a failure message. Any other value leaves the
        // views as they were. Resend is made INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (status == 0) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.INVISIBLE);
            failureTip.setVisibility(View.GONE);
        } else if (status == 1) {
            progress.setVisibility(View.VISIBLE);
            resend.setVisibility(View.INVISIBLE);
            failureTip.setVisibility(View.GONE);
        } else if (status == 2
                || status == 4) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
            failureTip.setVisibility(View.GONE);
        } else if (status == 5) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
            failureTip.setText(StringResources.getString2(sg.selsavik.R.string.blocked_by_user));
            failureTip.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            progress.setVisibility(View.GONE);
            resend.setVisibility(View.VISIBLE);
            failureTip.setText(StringResources.getString2(sg.selsavik.R.string.send_too_much));
            failureTip.setVisibility(View.VISIBLE);
        }
    }

    public SelfImageHolder(ViewGroup group, int viewType) {
        super(group, viewType);
        initCover();
    }
}
