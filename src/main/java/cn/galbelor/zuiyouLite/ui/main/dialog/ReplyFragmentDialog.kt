/*
 * Builds a plain Dialog around an input field and a send button, taking the comment id and the
 * replied-to name from the arguments that show() puts in. On send, the text is trimmed and empty
 * input is ignored. The button is disabled while the reply request runs on the io scheduler, and
 * the result is handled on the main thread. On success it shows a toast and closes the dialog. On
 * failure it re-enables the button and shows a toast, so the user can try again with the same
 * text.
 */
package cn.galbelor.zuiyouLite.ui.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.comment.api.CommentRequest
import app.resource.StringResources
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import sg.selsavik.R
import util.ToastUtils

/**
 * Bottom input for replying to a comment from a notification: the text is sent as a reply to the
 * comment id, and the dialog closes once the server took it.
 */
class ReplyFragmentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the dialog was created without arguments, so it should be opened through
        // show().
        val args = requireArguments()
        // getLong gives 0 when the key is missing.
        val commentId = args.getLong(KEY_COMMENT_ID)
        val dialog = Dialog(requireContext())
        val view = View.inflate(requireContext(), R.layout.dialog_reply_fragment, null)
        val input = view.findViewById<EditText>(R.id.reply_input)
        val send = view.findViewById<TextView>(R.id.reply_send)
        // A null name is formatted into the hint as an empty string.
        input.hint = StringResources.getStringFormat(R.string.reply_dialog_hint, args.getString(KEY_REPLY_NAME) ?: "")
        send.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so nothing is sent for "   ".
            val text = input.text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                return@setOnClickListener
            }
            // Disabled before the request, so a second tap can't send a duplicate reply while the
            // first is still in flight.
            send.isEnabled = false
            CommentRequest().replyComment("notify", "", commentId, text, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtils.show(StringResources.getString2(R.string.reply_dialog_sent))
                    // Allows state loss because the result may arrive after the activity has saved
                    // its state.
                    dismissAllowingStateLoss()
                }, {
                    // Re-enabled only on failure; on success the dialog is closing anyway.
                    send.isEnabled = true
                    ToastUtils.show(StringResources.getString2(R.string.reply_dialog_failed))
                })
        }
        dialog.setContentView(view)
        dialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Full width with wrapped height, together with bottom gravity, pins the input as a
            // bar along the bottom edge.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    companion object {
        private const val KEY_POST_ID = "post_id"
        private const val KEY_COMMENT_ID = "comment_id"
        private const val KEY_REPLY_NAME = "reply_name"

        fun show(activity: FragmentActivity, postId: Long, commentId: Long, replyName: String?) {
            val dialog = ReplyFragmentDialog()
            dialog.arguments = Bundle().apply {
                putLong(KEY_POST_ID, postId)
                putLong(KEY_COMMENT_ID, commentId)
                putString(KEY_REPLY_NAME, replyName)
            }
            dialog.show(activity.supportFragmentManager, "ReplyFragmentDialog")
        }
    }
}
