/*
 * Checks whether a member with the target's id appears in any of several optional lists.
 */
package app.collections

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean

import java.util.ArrayList

object MemberListUtils {


    @JvmStatic
    fun containsMemberId(target: MemberInfoBean?, vararg list: ArrayList<MemberInfoBean>?): Boolean {
        for (iterable in list) {
            iterable?.forEach{
                // A null target never matches and null lists are skipped, so either case gives
                // false.
                if (target != null && it.id == target.id) {
                    return true;
                }
            }
        }
        return false;
    }

}
