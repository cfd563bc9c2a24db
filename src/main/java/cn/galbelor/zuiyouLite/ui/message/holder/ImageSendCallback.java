/*
 * Listens for the outcome of an image resend and copies the reported status onto the resent chat
 * and its holder. It ignores any reported chat that does not equal the one being resent.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import com.solvevio.basedatawrapper.chat.data.Chat;

import org.json.JSONObject;

import chatlistener.ChatListener;

public class ImageSendCallback implements ChatListener {

    public final ImageResendAction action;

    public ImageSendCallback(ImageResendAction action) {
        this.action = action;
    }

    @Override
    public void onChatAdded(long sessionId, Chat chat) {
        //消息必须相同
        if (chat.equals(action.chat)) {
            action.chat.status = chat.status;
            action.holder.setChatStatus(chat.status);
        }
    }

    @Override
    public void onChatRemoved(long sessionId, Chat chat) {
        //消息必须相同
        if (chat.equals(action.chat)) {
            // On removal, the image is set again from the resent chat's own content before the
            // status is copied. Content that is not a JSON object skips this, and only the status
            // is updated.
            Object object = action.holder.getChatContent(action.chat.content);
            if (object instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) object;
                // The opt getters give 0 or an empty string for missing keys instead of throwing.
                long id = jsonObject.optLong("id");
                String path = jsonObject.optString("path");
                int w = jsonObject.optInt("w");
                int h = jsonObject.optInt("h");
                String fmt = jsonObject.optString("fmt");
                String url = jsonObject.optString("domains_thumbnail");
                action.holder.setImageContent(action.holder.image, fmt, id, path, w, h, url);
            }
            action.chat.status = chat.status;
            action.holder.setChatStatus(chat.status);
        }
    }
}
