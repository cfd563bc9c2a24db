package lib.core.live.ui.dialog

import android.app.Activity

import sdk.live.core.ui.dialog.BaseSheetDialog

/**
 * A room's sheet whose views are looked up on the sheet itself (findViewById).
 */
abstract class BaseLiveDialog(activity: Activity) : BaseSheetDialog(activity)
