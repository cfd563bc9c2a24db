/*
 * Base for these dialog fragments: each dialog is created as a SafeMemoryDialog with the
 * fragment's theme. It also adds a way to show a dialog after the host's state has been saved.
 */
package cn.galbelor.live.common.app

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import lib.core.common.ui.dialog.SafeMemoryDialog

open class SafeMemoryDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws if the fragment is not attached, and theme is the style set on the
        // DialogFragment.
        return SafeMemoryDialog(requireContext(), theme)
    }

    /**
     * Marks the fragment as shown through reflection on DialogFragment's private state,
     * then adds it with a transaction committed allowing state loss.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Sets the same private flags that DialogFragment.show sets, so later dismissal treats the
        // dialog as shown. If a field is missing or inaccessible, the stack trace is printed and
        // the dialog is still added.
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.setBoolean(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike commit, this does not throw IllegalStateException when the manager's state is
        // already saved, though the addition may then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
