/*
 * The base for every chat message row, plus the factory that picks the row subclass from a
 * layout-resource view type. After constructing a holder, the factory injects the conversation
 * session, voice proxy and adapter, so subclass constructors cannot use them yet and bind can. The
 * base supplies helpers that subclasses call from bind: avatar and note setup, JSON content
 * parsing, and image sizing with a tap-to-preview gallery built from the adapter's list. It also
 * wires click and long-press handling; a long press reaches its action only when a parent
 * availability gate is set and open. Actions taken from the long-press menu post to the
 * "chat_popup_dismiss" bus channel.
 */
package cn.galbelor.zuiyouLite.ui.message.holder;


import livebus.LiveDataBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.data.media.ImageData;
import cn.galbelor.zuiyouLite.data.media.ImageDataList;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.message.adapter.ChatAdapter;
import cn.galbelor.zuiyouLite.ui.message.widget.MsgNoteView;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.AnchoredMenuDialog;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.solvevio.basedatawrapper.chat.data.Chat;
import com.solvevio.basedatawrapper.chat.data.XSession;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.collections.ReportHelper;
import app.image3.ImageSources;
import app.json.JsonHelper;
import app.messages.ChatPopupDismissEvent;
import app.resource.StringResources;
import app.web.params.WebRequest;

import chat.VoiceProxy;

import org.json.JSONObject;

import util.DensityUtils;
import scheme.SchemeUtil;

import sg.selsavik.R;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class ChatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by generateViewHolder after construction; ImageHolder's bind reads session_type from it
     * and the report action reads the other party's id.
     */
    protected XSession session;
    protected ChatAdapter adapter;
    VoiceProxy voiceProxy;
    /**
     * Touch coordinates from the last event seen on a view wired with addLongClickEvent, relative
     * to that view; it stays null until the first touch.
     */
    private PointF eventPoint;
    /**
     * Long presses are dropped while this is null or reports that it is not available.
     */
    private Availability parentLayoutStatusListener;

    public ChatViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void bindSession(XSession session) {
        this.session = session;
    }

    private void bindVoiceProxy(VoiceProxy voiceProxy) {
        this.voiceProxy = voiceProxy;
    }

    private void bindAdapter(ChatAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * viewType is the row's layout resource id. The same id is inflated, and it also selects the
     * subclass.
     */
    public static ChatViewHolder generateViewHolder(ViewGroup parent, int viewType,
                                                    XSession session, VoiceProxy voiceProxy,
                                                    ChatAdapter adapter) {
        ChatViewHolder holder;
        switch (viewType) {
            // Both link layouts share LinkHolder, and any id not listed falls through to
            // UnSupportHolder, so an unknown type still yields a row.
            case R.layout.view_item_chat_self_txt:
                holder = new SelfTextHolder(parent, viewType);
                break;
            case R.layout.view_item_chat_self_image:
                holder = new SelfImageHolder(parent, viewType);
                break;
            case R.layout.view_item_chat_txt:
                holder = new TextHolder(parent, viewType);
                break;
            case R.layout.view_item_chat_image:
                holder = new ImageHolder(parent, viewType);
                break;
            case R.layout.view_item_chat_timeline:
                holder = new TimeHolder(parent, viewType);
                break;
            case R.layout.view_item_chat_link:
            case R.layout.view_item_chat_self_link:
                holder = new LinkHolder(parent, viewType);
                break;
            default:
                holder = new UnSupportHolder(parent, viewType);
                break;
        }
        // These run after the subclass constructor returns, so session, voiceProxy and adapter are
        // null during construction.
        holder.bindSession(session);
        holder.bindVoiceProxy(voiceProxy);
        holder.bindAdapter(adapter);
        return holder;
    }


    public ChatViewHolder(ViewGroup viewGroup, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        this(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    public static PointF getEventPoint(ChatViewHolder chatViewHolder) {
        return chatViewHolder.eventPoint;
    }

    public static void setEventPoint(ChatViewHolder chatViewHolder, PointF point) {
        chatViewHolder.eventPoint = point;
    }

    public static void dispatchLongClick(ChatViewHolder chatViewHolder, MotionEvent e, Action1<View> callback, View view) {
        chatViewHolder.onLongClick(e, callback, view);
    }

    private void onLongClick(MotionEvent e, Action1<View> callback, View view) {
        // A long press does nothing when there is no callback or when the parent gate is missing
        // or reports unavailable.
        if (callback == null || parentLayoutStatusListener == null || !parentLayoutStatusListener.isAvailable()) {
            return;
        }
        // Posts false on the popup channel before the menu opens; OperationMenuListener posts true
        // when its menu is dismissed.
        LiveDataBus.getInstance().getChannel("chat_popup_dismiss").setValue(new ChatPopupDismissEvent(false));
        callback.call(view);

    }

    public void addAvatarClickEvent(AvatarView avatarView, Action1<Void> callback) {
        avatarView.setOnClickListener(v -> callback.call(null));
    }

    public void addClickEvent(View view, Action1<Void> callback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(null);
            }
        });
    }

    public abstract void bind(Chat chat, int position);

    /**
     * A GestureDetector drives the touch listener, which takes every event, so taps have to be
     * sent on to performClick explicitly to reach the view's click listener.
     */
    public void addLongClickEvent(View view, Action1<View> callback) {
        GestureDetector gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture; without
                // it, long press and tap up would never fire.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatchLongClick(ChatViewHolder.this, e, callback, view);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (view != null) {
                    view.performClick();
                }
                return true;
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One PointF per holder is created lazily and then reused, and each touch event
                // overwrites it.
                if (ChatViewHolder.getEventPoint(ChatViewHolder.this) == null) {
                    ChatViewHolder.setEventPoint(ChatViewHolder.this, new PointF());
                }
                ChatViewHolder.getEventPoint(ChatViewHolder.this).set(event.getX(), event.getY());
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Returns the parsed result, or the raw string if parsing throws, after reporting that string.
     * Callers test for JSONObject and skip the rest on plain text.
     */
    public Object getChatContent(@NonNull String content) {
        try {
            return JsonHelper.parseJsonObject(content);
        } catch (Exception e) {
            ErrorLogger.report(content);
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Gives the message just before this position, or null for the first row or when no adapter is
     * bound.
     */
    public Chat getLastItem(int position) {
        if (position == 0 || adapter == null) {
            return null;
        }
        return adapter.getItem(position - 1);
    }


    /**
     * The width grows linearly with the duration in milliseconds from an 80 dp base. For example,
     * 30000 ms gives 80 + 89 × 0.5 = 124.5 dp. Nothing caps it, so 120000 ms gives 258 dp.
     */
    public void resetContainerLength(long duration, View container) {
        int minContainerLength = 80;
        float maxLength = 89.0f;
        float length = minContainerLength + (maxLength * (duration / 60000.0f));
        int currentLength = (int) DensityUtils.dpToPx(container.getResources(), length);
        // The container's parent must be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = currentLength;
        container.setLayoutParams(layoutParams);
    }

    public void setAvatar(Chat chat, int position, AvatarView avatarView) {
        avatarView.setVisibility(View.VISIBLE);

        // For the signed-in user's own messages, the account's current avatar, avatar URL and
        // tiara are written into the chat object before display.
        if (chat.from == Account.INSTANCE.getUserId()) {
            MemberInfoBean memberInfo = Account.INSTANCE.getMemberInfo();
            // Without member info the view is left visible but is neither refreshed nor given a
            // click listener.
            if (memberInfo == null) {
                return;
            }
            chat.avatar = memberInfo.avatarId;
            chat.avatarUrl = memberInfo.avatarUrl;
            chat.tiara = memberInfo.tiara;
        }

        avatarView.setAvatar(chat);
        // Subclasses that later call addClickEvent on the same view replace this listener.
        avatarView.setOnClickListener(view -> MemberProfileActivity.open(itemView.getContext(), chat.from));
    }

    public void setImageContent(WebImageView imageView, String format,
                                long imageId, String localFilePath, float originWidth, float originHeight, String thumUrl) {
        Resources resources = imageView.getResources();
        "gif".equalsIgnoreCase(format);
        // The view is sized in dp from the image's original dimensions before any source is set,
        // so the row has its final size while loading.
        RectF size = ImageSources.fitBounds(originWidth, originHeight);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) DensityUtils.dpToPx(resources, size.width());
        layoutParams.height = (int) DensityUtils.dpToPx(resources, size.height());
        imageView.setLayoutParams(layoutParams);

        // A positive id means a server image: the thumbnail URL is shown if present, else a source
        // built from the id. Otherwise a non-empty local path is shown with the tap action
        // removed. When neither holds, the view keeps whatever image and listener it already had.
        if (imageId > 0) {
            if (TextUtils.isEmpty(thumUrl)) {
                imageView.setWebImage(ImageSources.createViewSource(imageId, false));
            } else {
                imageView.setImageURI(thumUrl);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                    // The gallery is rebuilt from the adapter on each tap, so it reflects the list
                    // at that moment. index stays 0 if no photo id matches.
                    int index = 0;
                    List<ServerImageBean> mPhotos = new ArrayList<>();
                    LinkedList<Chat> list = adapter.getItemList();
                    for (int i = 0; i < list.size(); i++) {
                        Chat l = list.get(i);
                        // Only messages of type 2 are gathered, and only when their content parses
                        // to a JSONObject.
                        if (l.type == 2) {
                            Object object = getChatContent(l.content);
                            if (object instanceof JSONObject) {
                                JSONObject content = (JSONObject) object;
                                long photoId = content.optLong("id");
                                int w = content.optInt("w");
                                int h = content.optInt("h");
                                String fmt = content.optString("fmt");
                                String thumbUrl = content.optString("domains_thumbnail");
                                String url = content.optString("domains_uri");
                                String path = content.optString("path");
                                // For a local upload, a missing thumbnail or full URL falls back
                                // to a file URI from "path".
                                if (!TextUtils.isEmpty(path)) {
                                    if (TextUtils.isEmpty(thumbUrl)) {
                                        thumbUrl = "file://" + path;
                                    }
                                    if (TextUtils.isEmpty(url)) {
                                        url = "file://" + path;
                                    }
                                }
                                ServerImageBean bean = new ServerImageBean();
                                bean.id = photoId;
                                bean.fmt = fmt;
                                bean.width = w;
                                bean.height = h;
                                // Size URLs are attached only when both are non-empty; otherwise
                                // the bean carries only id, format and size.
                                if (!TextUtils.isEmpty(url)  && !TextUtils.isEmpty(thumbUrl)) {
                                    bean.imageDataList = new ImageDataList();
                                    bean.imageDataList.aspect360 = new ImageData();
                                    bean.imageDataList.aspect360.urls = new ArrayList<>();
                                    bean.imageDataList.aspect360.urls.add(thumbUrl);
                                    bean.imageDataList.origin = new ImageData();
                                    bean.imageDataList.origin.urls = new ArrayList<>();
                                    bean.imageDataList.origin.urls.add(url);
                                }
                                // If several photos share the tapped id, the last one wins.
                                if (photoId == imageId) {
                                    index = mPhotos.size();
                                }
                                mPhotos.add(bean);
                            }
                        }
                    }


                    // The preview needs an AppCompatActivity; in any other context the tap does
                    // nothing.
                    if (itemView.getContext() instanceof AppCompatActivity) {
                        Rect bounds = new Rect();
                        imageView.getGlobalVisibleRect(bounds);

                        List<ImageViewInfo> imageViewInfos = new ArrayList<>();
                        // Keeps at most 20 photos on each side of the tapped one. For example,
                        // index 30 of 100 gives the range 10 to 50, which is 41 items, and the
                        // start position 20.
                        int start = Math.max(0, index - 20);
                        int end = Math.min(index + 20, mPhotos.size() - 1);
                        int newIndex = index;
                        for (int i = start; i <= end; i++) {
                            if (i == index) {
                                newIndex = index - start;
                            }
                            // Every entry gets the tapped view's visible bounds, not those of its
                            // own row.
                            imageViewInfos.add(new ImageViewInfo(mPhotos.get(i), bounds, "chat"));
                        }
                        GPreviewBuilder.create((AppCompatActivity) itemView.getContext())
                                .setImagePaths(imageViewInfos)
                                .setPosition(newIndex)
                                .setSingleFling(true)
                                .setDrag(true)
                                .setCanShare(false)
                                .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                }
            });

        } else if (!TextUtils.isEmpty(localFilePath)) {
            imageView.setImagePath(localFilePath);
            imageView.setOnClickListener(null);
        }

    }



    /**
     * The long-press action that opens an anchored menu at the pressed view, with Delete and
     * Report entries.
     */
    public class OperationMenuListener implements Action1<View> {

        public Chat chat;
        public Context context;

        public OperationMenuListener(Chat chat, Context context) {
            this.chat = chat;
            this.context = context;
        }

        @Override
        public void call(View v) {
            AnchoredMenuDialog.AnchoredMenuBuilder builder = new AnchoredMenuDialog.AnchoredMenuBuilder(itemView.getContext())
                    .setOnDismissListener(this::dismissPopup)
                    .addIconItem(R.drawable.ic_post_operation_delete, StringResources.getString2(R.string.common_str_1074), this::deleteChat);
            // Report appears only for messages from someone other than the signed-in user; Delete
            // is always offered.
            if (chat.from != Account.INSTANCE.getUserId()) {
                builder.addIconItem(R.drawable.ic_post_operation_report, StringResources.getString2(R.string.common_str_1026), view -> reportUser(v, view));
            }
            builder.create().showAt(v);
        }

        public final void deleteChat(View view) {
            if (adapter != null) {
                adapter.deleteItem(chat);
            }
        }

        public final void reportUser(View v, View view) {
            // Reports the other member of the bound session, whichever message was pressed.
            ReportHelper.showChatReportDialog(v.getContext(), session.x_other.id, v);
        }

        /**
         * Runs when the menu closes, including after an item is chosen.
         */
        public void dismissPopup() {
            LiveDataBus.getInstance().getChannel("chat_popup_dismiss").setValue(new ChatPopupDismissEvent(true));
        }
    }

    public class ProfileClickListener implements Action1<Void> {
        public long userId;
        public long avatarId;
        public String userName;
        public int sessionType;

        public ProfileClickListener(int type, long userId, long avatarId, String userName) {
            this.userId = userId;
            this.avatarId = avatarId;
            this.userName = userName;
            this.sessionType = type;
        }

        @Override
        public void call(Void v) {
            // Only session type 1 opens a member profile; any other type does nothing.
            switch (sessionType) {
                case 1:
                    MemberProfileActivity.open(itemView.getContext(), userId);
                    break;
                case 2:
                    break;
            }
        }
    }

    public class LinkClickListener implements Action1<Void> {

        public String title;
        public String url;

        public LinkClickListener(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void call(Void aVoid) {
            if (TextUtils.isEmpty(url) || itemView == null || itemView.getContext() == null) {
                return;
            }
            // Web URLs open in the in-app WebActivity with the given title.
            if (url.startsWith("http") || url.startsWith("https")) {
                WebActivity.open(itemView.getContext(), WebRequest.createRequest(this.title, this.url));
            } else {
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return;
                }
                // String.valueOf turns a missing scheme into "null", so a URI without a scheme
                // goes to the generic intent branch.
                String scheme = String.valueOf(uri.getScheme());
                if ("selsavik".compareTo(scheme) == 0) {
                    // The context is cast to Activity, so this branch requires the row to sit in
                    // an Activity.
                    SchemeUtil.dispatchFrom((Activity) itemView.getContext(), url, "chat");
                } else {
                    // Other schemes open through a browsable ACTION_VIEW intent. Component and
                    // selector are cleared so that only the URI picks the handler, and a missing
                    // handler is logged instead of thrown.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        itemView.getContext().startActivity(intent);
                    } catch (Throwable throwable) {
                        XlogLogger.logError("WebAction", "open throwable : " + throwable.toString());
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when no adapter is bound.
     */
    public String getLocation() {
        if (adapter != null) {
            return adapter.location;
        }
        return "";
    }

    public void setMsgNoteValue(Chat chat, MsgNoteView mMsgNoteView) {
        if (mMsgNoteView == null) {
            return;
        }
        // The note is hidden when missing, so a recycled row does not keep the previous message's
        // note.
        if (chat != null && !TextUtils.isEmpty(chat.msgNote)) {
            mMsgNoteView.setVisibility(View.VISIBLE);
            mMsgNoteView.setNote(chat.msgNote, chat.msgMark, chat.from);
        } else {
            mMsgNoteView.setVisibility(View.GONE);
        }
    }

    public void setParentLayoutStatusListener(Availability parentLayoutStatusListener) {
        this.parentLayoutStatusListener = parentLayoutStatusListener;
    }
}
