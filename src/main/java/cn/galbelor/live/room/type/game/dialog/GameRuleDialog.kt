/*
 * Shows a game's name and rule text in a centred dialog with no title bar, sized to the screen
 * width minus a side margin. The caller sets `game` and then calls show(context). onViewCreated
 * fills the title and the scrolling message from `game`. `game` is a plain field and is not kept
 * when the fragment is recreated. So onSaveInstanceState stores the displayed texts, and
 * onViewCreated restores them when `game` is null.
 */
package cn.galbelor.live.room.type.game.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import cn.galbelor.live.databinding.DialogLiveGameRuleBinding
import cn.galbelor.live.room.type.game.model.GameInfo
import cn.galbelor.live.utils.dp
import cn.galbelor.live.utils.findFragmentManager
import cn.galbelor.live.utils.onClick

class GameRuleDialog : DialogFragment() {

    private lateinit var viewBinding : DialogLiveGameRuleBinding

    var game: GameInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drops the dialog's title bar so only the bound layout is drawn.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewBinding = DialogLiveGameRuleBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window!!
            val layoutParams = window.attributes
            val metrics = DisplayMetrics()
            it.window!!.windowManager.defaultDisplay.getMetrics(metrics)
            // 40dp margin on each side
            layoutParams.width = metrics.widthPixels - 40f.dp * 2
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            // A transparent window background replaces the default dialog frame, so only the
            // layout's own background shows.
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The changed width, height and gravity take effect only when the attributes are
            // assigned back to the window.
            it.window!!.attributes = layoutParams
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has run; reading an uninitialised lateinit
        // binding would throw.
        if (::viewBinding.isInitialized) {
            outState.putCharSequence(KEY_TITLE, viewBinding.tvTitle.text)
            outState.putCharSequence(KEY_MESSAGE, viewBinding.tvMessage.text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivClose.onClick {
            dismiss()
        }
        viewBinding.tvGotIt.onClick {
            dismiss()
        }
        // Lets long rule text scroll inside the message view instead of growing the dialog.
        viewBinding.tvMessage.movementMethod = ScrollingMovementMethod.getInstance()
        game?.let {
            viewBinding.tvTitle.text = it.name
            viewBinding.tvMessage.text = it.rule
        }
        // A `game` that is set takes priority; saved texts are used only after recreation, when
        // the field has been lost.
        if (game == null && savedInstanceState != null) {
            viewBinding.tvTitle.text = savedInstanceState.getCharSequence(KEY_TITLE)
            viewBinding.tvMessage.text = savedInstanceState.getCharSequence(KEY_MESSAGE)
        }
    }

    fun show(context: Context) {
        // If no fragment manager is found, nothing is shown.
        val manager = context.findFragmentManager()
        manager?.let {
            show(it, "GameRuleDialog")
        }
    }

    private companion object {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
    }
}
