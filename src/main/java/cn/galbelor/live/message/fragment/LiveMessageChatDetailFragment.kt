package cn.galbelor.live.message.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.galbelor.live.R
import cn.galbelor.live.databinding.FragmentLiveMessageChatDetailBinding
import cn.galbelor.live.message.LiveMessageManager
import cn.galbelor.live.message.viewmodel.LiveMessageViewModel

import com.solvevio.basedatawrapper.chat.data.XSession
import com.solvevio.basedatawrapper.chat.manager.ChatInterfaceManager

import base.analytics.aspect.click.ClickTracker
import util.DensityUtils

import lib.live.common.message.event.ChatTopChangedEvent

import shared.common.chat.api.listener.ChatEventChangeListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveMessageChatDetailFragment : Fragment() {

    companion object {
        const val DATA_SESSION = "data_session"
        const val DATA_FROM = "data_from"
        fun newInstance(session: XSession?, from: String): LiveMessageChatDetailFragment {
            val fragment = LiveMessageChatDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(DATA_SESSION, session)
            bundle.putString(DATA_FROM, from)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var session : XSession? = null
    private var binding : FragmentLiveMessageChatDetailBinding? = null
    private var childFragment: Fragment? = null
    private var from: String? = null
    private var viewModel: LiveMessageViewModel? = null
    private var chatEventChangeListener : ChatEventChangeListener? = null

    /**
     * Runs after onCreateView, so binding and viewModel already exist here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read on attach; a later setData call overrides them.
        arguments?.let {
            session = it.getParcelable(DATA_SESSION)
            from = it.getString(DATA_FROM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveMessageChatDetailBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(LiveMessageViewModel::class.java)
        // onCreateView can run again on the same instance, and EventBus throws when a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Paired with the registration in onCreateView so events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : Any?) {
        // Only a "show" event rebuilds the view, and each rebuild creates and pushes a new child
        // chat fragment.
        if(event is ChatTopChangedEvent && event.isShow() == true) {
            initView()
        }
    }

    fun setData(_session: XSession?, _from: String?) {
        session = _session
        from = _from
    }

    fun initData() {
    }

    private fun initListener() {
        binding?.ivLiveMessageChatDetailBack?.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            // Pops the child chat fragment, then posts a hide event so listeners can leave the
            // detail view.
            childFragment?.let { LiveMessageManager.messageFragmentManager?.popFragment(it) }
            EventBus.getDefault().post(ChatTopChangedEvent(false))
        }

        // The listener is built once per fragment. On later calls it is removed before being added
        // again, so it stays registered only once.
        if (chatEventChangeListener == null) {
            chatEventChangeListener = object : ChatEventChangeListener {
                override fun onSessionListChanged() {
                    refreshUnreadMessageView()
                }

                override fun onSessionAdded(session : XSession?) {
                }

                override fun onSessionUpdated(session : XSession) {
                    refreshUnreadMessageView()
                }

                override fun onSessionRemoved(session : XSession) {
                    refreshUnreadMessageView()
                }

                override fun onSessionRead(session : XSession?) {
                }
            }
        } else {
            LiveMessageManager.removeChatEventChangeListener(chatEventChangeListener)
        }
        LiveMessageManager.addChatEventChangeListener(chatEventChangeListener)
    }

    private fun initView() {

        // initView can also run from an event, so it bails out when no activity is attached.
        activity ?:return
        binding?.ivLiveMessageChatDetailTitle?.setText(session?.x_other?.name)
        ChatInterfaceManager.instance.createChatFragment(session, from)?.let {
            childFragment = it
            LiveMessageManager.messageFragmentManager?.pushFragment(it)
            LiveMessageManager.messageFragmentManager?.showFragment(
                    childFragmentManager, it,
                    R.id.container_live_message_chat_detail_list
            )
        }
    }

    private fun refreshUnreadMessageView() {
        // Skipped while detached or hidden, because viewLifecycleOwner and the views are needed
        // below.
        if (activity == null || !isVisible) return

        viewModel?.unreadMessageSum?.observe(viewLifecycleOwner, Observer{
            if (it != null && it > 0) {
                binding?.ivLiveMessageChatDetailNumber?.setText("（$it）")
                binding?.ivLiveMessageChatDetailTitle?.let { title ->
                    title.layoutParams = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        setMargins(DensityUtils.dp2px(60f), 0, DensityUtils.dp2px(60f), 0)
                    }
                }
            } else {
                binding?.ivLiveMessageChatDetailNumber?.setText("")
                binding?.ivLiveMessageChatDetailTitle?.let { title ->
                    title.layoutParams = (title.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        setMargins(DensityUtils.dp2px(48f), 0, DensityUtils.dp2px(48f), 0)
                    }
                }
            }
        })
    }
}
