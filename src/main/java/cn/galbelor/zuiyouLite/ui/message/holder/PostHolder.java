/*
 * Shows a chat message that shares a post. bind sets the avatar, note and profile click, then
 * reads the content as JSON: msg fills the text line, and the data object supplies pid and a post
 * with content and images. The post's text goes into the title and its first image into the
 * thumbnail, with a placeholder when there is no image or it cannot be read. A tap on the card
 * opens post detail only for message type 6, and type 9 messages go to dispatchSubject instead.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.solvevio.basedatawrapper.chat.data.Chat;

import app.json.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.selsavik.R;

import app.image3.ImageSources;

import rx.functions.Action1;

public class PostHolder extends ChatViewHolder {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.thumb)
    WebImageView thumb;

    @BindView(R.id.click_area)
    View click_area;

    @BindView(R.id.msg_note_view)
    MsgNoteView msgNoteView;

    @BindView(R.id.avatar_view)
    AvatarView avatarView;

    @BindView(R.id.avatar)
    WebImageView avatar;

    public PostHolder(@NonNull View itemView) {
        super(itemView);
    }

    public PostHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void bind(final Chat chat, int position) {
        setAvatar(chat, position, avatarView);
        setMsgNoteValue(chat, msgNoteView);
        String userName = chat.name;
        // session is a field of the base holder; its session type goes with the sender's id,
        // avatar and name into the profile listener.
        addAvatarClickEvent(avatarView, new ProfileClickListener(session.session_type, chat.from, chat.avatar, userName));
        Object object = getChatContent(chat.content);
        if (object instanceof JSONObject) {
            JSONObject chat_content = (JSONObject) object;
            String msg = chat_content.optString("msg");
            if (TextUtils.isEmpty(msg)) {
                this.content.setVisibility(View.GONE);
            } else {
                this.content.setVisibility(View.VISIBLE);
                this.content.setText(msg);
            }
            JSONObject data = chat_content.optJSONObject("data");
            // A missing data object is treated as empty, so pid and tid read as 0 and post is
            // absent.
            if (data == null) data = new JSONObject();

            if (chat.type == 9) {
                dispatchSubject(chat,data.optJSONObject("subject"));
            } else {
                final long pid = data.optLong("pid");
                final long tid = data.optLong("tid");
                JSONObject post = data.optJSONObject("post");
                // A missing post is bound as an empty one, so title, thumb and the click action are
                // reset for this bind.
                if (post == null) post = new JSONObject();
                String postContent = post.optString("content");
                if (TextUtils.isEmpty(postContent)) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    title.setText(postContent);
                }

                JSONArray imgs = post.optJSONArray("imgs");
                if (imgs == null || imgs.length() == 0) {
                    thumb.setController(null);
                    thumb.getHierarchy().setPlaceholderImage(R.drawable.chat_image_holder);
                } else {
                    // The first image entry is turned back into a JSON string and parsed as a
                    // ServerImageBean so that its id can build the view source.
                    JSONObject json = imgs.optJSONObject(0);
                    try {
                        ServerImageBean serverImageBean = JsonHelper.parseObject(JsonHelper.toJsonString(json), ServerImageBean.class);
                        thumb.setWebImage(ImageSources.createViewSource(
                                serverImageBean.id,
                                true
                        ));
                    } catch (Exception e) {
                        // On a parse failure the error is printed, and the thumbnail shows the
                        // placeholder.
                        e.printStackTrace();
                        thumb.setController(null);
                        thumb.getHierarchy().setPlaceholderImage(R.drawable.chat_image_holder);
                    }
                }

                // Type 8 messages show no title: the post text set above is cleared again.
                if (chat.type == 8) {
                    title.setText("");
                }

                addClickEvent(click_area, new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        // The holder's view is read at tap time, and the tap is ignored if the
                        // view or its context is gone.
                        if (PostHolder.this.click_area == null
                                || PostHolder.this.click_area.getContext() == null){
                            return;
                        }
                        // Only type 6 opens post detail, using the pid read at bind time and the
                        // source tag chat; for other types a tap does nothing.
                        if (chat.type == 6){
                            new PostDetailNavigator.PostDetailIntentBuilder(PostHolder.this.click_area.getContext()).withPostId(pid).withFrom("chat").start();
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the subject object of a type 9 message, which is null when data has no subject.
     */
    private void dispatchSubject(Chat chat, JSONObject subject_data) {
    }
}
