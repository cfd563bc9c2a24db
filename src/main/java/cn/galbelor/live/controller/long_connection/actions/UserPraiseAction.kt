/*
 * Praise action holding an index and an optional bitmap, and passing sid up to UserAction.
 */
package cn.galbelor.live.controller.long_connection.actions

import android.graphics.Bitmap

class UserPraiseAction(var index: Long, sid: Long) : UserAction(sid) {

    var bitmap: Bitmap? = null
}
