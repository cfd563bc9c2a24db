/*
 * Pairs a member's info with a file, and either one may be null.
 */
package member.file

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean
import java.io.File

class MemberFileInfo(
    val memberData: MemberInfoBean?,
    val fileData: File?,
) {
    companion object
}
