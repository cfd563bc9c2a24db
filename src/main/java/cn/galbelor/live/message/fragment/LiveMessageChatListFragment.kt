/*
 * Shows the private chat sessions that LiveMessageViewModel loads off the main thread and posts to
 * its LiveData, observed for as long as this view lives. Each delivery passes through withAnchor,
 * replaces the adapter's rows and toggles the empty view. A tap passes the row's session and the
 * "from" value given to newInstance to the message fragment manager.
 */
package cn.galbelor.live.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.galbelor.live.R
import cn.galbelor.live.databinding.FragmentLiveMessageChatListBinding
import cn.galbelor.live.message.LiveMessageManager
import cn.galbelor.live.message.adapter.LiveMessageChatListAdapter
import cn.galbelor.live.message.viewmodel.LiveMessageViewModel

import com.solvevio.basedatawrapper.chat.data.XSession

/**
 * The bottom of a room's message dialog: the member's private chats, newest first, with the
 * room's anchor on the first row in an audience room. A tapped row opens its chat on top.
 */
class LiveMessageChatListFragment : Fragment() {

    companion object {
        const val DATA_FROM = "data_from"

        /**
         * from goes into the arguments so it survives the fragment being recreated; it may be
         * null.
         */
        fun newInstance(from: String?): LiveMessageChatListFragment {
            return LiveMessageChatListFragment().apply {
                arguments = Bundle().apply { putString(DATA_FROM, from) }
            }
        }
    }

    /**
     * Nullable because the view can be destroyed while the fragment lives on; onDestroyView clears
     * it.
     */
    private var binding: FragmentLiveMessageChatListBinding? = null
    /**
     * The adapter lives with the fragment, not the view, so each new list view gets the same
     * adapter again.
     */
    private val adapter = LiveMessageChatListAdapter(emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveMessageChatListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val from = arguments?.getString(DATA_FROM)
        binding?.rvLiveMessageChatList?.layoutManager = LinearLayoutManager(context)
        binding?.rvLiveMessageChatList?.adapter = adapter
        // If messageFragmentManager is null, a tap does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            LiveMessageManager.messageFragmentManager?.showTopFragment(
                parentFragmentManager, R.id.container_live_message_chat_top, adapter.getItem(position), from
            )
        }
        // Scoped to this fragment, so a recreated view reuses the same view model; loadSessions
        // below still reloads on every new view.
        val viewModel = ViewModelProvider(this).get(LiveMessageViewModel::class.java)
        viewModel.sessions.observe(viewLifecycleOwner) { sessions ->
            val rows = withAnchor(sessions.orEmpty())
            adapter.setList(rows)
            // In an audience room with anchor info there is always at least one row, so the empty
            // view stays hidden there.
            if (rows.isEmpty()) binding?.emptyView?.show() else binding?.emptyView?.hide()
        }
        viewModel.loadSessions()
    }

    /** In an audience room the anchor's chat is the first row, whether or not it has messages. */
    private fun withAnchor(sessions: List<XSession>): List<XSession> {
        val anchor = LiveMessageManager.audienceRoomAnchorInfo
        // Outside an audience room, or with no anchor info, the sessions are shown as loaded.
        if (LiveMessageManager.roomType != LiveMessageManager.TYPE_ROOM_AUDIENCE || anchor == null) return sessions
        val anchorId = anchor.x_other?.id
        // Example: loaded [B, A, C], where A is with the anchor, gives [A, B, C]. Loaded [B, C]
        // gives [anchor, B, C], with the anchor info standing as the row.
        val stored = sessions.firstOrNull { it.x_other?.id == anchorId }
        // Filtering by identity removes only the one session picked above, so any other session
        // with the same id keeps its place.
        return listOf(stored ?: anchor) + sessions.filter { it !== stored }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held by the fragment.
        binding = null
    }
}
