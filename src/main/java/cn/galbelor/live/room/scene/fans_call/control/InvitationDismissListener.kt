/*
 * Clears the controller's stored invitation dialog when that dialog is dismissed, so the next host
 * invitation creates and shows a new one.
 */
package cn.galbelor.live.room.scene.fans_call.control

import android.content.DialogInterface
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel

class InvitationDismissListener(hasDialog: Boolean, private val control: LiveViewerFansCallViewControl, fansCall: FansCallModel) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        control.invitationDialog = null
    }

}
