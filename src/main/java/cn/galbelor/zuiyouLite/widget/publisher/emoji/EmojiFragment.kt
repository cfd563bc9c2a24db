/*
 * Fills the emoji panel once its view exists. It takes the emoji list from the app config, maps
 * each entry through EmojiHexMap, and falls back to a built-in code array when the config gives
 * none. Each entry becomes a one-span cell in a 7-column grid, and lists longer than 25 get one
 * extra full-row padding item. A tap goes from the adapter's QuickTextClickListener to
 * EmojiListener.onEmojiSelected, and the delete icon calls onDeleteClicked. Both listeners are
 * read only on a click, so setEmojiListener may run before or after the view is created.
 */
package cn.galbelor.zuiyouLite.widget.publisher.emoji

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.databinding.FragmentEmojiLayoutBinding
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView

import java.util.LinkedList

import sg.selsavik.R

class EmojiFragment : XBaseFragment() {
    /**
     * The !! makes a null item view throw.
     */
    class PaddingViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Read both by the span lookup and, after addItems copies its entries, by the adapter. Both
     * index the same order, so a position means the same item in each.
     */
    private val emojiList = ArrayList<CommentEditView.EmojiItem>()
    var binding: FragmentEmojiLayoutBinding? = null
    private var emojiListener: EmojiListener? = null

    /**
     * Every entry becomes a DEFAULT_TYPE cell, null entries included. Items are appended to the
     * list that initEmojiPanel clears first.
     */
    private fun add(list: List<String?>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        for (item in list) {
            val emojiItem = CommentEditView.EmojiItem().apply {
                this.text = item
                this.type = CommentEditView.EmojiItem.DEFAULT_TYPE
            }
            emojiList.add(emojiItem)
        }
    }

    private fun initEmojiPanel() {
        // The fragment keeps this list while its view can be created again, so clearing stops
        // entries from doubling on each onViewCreated.
        emojiList.clear()
        var emojiAdapter: EmojiAdapter? = null
        val appConfigJson = ConfigDataManager.getInstance().appConfigJson
        val list = if (appConfigJson != null && appConfigJson.config != null && appConfigJson.config.emojiList != null && appConfigJson.config.emojiList.isNotEmpty()) {
            // Config entries with no match in emojiByCode are kept as they are.
            appConfigJson.config.emojiList.map {
                EmojiHexMap.emojiByCode[it] ?: it
            }
        } else {
            null
        }
        val finalList = if (list == null || list.isEmpty()) {
            // Used when the config, its nested config or its emoji list is null or empty.
            listOf(*EmojiAdapter.emojiCodes)
        } else {
            list
        }
        add(finalList)
        // For example, the 30-entry fallback array fills four rows of 7 plus 2 cells. Since 30 >
        // 25, a padding item is added, and because its type is not DEFAULT_TYPE it takes a row of
        // its own.
        if (finalList.size > 25) {
            val emojiItem = CommentEditView.EmojiItem().apply {
                type = CommentEditView.EmojiItem.EMOJI_TYPE
            }
            emojiList.add(emojiItem)
        }

        // With no context the adapter stays null, and every adapter call below is skipped by the
        // safe calls.
        context?.let {
            emojiAdapter = EmojiAdapter(it)
        }
        val manager = GridLayoutManager(context, 7)
        // Emoji cells take one span; any other item fills the whole row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var spanCount = 7
                if (emojiList != null && emojiList.isNotEmpty()) {
                    val item = emojiList[position]
                    spanCount = when (item.type) {
                        CommentEditView.EmojiItem.DEFAULT_TYPE -> 1
                        else -> 7
                    }
                }
                return spanCount
            }
        }
        binding?.rvEmoji?.layoutManager = manager
        binding?.rvEmoji?.adapter = emojiAdapter
        // The adapter is attached while still empty, so it needs the data-set-changed notice to
        // show these items.
        emojiAdapter?.addItems(emojiList)
        emojiAdapter?.notifyDataSetChanged()
        emojiAdapter?.setListener(object : CommentEditView.QuickTextClickListener {
            override fun onQuickTextClick(view: View?, emoji: String?) {
                // The tapped cell's text must be non-null, because !! throws on null.
                emojiListener?.onEmojiSelected(emoji!!)
            }
        })

        // The tap is ignored when no listener has been set.
        binding?.ivEmojiDelete?.setOnClickListener {
            emojiListener?.onDeleteClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmojiLayoutBinding.inflate(getLayoutInflater())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here and not in onCreateView because it needs binding's views to be filled.
        initEmojiPanel()
    }

    fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener
    }

    interface EmojiListener {
        fun onEmojiSelected(emojiCode: String)
        fun onDeleteClicked()
    }

    class EmojiAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = LinkedList<CommentEditView.EmojiItem>()
        private var listener: CommentEditView.QuickTextClickListener? = null

        companion object {
            /**
             * Fallback entries used only when the config provides no emoji list.
             */
            val emojiCodes = arrayOf(
                "\uD83D\uDD92", "\uD83D\uDD93", "\uD83D\uDD94", "\uD83D\uDD97", "\uD83D\uDD81", "\uD83D\uDD98", "\uD83D\uDD99",
                "\uD83D\uDD9A", "\uD83D\uDD9B", "\uD83D\uDD9C", "\uD83D\uDD9D", "\uD83D\uDD82", "\uD83D\uDD9E", "\uD83D\uDD88",
                "\uD83D\uDD9F", "\uD83D\uDD83", "\uD83D\uDD85", "\uD83D\uDD89", "\uD83D\uDD86", "\uD83D\uDDA0", "\uD83D\uDDA1",
                "\uD83D\uDDA2", "\uD83D\uDD84", "\uD83D\uDD80", "\uD83D\uDDA3", "\uD83D\uDDA6", "\uD83D\uDD8F", "\uD83D\uDD8E",
                "\uD83D\uDDA7", "\uD83D\uDD91"
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: RecyclerView.ViewHolder? = null
            // View type 0 is an emoji cell and 1 is padding. getItemViewType returns only these
            // two values, so the !! below never meets a null holder.
            when(viewType) {
                0 -> {
                    holder = EmojiViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_emoji, parent, false))
                }
                1 -> {
                    holder = PaddingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emoji_padding, parent, false))
                }
            }
            return holder!!
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Padding cells get no binding and no click handler.
            if (getItemViewType(position) == 0) {
                val emoji = items[position]
                (holder as EmojiViewHolder).bind(emoji)
                // Set again on every bind, so a recycled holder reports the emoji at its current
                // position.
                holder.itemView.setOnClickListener {
                    handleItemClick(this, emoji, it)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (items[position].type == CommentEditView.EmojiItem.DEFAULT_TYPE) 0 else 1
        }

        override fun getItemCount(): Int {
            return items.size
        }

        private fun handleItemClick(emojiAdapter: EmojiAdapter, item: CommentEditView.EmojiItem, view: View?) {
            emojiAdapter.listener?.onQuickTextClick(view, item.text)
        }

        fun addItems(list: List<CommentEditView.EmojiItem>) {
            // Adds to the items already held instead of replacing them, so a second call would
            // double the list.
            items.addAll(list)
        }

        fun setListener(listener: CommentEditView.QuickTextClickListener) {
            this.listener = listener
        }
    }

    class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.quick_textview)

        fun bind(model: CommentEditView.EmojiItem?) {
            // textView is null when the inflated layout has no quick_textview, and then the cell
            // stays blank.
            if (textView != null && model != null) {
                textView!!.text = model.text
            }
        }
    }
}
