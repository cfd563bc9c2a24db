/*
 * Shows a bottom-anchored panel of live-stream tools in a four-column grid, where tapping a tool
 * either flips the camera or opens BlockWordDialog and then dismisses the panel. The shared items
 * list is filled by add() and by setTools, and the inner ItemAdapter reads it directly.
 * initContentView attaches the adapter first and then calls setTools, so the two built-in tools
 * are placed after any entries added earlier. The companion show sets both activity and
 * publishControl before showImp, while the instance show(context) only resolves the activity.
 */
package cn.galbelor.live.ui.views.panel

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveToolsModel
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg

import com.facebook.drawee.view.SimpleDraweeView

import lib.core.live.publish.PublishControl
import base.common.live.utils.ContextUtils
import cn.galbelor.live.utils.ResourceUtils

import java.util.ArrayList

class LiveToolsDialog : LiveBottomEnterDlg() {
    /**
     * Used with a null-safe call in the click handler, so when it is null the flip tool does
     * nothing but the panel is still dismissed.
     */
    internal var publishControl: PublishControl? = null
    private var isAnchor = false
    /**
     * Backing list for ItemAdapter; its order is the order of the grid cells.
     */
    private var items = ArrayList<LiveToolsModel>()
    private val adapter: ItemAdapter = ItemAdapter()

    /**
     * Appends the flip tool (type 2) and then the sensitive-word tool (type 1), and refreshes the
     * whole adapter afterwards.
     */
    private fun setTools() {
        run {
            val model = LiveToolsModel().apply {
                type = 2
                icon = R.mipmap.live_tools_flip
                name = R.string.live_tools_flip
            }
            items.add(model)
        }
        run {
            val model = LiveToolsModel().apply {
                type = 1
                icon = R.mipmap.live_tools_sensitive
                name = R.string.live_tools_sensitive
            }
            items.add(model)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns this so calls can be chained, and it does not notify the adapter itself.
     */
    fun add(type: Int, @StringRes titleRes: Int, @DrawableRes iconRes: Int): LiveToolsDialog {
        items.add(LiveToolsModel().apply {
            this.type = type
            this.name = titleRes
            this.icon = iconRes
        })
        return this
    }

    /**
     * When the context does not resolve to a FragmentActivity, nothing is shown but the dialog is
     * still returned.
     */
    fun show(context: Context): LiveToolsDialog {
        val activity = ContextUtils.getFragmentActivity(context)
        if (activity != null) {
            this.activity = activity
            showImp(this, Gravity.BOTTOM, true, true)
        }
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_tools
    }

    override fun initContentView() {
        requireView().findViewById<RecyclerView>(R.id.rvTools)!!.apply {
            // Four cells per row, so the two built-in tools take up half of the first row.
            layoutManager = GridLayoutManager(activity, 4)
            adapter = this@LiveToolsDialog.adapter
        }
        setTools()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun willShow() {}

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_live_tool, null))
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as ItemViewHolder).setData(items[position])
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var toolModel: LiveToolsModel? = null

        fun setData(model: LiveToolsModel) {
            toolModel = model
            itemView.findViewById<SimpleDraweeView>(R.id.sdvIcon)!!.setActualImageResource(model.icon)
            itemView.findViewById<TextView>(R.id.tvName)!!.text = ResourceUtils.getString(model.name)
            itemView.setOnClickListener {
                // Only types 1 and 2 have an action; an item of any other type is drawn, but
                // tapping it does nothing and the panel stays open.
                when (model.type) {
                    1 -> {
                        BlockWordDialog.show(activity)
                        this@LiveToolsDialog.dismiss()
                    }
                    2 -> {
                        publishControl?.switchCamera()
                        this@LiveToolsDialog.dismiss()
                    }
                }

            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use LiveToolsDialog.show(...) without going through
         * Companion.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, publishControl: PublishControl): LiveToolsDialog {
            val dialog = LiveToolsDialog()
            dialog.activity = activity
            dialog.publishControl = publishControl
            showImp(dialog, Gravity.BOTTOM, true, true)
            return dialog
        }
    }
}
