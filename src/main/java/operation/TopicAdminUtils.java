package operation;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.List;

/**
 * Whether a member is one of a topic's admins.
 */
public class TopicAdminUtils {

    /**
     * True when member is in either admin list, matched by id.
     */
    public static boolean isTopicAdmin(MemberInfoBean member, List<MemberInfoBean> bigAdmins, List<MemberInfoBean> smallAdmins) {
        if (member == null) {
            return false;
        }
        return contains(bigAdmins, member.id) || contains(smallAdmins, member.id);
    }

    private static boolean contains(List<MemberInfoBean> admins, long id) {
        if (admins == null) {
            return false;
        }
        for (MemberInfoBean admin : admins) {
            if (admin != null && admin.id == id) {
                return true;
            }
        }
        return false;
    }
}
