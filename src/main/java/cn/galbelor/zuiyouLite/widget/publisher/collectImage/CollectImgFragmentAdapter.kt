/*
 * Builds a fixed three-page ViewPager2 adapter: position 0 is an emoji grid, position 1 a
 * MyCollectImgFragment, and any other position a HotImgFragment. Pages are created lazily in
 * createFragment, which reads the two lateinit fields, so setEmojiListener and setDataManager must
 * run before the pager builds those pages, or reading an unset field throws. fromPage is copied
 * into each sticker page when it is created, so a later change reaches only pages created
 * afterwards.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import cn.galbelor.zuiyouLite.widget.publisher.emoji.EmojiFragment
import cn.galbelor.zuiyouLite.widget.publisher.PublishContent

import androidx.viewpager2.adapter.FragmentStateAdapter

class CollectImgFragmentAdapter : FragmentStateAdapter {
    private lateinit var emojiListener: EmojiFragment.EmojiListener
    private lateinit var dataManager: PublishContent
    /** The comment box's page (1: post detail, 2: comment detail), which the sticker pages' picks carry. */
    var fromPage = 1

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {

    }

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle) {

    }

    constructor(fragment: Fragment) : super(fragment) {

    }

    override fun getItemCount(): Int {
        // Must match the when branches below: positions 0 and 1 have their own branch and 2 falls
        // to else.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val fragment = EmojiFragment()
                fragment.setEmojiListener(this.emojiListener)
                fragment
            }
            1 -> {
                val fragment = MyCollectImgFragment()
                fragment.bindFromPage(fromPage)
                fragment.setDataManager(dataManager)
                // The two sticker pages differ only in fragment class and the type passed here: 0
                // on page 1 and 1 on page 2.
                fragment.setCurrentType(0)
                fragment
            }
            else -> {
                val fragment = HotImgFragment()
                fragment.bindFromPage(fromPage)
                fragment.setDataManager(dataManager)
                fragment.setCurrentType(1)
                fragment
            }
        }
    }

    fun setDataManager(dataManager: PublishContent) {
        this.dataManager = dataManager
    }

    fun setEmojiListener(emojiListener: EmojiFragment.EmojiListener) {
        this.emojiListener = emojiListener
    }
}
