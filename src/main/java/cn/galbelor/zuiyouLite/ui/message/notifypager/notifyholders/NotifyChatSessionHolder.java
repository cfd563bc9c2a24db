package cn.galbelor.zuiyouLite.ui.message.notifypager.notifyholders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import chat.ChatLauncher;

import cn.galbelor.zuiyouLite.common.BlockSessionHelper;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.message.notifypager.NotifyItem;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;
import cn.galbelor.zuiyouLite.widget.NickView;

import cn.galbelor.zuiyouLite.push.data.ChatUser;
import com.solvevio.basedatawrapper.chat.data.XMessage;
import com.solvevio.basedatawrapper.chat.data.XSession;
import com.solvevio.basedatawrapper.post.data.Medal;

import expose.DetailExposeTracker;

import app.member.UnregistRedHelper;

import java.util.List;

import app.json.JsonHelper;

import analytics.log.XlogLogger;

import app.ui.menu.ItemMenu;

import org.json.JSONException;
import org.json.JSONObject;

import app.resource.StringResources;

import sg.selsavik.R;

import app.push.ChatStatistics;

import app.collections.TimeFormatter;

import util.ToastUtils;

import app.statistics.NoWatermarkToastStats;

/**
 * Row for one chat session in the message list. Item type 3 draws the official placeholder row
 * instead of a real session, with its own click handling and no long-press menu.
 */
public class NotifyChatSessionHolder extends BaseNotifyHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_notify_chat_item;
    private Activity mActivity;
    AvatarView mAvatarView; //头像
    AppCompatTextView mChatContent;//内容
    NickView mSessionName; //帐号
    BadgeTextView mUnreadCrumb; //未读数
    private BadgeTextView mCrumbOfficial; //未读数
    private XSession session;
    private AppCompatTextView mMsgTime;

    public NotifyChatSessionHolder(View itemView, Activity activity) {
        super(itemView);
        mActivity = activity;
        mAvatarView = itemView.findViewById(R.id.avatar_view);
        mSessionName = itemView.findViewById(R.id.name);
        mUnreadCrumb = itemView.findViewById(R.id.crumb);
        mChatContent = itemView.findViewById(R.id.content);
        mMsgTime = itemView.findViewById(R.id.msg_time);
        mCrumbOfficial = itemView.findViewById(R.id.crumb_offical);
    }

    /**
     * Preview for image messages (type 2). The content is JSON whose "fmt" field picks the label.
     * Example: prefix "Saya : " with fmt "gif" gives "Saya : [Gif]"; any other fmt, empty content
     * or unparsable JSON gives "Saya : [Gambar]".
     */
    private void initImgType(String jsonString, String sendmeassage) {
        String format = "";
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                format = jsonObject.getString("fmt");
                if (!TextUtils.isEmpty(format) && format.equals("gif")) {
                    mChatContent.setText(String.format("%s[Gif]", sendmeassage));
                } else {
                    mChatContent.setText(String.format("%s[Gambar]", sendmeassage));
                }
            } else {
                mChatContent.setText(String.format("%s[Gambar]", sendmeassage));
            }
        } catch (JSONException e) {
            // A missing "fmt" key also throws JSONException from getString, so it ends here with
            // the generic image label.
            e.printStackTrace();
            mChatContent.setText(String.format("%s[Gambar]", sendmeassage));
        }
    }

    private void initClick(View itemView, XSession targetSession) {
        if (targetSession == null || itemView == null) {
            return;
        }

        // The listener goes on this.itemView; the itemView parameter is only checked for null.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailExposeTracker.trackSessionClick(targetSession);
                // Unread is cleared on the session and both badges before the chat opens, so the
                // row shows as read at once. The message count is refreshed after launch.
                targetSession.unread = 0;
                mUnreadCrumb.setBadgeCount(0);
                if (getCrumbOfficial(NotifyChatSessionHolder.this).getVisibility() != View.GONE) {
                    getCrumbOfficial(NotifyChatSessionHolder.this).setBadgeCount(0);
                }
                if (getMsgTime(NotifyChatSessionHolder.this).getVisibility() == View.VISIBLE) {
                    getMsgTime(NotifyChatSessionHolder.this).setText("");
                    getMsgTime(NotifyChatSessionHolder.this).setVisibility(View.GONE);
                }
                ChatLauncher.openChatWithSource(NotifyChatSessionHolder.this.itemView.getContext(), targetSession, ChatStatistics.SOURCE_CHAT_LIST);

                AppConfigHolder.getInstance().refreshMessageCount();
            }
        });
    }

    /**
     * Text preview rules: empty for a null message or empty content. Type 1 returns the raw text
     * and type 3 a fixed "[sound]". Other types are parsed as JSON for "msg"; if parsing or the
     * lookup fails, the raw content is returned.
     */
    private String getSessionContent(XMessage xMessage) {
        if (xMessage == null) {
            return "";
        }

        String content = xMessage.content;
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        if (xMessage.msg_type == 1) {
            return content;
        }

        if (xMessage.msg_type == 3) {
            return "[sound]";
        }
        try {
            return JsonHelper.parseJsonObject(content).getString("msg");
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }

    private void setContentValue(XSession session) {
        String temp = "";
        if (session.x_other != null) {
            mAvatarView.setAvatar(session.x_other);
            // Opens the profile only for session_type 1 when x_sid differs from the current user
            // id. Of the bean built here, only its id is passed on.
            mAvatarView.setOnClickListener(view -> {
                if (session.session_type == 1 && session.x_sid != Account.INSTANCE.getUserId()) {
                    MemberInfoBean memberInfoBean = new MemberInfoBean();
                    memberInfoBean.id = session.x_other.id;
                    memberInfoBean.avatarId = session.x_other.avatar;
                    memberInfoBean.nickName = session.x_other.name;
                    MemberProfileActivity.open(mAvatarView.getContext(), memberInfoBean.id);
                }
            });
            // Rows with x_sid 1 and rows without medals both pass the full bean with gender; rows
            // with medals pass only the nick and medals.
            if (session.x_sid == 1) {
                MemberInfoBean bean = new MemberInfoBean();
                bean.id = session.x_other.avatar;
                bean.nickName = session.x_other.name;
                bean.medals = session.x_other.medals;
                bean.gender = session.x_other.gender;
                mSessionName.setNick(bean);
            } else {
                List<Medal> medals = session.x_other.medals;
                if (medals == null) {
                    MemberInfoBean bean = new MemberInfoBean();
                    bean.id = session.x_other.avatar;
                    bean.nickName = session.x_other.name;
                    bean.medals = session.x_other.medals;
                    bean.gender = session.x_other.gender;
                    mSessionName.setNick(bean);
                } else {
                    MemberInfoBean bean = new MemberInfoBean();
                    bean.nickName = session.x_other.name;
                    bean.medals = medals;
                    mSessionName.setNick(bean);
                }
            }

        } else {
            mSessionName.setNick("");
        }
        // Prefix for messages the current user sent. It is also fed into the image label, so image
        // previews carry it too.
        if (session.isSelfMsg()) {
            temp = "Saya : ";
        }
        // A null last message or an unsupported type shows the same "unsupported" string.
        if (session.x_msg == null) {
            mChatContent.setText(StringResources.getString(R.string.unsupport_chat));
        } else {
            if (session.x_msg.msg_type == 2) {
                initImgType(session.x_msg.content, temp);
            } else {
                if (XMessage.isSupport(session.x_msg.msg_type)) {
                    String messageSession = String.format("%s%s", temp, getSessionContent(session.x_msg));
                    mChatContent.setText(messageSession);
                } else {
                    mChatContent.setText(StringResources.getString(R.string.unsupport_chat));
                }
            }
        }
        // Runs last, so badges and time follow the session just bound.
        initViewType(session);
    }

    /**
     * Placeholder for the official row (item type 3). Without another user, or with avatar id <=
     * 0, the app logo is shown. The name falls back to the resource string only when x_other is
     * null.
     */
    private void initOfficialEmptyData(NotifyItem notifyItem) {
        this.session = notifyItem.getSession();
        if (session.x_other != null) {
            if (session.x_other.avatar > 0) {
                mAvatarView.setAvatar(session.x_other);
            } else {
                mAvatarView.getAvatar().setImageResource(com.zhihu.matisse.R.drawable.app_logo);
            }
            if (!TextUtils.isEmpty(session.x_other.name)) {
                MemberInfoBean bean = new MemberInfoBean();
                bean.id = session.x_other.avatar;
                bean.nickName = session.x_other.name;
                bean.medals = session.x_other.medals;
                bean.gender = session.x_other.gender;
                mSessionName.setNick(bean);
            }
        } else {
            mAvatarView.getAvatar().setImageResource(com.zhihu.matisse.R.drawable.app_logo);
            mSessionName.setNick(StringResources.getString(R.string.official_chat_name));
        }
        // Cleared first so a recycled row keeps no old preview when the guest tip is off.
        mChatContent.setText("");

        XlogLogger.logDebug("GuestPrivilegeManager", "empty");
        if (GuestPrivilegeManager.INSTANCE.getShowFakeCocoChatTip()) {
            mChatContent.setText(ConfigDataManager.getInstance().getGuestNotifyDes());
            NoWatermarkToastStats.INSTANCE.reportShow();
            XlogLogger.logDebug("GuestPrivilegeManager", ConfigDataManager.getInstance().getGuestNotifyDes());
        }

        initViewType(session);
        itemView.setOnClickListener(view -> {
            // && binds tighter than ||. The red flag is set either for a guest on x_sid 1 whose
            // red dot is not yet shown, or whenever the fake tip is showing, whatever the account.
            if (Account.INSTANCE.isGuest() && session != null && session.x_sid == 1 && !UnregistRedHelper.isShowUnregistRed() || GuestPrivilegeManager.INSTANCE.getShowFakeCocoChatTip()) {
                UnregistRedHelper.setShowUnregistRed(true);
                AppConfigHolder.getInstance().refreshMessageCount();

            }

            // Without an activity the click does nothing beyond the flag update above, not even
            // the guest login.
            if (mActivity != null) {

                // Guests go to login instead of chat. If the fake tip was showing, it is cleared
                // once and the source becomes "guest_download_privilege_chat"; otherwise the
                // source is "cocochat".
                if (Account.INSTANCE.isGuest()) {
                    String src = "cocochat";
                    if (GuestPrivilegeManager.INSTANCE.getShowFakeCocoChatTip()) {
                        GuestPrivilegeManager.INSTANCE.updateShowCocoChatTip(null);
                        AccountActivityManager.setExtraInfo(AccountActivityManager.privilegeKey);
                        NoWatermarkToastStats.INSTANCE.reportClick();
                        src = "guest_download_privilege_chat";
                    }
                    LoginActivity.open(mActivity, false, false, src, 21);
                    return;
                }

                ChatLauncher.openChatWithSource(itemView.getContext(), session, ChatStatistics.SOURCE_CHAT_LIST);
            }
        });
    }

    /**
     * For x_sid 1 or official accounts, the time and the normal crumb are hidden and the official
     * crumb is forced to the unread count. Otherwise the official crumb is hidden and the normal
     * crumb shows only when unread > 0. Without a last message, both time and crumb are hidden.
     */
    private void initViewType(XSession item) {
        if (item.x_sid == 1 || (item.x_other != null && item.x_other.official == 1)) {
            mMsgTime.setVisibility(View.GONE);
            mUnreadCrumb.setVisibility(View.GONE);
            mCrumbOfficial.setBadgeCountForce(item.unread);
        } else {
            mMsgTime.setVisibility(View.VISIBLE);
            mCrumbOfficial.setVisibility(View.GONE);
            if (item.unread > 0) {
                mUnreadCrumb.setBadgeCountForce(item.unread);
            } else {
                mUnreadCrumb.setVisibility(View.GONE);
            }

            if (item.x_msg != null) {
                mMsgTime.setVisibility(View.VISIBLE);
                // Time is in seconds; the 1000L factor widens to long before multiplying. Example:
                // 1700000000 s gives 1700000000000 ms. A time of 0 shows nothing.
                mMsgTime.setText(item.time == 0 ? "" : TimeFormatter.formatSessionTime(item.time * 1000L));
            } else {
                mUnreadCrumb.setVisibility(View.GONE);
                mMsgTime.setVisibility(View.GONE);
            }
        }

    }

    /**
     * No menu for a null session, a null view, official accounts or items not visible. The menu is
     * anchored at touchTarget, and the view's context is cast to Activity.
     */
    @Override
    public void initViewLongClickToDelete(View clickView, View touchTarget, NotifyItem item) {
        if (item.getSession() == null || clickView == null) {
            return;
        }
        //官方账号不需要删除
        if (item.getSession().x_other != null && item.getSession().x_other.official == 1) {
            return;
        }
        if (!item.visible) {
            return;
        }

        clickView.setOnLongClickListener(v -> {
            ItemMenu itemMenu = new ItemMenu((Activity) clickView.getContext(), new ItemMenu.ItemMenuListener() {
                @Override
                public void delete() {
                    if (mDeleteListener != null) {
                        mDeleteListener.onDelete(item);
                    }
                }

                @Override
                public void onBlock() {
                    if (getSession(NotifyChatSessionHolder.this) != null) {
                        // The block dialog receives the session's x_sid. On confirm, the row is
                        // removed through the delete listener.
                        BlockSessionHelper.showBlockDialog(getActivity(NotifyChatSessionHolder.this), getSession(NotifyChatSessionHolder.this), getSession(NotifyChatSessionHolder.this).x_sid, (sessionId -> deleteItem(item, sessionId)));
                    } else {
                        ToastUtils.show(StringResources.getString(R.string.chatdialogmanager_1010));
                    }
                }
            });
            itemMenu.showMenu(touchTarget);
            return true;
        });

    }

    private void deleteItem(NotifyItem item1, long sessionId) {
        if (mDeleteListener != null) {
            mDeleteListener.onDelete(item1);
        }
    }

    @Override
    public void setData(NotifyItem item) {
        // Real sessions get content, click and a long-press menu anchored at the name view.
        if (item.getItemType() == 3) {
            initOfficialEmptyData(item);
        } else {
            session = item.getSession();
            setContentValue(session);
            initClick(itemView, session);
            initViewLongClickToDelete(itemView, mSessionName, item);
        }
    }

    /**
     * Static accessors read by the anonymous listeners above.
     */
    public static Activity getActivity(NotifyChatSessionHolder holder) {
        return holder.mActivity;
    }

    public static XSession getSession(NotifyChatSessionHolder holder) {
        return holder.session;
    }

    public static AppCompatTextView getMsgTime(NotifyChatSessionHolder holder) {
        return holder.mMsgTime;
    }

    public static BadgeTextView getCrumbOfficial(NotifyChatSessionHolder holder) {
        return holder.mCrumbOfficial;
    }
}
