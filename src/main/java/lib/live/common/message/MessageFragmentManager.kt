package lib.live.common.message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.galbelor.live.message.fragment.LiveMessageChatDetailFragment
import cn.galbelor.live.message.fragment.LiveMessageChatListFragment

import com.solvevio.basedatawrapper.chat.data.XSession

import lib.live.common.message.event.ChatTopChangedEvent

import org.greenrobot.eventbus.EventBus

/**
 * The fragments of a room's message dialog: the chat list at the bottom, the chat with one member
 * on top, and the chat fragments pushed inside the top one; the newest pushed is the current one.
 */
class MessageFragmentManager {
    private val stack = ArrayList<Fragment>()
    private var topFragment: LiveMessageChatDetailFragment? = null

    fun showBottomFragment(manager: FragmentManager, containerId: Int, from: String?) {
        showFragment(manager, LiveMessageChatListFragment.newInstance(from), containerId)
    }

    /**
     * Shows the chat with the session on top. An open top fragment takes the session and rebuilds
     * its chat on the ChatTopChangedEvent posted here, which also shows the top container.
     */
    fun showTopFragment(manager: FragmentManager, containerId: Int, session: XSession?, from: String?) {
        val top = topFragment
        if (top != null && top.isAdded) {
            top.setData(session, from)
        } else {
            val fragment = LiveMessageChatDetailFragment.newInstance(session, from ?: "")
            topFragment = fragment
            showFragment(manager, fragment, containerId)
        }
        EventBus.getDefault().post(ChatTopChangedEvent(true))
    }

    fun showFragment(manager: FragmentManager, fragment: Fragment, containerId: Int) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    fun pushFragment(fragment: Fragment) {
        stack.add(fragment)
    }

    fun popFragment(fragment: Fragment) {
        stack.remove(fragment)
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    fun currentFragment(): Fragment? = stack.lastOrNull()
}
