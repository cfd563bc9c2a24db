/*
 * Shows a web page inside a bottom sheet held at a fixed 381dp height, with GodCommentWebDialog
 * loading it into the sgcQuestion view. showDialog stores the URL and then shows the fragment, and
 * onViewCreated loads that stored URL. The URL must therefore come through showDialog before the
 * view is created.
 */
package cn.galbelor.zuiyouLite.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import cn.melsania.jsbridge.data.JSOpen
import cn.galbelor.zuiyouLite.databinding.SendGodCommentQuestionBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import util.DensityUtils
import sg.selsavik.R

class SendGodCommentQuestionDialog : BottomSheetDialogFragment() {

	lateinit var binding: SendGodCommentQuestionBottomSheetDialogBinding
	private var window: Window? = null
	/**
	 * The sheet height in dp; peekHeight converts it to pixels on each read.
	 */
	private val MAX_HEIGHT = 381
	private var webUrl: String = ""

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		super.onCreate(savedInstanceState)
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		val inflate = View.inflate(context, R.layout.send_god_comment_question_bottom_sheet_dialog, null)
		dialog.setContentView(inflate)
		// The sheet's default background is made transparent so the layout supplies its own look,
		// and the custom style animates entry and exit.
		window = dialog.window?.apply {
			findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
			setWindowAnimations(R.style.BottomSheetDialogAnimation)
		}
		//设置高度和行为
		val bottomSheet: FrameLayout? = dialog.delegate.findViewById(R.id.design_bottom_sheet)
		// The sheet's height and its peek height are both set to peekHeight, so the collapsed
		// sheet already shows its full height.
		bottomSheet?.let { frameLayout ->
			val params = frameLayout.layoutParams as CoordinatorLayout.LayoutParams
			params.height = peekHeight
			frameLayout.layoutParams = params
			val from = BottomSheetBehavior.from(frameLayout)

			from.peekHeight = peekHeight
			from.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
				// slide listener
				override fun onStateChanged(bottomSheet: View, newState: Int) {
					// Each time a drag starts, the expanded state is requested, which pulls the
					// sheet back to full height.
					if (newState == BottomSheetBehavior.STATE_DRAGGING) {
						from.state = BottomSheetBehavior.STATE_EXPANDED
					}
				}

				override fun onSlide(bottomSheet: View, slideOffset: Float) {
				}
			})
			frameLayout.requestLayout()
		}
		return dialog
	}

	/**
	 * 默认展现高度
	 */
	val peekHeight: Int
		get() {
			return DensityUtils.dpToPx(MAX_HEIGHT)
		}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		// The view returned here is the one that onViewCreated sets up and loads the page into.
		binding = SendGodCommentQuestionBottomSheetDialogBinding.inflate(LayoutInflater.from(context))
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.sgcQuestion.setRadius(DensityUtils.dpToPx(9f))
		// After dismissing, closing also calls GodCommentWebDialog.release.
		binding.sgcQuestionClose.setOnClickListener {
			dialog?.dismiss()
			GodCommentWebDialog.release()
		}

		//加载url
		GodCommentWebDialog.load(binding.sgcQuestion, webUrl, binding)

		// The open callback does nothing, while the second callback lets the page close the
		// dialog.
		GodCommentWebDialog.registerJsHandlers(binding.sgcQuestion, { open: JSOpen ->

		}, {
			dialog?.dismiss()
		})

	}

	fun showDialog(manager: FragmentManager, webUrl: String) {
		this.webUrl = webUrl
		// An added fragment that has a dialog is just shown again, so a new URL stored here is not
		// loaded until the view is created again; an added fragment without a dialog does nothing.
		if (isAdded && dialog != null) {
			dialog!!.show()
		} else if (!isAdded) {
			show(manager, TAG)
		}
	}

	companion object {
		private val TAG = "SendGodCommentQuestionDialog"

		fun create(): SendGodCommentQuestionDialog {
			return SendGodCommentQuestionDialog()
		}
	}
}
