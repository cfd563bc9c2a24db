/*
 * Shows a centred list of text menu items and passes the id of a tapped item to a callback. Items
 * are collected through the addItem variants, which all end in the plain addItem, and this must
 * happen before show. onViewCreated then builds an adapter over a copy of that list, and onStart
 * sizes the window. A text colour of 0 means the adapter's default colour is used.
 */
package cn.galbelor.live.common.app

import cn.galbelor.live.utils.addOnClickListener
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.base.BaseApplication
import cn.galbelor.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.galbelor.live.utils.ResourceUtils
import base.common.live.utils.ContextUtils

class LiveContextMenuDialog : SafeMemoryDialogFragment() {
    /**
     * When true, a tap closes the dialog after the listener has been called.
     */
    var autoDismiss = true
    private val menus = mutableListOf<LiveContextMenuItem>()
    var onMenuSelectedListener: ((menuId: Int) -> Unit)? = null

    private lateinit var recyclerView: RecyclerView

    fun addItem(item: LiveContextMenuItem) {
        menus.add(item)
    }

    /**
     * Passing 0, the default, makes the adapter use its default colour, so a colour value of
     * exactly 0 cannot be set through this field.
     */
    fun addItem(menuId: Int, text: CharSequence, @ColorInt textColor: Int = 0) {
        addItem(LiveContextMenuItem(menuId, text, textColor))
    }

    /**
     * The string is resolved when the item is added, through the application context, so this can
     * be called before the dialog is attached.
     */
    fun addItem(menuId: Int, @StringRes textRes: Int, @ColorInt textColor: Int = 0) {
        val text = BaseApplication.getAppContext().resources.getString(textRes)
        addItem(LiveContextMenuItem(menuId, text, textColor))
    }

    /**
     * The colour resource is turned into a colour value right away by ResourceUtils.getColor.
     */
    fun addItemWithColorRes(menuId: Int, text: CharSequence, @ColorRes textColorRes: Int = 0) {
        addItem(LiveContextMenuItem(menuId, text, ResourceUtils.getColor(textColorRes)))
    }

    fun addItemWithColorRes(menuId: Int, @StringRes textRes: Int, @ColorRes textColorRes: Int = 0) {
        val text = BaseApplication.getAppContext().resources.getString(textRes)
        addItem(LiveContextMenuItem(menuId, text, ResourceUtils.getColor(textColorRes)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs after onCreateDialog, so the dialog exists and the feature is requested before
        // any content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.dialog_live_context_menu, container)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Returns early when the fragment has no dialog.
        val dialog = dialog ?: return
        val window = dialog.window!!
        val params = window.attributes
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // Leaves a margin on each side equal to ResourceUtils.dpToPx(15F). For a display 1080
        // pixels wide and a value of 45, the width is 1080 - 90 = 990.
        params.width = dm.widthPixels - (2 * ResourceUtils.dpToPx(15F))
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<RecyclerView>(R.id.rv_live_context_menu)!!
        // The adapter gets a copy of menus, so items added after this point are not shown. Click
        // positions still index menus correctly because the copy keeps the same order.
        recyclerView.adapter = LiveContextMenuAdapter(menus).apply {
            setOnItemChildClickListener { adapter, view, position ->
                menus[position].let {
                    onMenuSelectedListener?.invoke(it.id)
                }
                if (autoDismiss) {
                    dismissAllowingStateLoss()
                }
            }
        }
        context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it)
        }
    }

    /**
     * Does nothing when no FragmentManager can be found for the context, and it returns nothing,
     * so it cannot be chained.
     */
    fun show(context: Context) {
        ContextUtils.findFragmentManager(context)?.let { manager ->
            show(manager, "LiveContextMenu")
        }
    }

    data class LiveContextMenuItem(
            val id: Int,
            var text: CharSequence,
            var textColor: Int)

    /**
     * toMutableList copies the list, but the item objects are shared with the dialog.
     */
    class LiveContextMenuAdapter(
            menus: List<LiveContextMenuItem>) : BaseQuickAdapter<LiveContextMenuItem, BaseViewHolder>(R.layout.item_live_context_menu, menus.toMutableList()) {
        override fun convert(helper: BaseViewHolder, item: LiveContextMenuItem) {
            item?.let {
                helper?.setText(R.id.tv_live_context_menu, it.text)
                // Zero marks an item that has no colour of its own.
                if (it.textColor != 0) {
                    helper?.setTextColor(R.id.tv_live_context_menu, it.textColor)
                } else {
                    helper?.setTextColor(R.id.tv_live_context_menu, ResourceUtils.getColor(R.color.live_context_menu_text_n))
                }
                helper?.addOnClickListener(R.id.tv_live_context_menu)
            }
        }
    }
}
