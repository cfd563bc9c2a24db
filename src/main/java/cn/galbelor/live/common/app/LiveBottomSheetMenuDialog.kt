/*
 * Builds a full-width menu dialog anchored to the bottom of the screen from an in-memory list of
 * menu models, and reports the id of a tapped row to a callback. Callers fill the list with add,
 * may mark one row with select, set titleRes and the listener, then call show. onViewCreated binds
 * the list to an adapter and onStart styles the window. The adapter draws each model's selected
 * flag, so select changes the shared model objects and asks the adapter to redraw.
 */
package cn.galbelor.live.common.app

import cn.galbelor.live.utils.addOnClickListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import base.common.live.utils.ContextUtils
import cn.galbelor.live.utils.ResourceUtils
import java.util.ArrayList

class LiveBottomSheetMenuDialog : SafeMemoryDialogFragment() {

    companion object {
        private const val TAG = "LiveBottomGridMenuDialog"
    }

    /**
     * This is read once in onViewCreated, so it must name a valid string before the dialog's view
     * is created.
     */
    @StringRes
    var titleRes = 0
    /**
     * When true, a row tap closes the dialog right after the listener has run.
     */
    var autoDismiss = true
    private val menus = ArrayList<LiveSheetMenuModel>()
    private lateinit var adapter: LiveBottomGridMenuAdapter
    /**
     * Holds the row last chosen through select. It is null until then, and select falls back to
     * the first model flagged selected.
     */
    private var selectedMenu: LiveSheetMenuModel? = null

    var onMenuSelectedListener: ((menuId: Int) -> Unit)? = null

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists here because onCreateDialog runs before onCreateView, and the
        // feature has to be requested before any content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_live_bottom_sheet_menu, container)
    }

    override fun onStart() {
        super.onStart()
        // These window settings are applied in onStart, after the dialog exists, so they take
        // effect on every show. dimAmount 0 leaves the screen behind undimmed, and the transparent
        // background lets the layout draw its own.
        dialog?.let { dialog ->
            dialog.window!!.let { window ->
                val params = window.attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                    windowAnimations = R.style.BottomDialogWithAnimationBottomInOut
                    dimAmount = 0F
                }

                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title)!!.setText(titleRes)

        recyclerView = view.findViewById<RecyclerView>(R.id.rv_menus)!!
        adapter = LiveBottomGridMenuAdapter().apply {
            setNewData(menus)
            // Position indexes the dialog's menus list, which holds the same model objects the
            // adapter shows. The listener gets the id before any dismissal.
            setOnItemChildClickListener { adapter, view, position ->
                menus[position].let {
                    onMenuSelectedListener?.invoke(it.id)
                }
                if (autoDismiss) {
                    dismissAllowingStateLoss()
                }
            }
        }

        recyclerView.adapter = adapter

        context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it)
        }
    }

    /**
     * For rows with ids 1 (selected) and 2, select(2) clears row 1, flags row 2 and redraws, while
     * select(1) returns at once. An id with no matching row makes first throw
     * NoSuchElementException.
     */
    fun select(menuId: Int) {
        val selected = selectedMenu ?: menus.firstOrNull { it.selected }
        val isSameMenuId = selected?.let {
            menuId == selected.id
        } ?: false

        if (isSameMenuId)
            return

        selected?.let {
            it.selected = false
        }

        menus.first { menu -> menu.id == menuId }.let {
            selectedMenu = it
            selectedMenu?.selected = true
            // Before onViewCreated there is no adapter yet. The flags are still updated and are
            // drawn when the view is built.
            if (this::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * If no FragmentManager is found for the context, nothing is shown, but the dialog is still
     * returned so calls can be chained.
     */
    fun show(context: Context): LiveBottomSheetMenuDialog {
        ContextUtils.findFragmentManager(context)?.let { manager ->
            show(manager, TAG)
        }
        return this
    }

    /**
     * The title string is resolved now. Duplicate ids are not checked, and select acts on the
     * first row with a matching id.
     */
    fun add(menuId: Int, @StringRes titleRes: Int, selected: Boolean = false): LiveBottomSheetMenuDialog {
        val item = LiveSheetMenuModel(menuId, ResourceUtils.getString(titleRes), selected)
        menus.add(item)
        return this
    }

    fun add(menuId: Int, title: CharSequence, selected: Boolean = false): LiveBottomSheetMenuDialog {
        val item = LiveSheetMenuModel(menuId, title, selected)
        menus.add(item)
        return this
    }

    data class LiveSheetMenuModel(
            val id: Int,
            val title: CharSequence,
            var selected: Boolean)

    inner class LiveBottomGridMenuAdapter : BaseQuickAdapter<LiveSheetMenuModel, BaseViewHolder>(R.layout.item_live_bottom_sheet_menu) {
        override fun convert(helper: BaseViewHolder, item: LiveSheetMenuModel) {
            // isSelected drives the selection icon's state so that it mirrors the model's flag on
            // every bind.
            helper.getView<ImageView>(R.id.iv_icon_selection).let {
                it.isSelected = item.selected
            }

            helper.setText(R.id.tv_menu_title, item.title)
            helper.addOnClickListener(R.id.item_view)
        }
    }
}
