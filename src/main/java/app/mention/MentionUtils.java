/*
 * Builds "@name" mention strings from members and loose names, and opens a member profile when a
 * mention link in a comment is tapped. buildMentionsFromMembers is buildMentionList with no extra
 * names. handleMentionClick matches the link against the comment's atFriends nicknames and its
 * source name.
 */
package app.mention;

import android.content.Context;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MentionUtils {
    /**
     * 将@的人员列表转换为提及文字
     */
    public static List<String> buildMentionList(ArrayList<MemberInfoBean> list, String... names) {
        // Members come first in list order, then the extra names. Empty values are skipped and
        // duplicates kept, so nicknames "amy" and "" plus the name "bo" give ["@amy", "@bo"].
        List listMentionNames = new ArrayList<>();
        try {
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    String nickName = list.get(i).nickName;
                    if (!TextUtils.isEmpty(nickName)) {
                        listMentionNames.add("@" + nickName);
                    }
                }
            }
            if (names != null && names.length > 0) {
                for (String name : names) {
                    if (!TextUtils.isEmpty(name))
                        listMentionNames.add("@" + name);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return listMentionNames;
    }

    public static void handleMentionClick(Context context, LinkType linkType, String link, String text, CommentBean commentBean) {
        if (commentBean == null) return;
        switch (linkType) {
            case MENTION_TYPE: {
                if (!TextUtils.isEmpty(link) && CollectionUtils.isNotEmpty(commentBean.atFriends)) {
                    ArrayList<MemberInfoBean> atFriendList = commentBean.atFriends;
                    // The name is everything after the first "@": the link "@amy" gives "amy", and
                    // an empty nickname never matches.
                    int index = link.indexOf("@");
                    if (index >= 0 && index + 1 <= link.length()) {
                        String name = link.substring(index + 1);
                        // Every member with that nickname opens a profile, so duplicate nicknames
                        // open several.
                        for (MemberInfoBean memberInfoBean : atFriendList) {
                            if (!TextUtils.isEmpty(memberInfoBean.nickName) && memberInfoBean.nickName.equals(name)) {
                                MemberProfileActivity.open(context, memberInfoBean.id);
                            }
                        }
                    }
                }
                // The whole link, not the stripped name, is compared with sourceName, and this
                // check runs even after a friend match.
                if (!TextUtils.isEmpty(link) && link.equals(commentBean.sourceName)) {
                    MemberProfileActivity.open(context, commentBean.sourceMemberId);
                }
                break;
            }
        }
    }

    /**
     * 将一组成员转化为 提及文字
     */
    public static List<String> buildMentionsFromMembers(ArrayList<MemberInfoBean> members) {
        return buildMentionList(members);
    }
}
