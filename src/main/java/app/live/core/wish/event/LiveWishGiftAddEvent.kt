package app.live.core.wish.event

import cn.galbelor.live.net.data.Gift

/**
 * The anchor picked a gift and how many of it to wish for; the wish panel adds it to its list.
 */
class LiveWishGiftAddEvent(val gift: Gift?, val expectedValue: Long?)
