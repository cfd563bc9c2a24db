/*
 * Shows a login prompt panel whose child views come from a binding that is inflated into the
 * layout itself. setData must be called to style the panel and to connect its controls to a
 * ReminderCallback. The login button and the prompt text both end in onLoginClick through separate
 * Action1 classes. The close control reaches close() through a plain click listener.
 */
package cn.galbelor.zuiyouLite.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import util.ColorUtils
import app.lib.common.util.ScreenUtil
import cn.galbelor.zuiyouLite.databinding.LayoutLoginStrongReminderBinding
import java.util.concurrent.TimeUnit
import k.r.a.b.a
import sg.selsavik.R

class LoginStrongReminder : ConstraintLayout {
    /**
     * Runs as a property initializer, so the views are inflated with this layout as their parent
     * whichever constructor is used.
     */
    var binding: LayoutLoginStrongReminderBinding? = LayoutLoginStrongReminderBinding.inflate(LayoutInflater.from(context), this)
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )


    /**
     * Applies the background and a 25dp left and 10dp right padding, then wires the three controls
     * to the given callback.
     */
    fun setData(callback: ReminderCallback) {

        background = ColorUtils.getDrawable(R.drawable.feed_dialog_bg)
        setPadding(ScreenUtil.dpToPx(25.0f), 0, ScreenUtil.dpToPx(10.0f), 0)
        a.a(binding!!.btnLogin)
            .X(1, TimeUnit.SECONDS).S(LoginClickAction(callback))

        a.a(binding!!.loginStrongReminderText)
            .X(1, TimeUnit.SECONDS).S(LoginTextClickAction(callback))

        binding!!.loginStrongReminderClose.setOnClickListener(CloseClickListener(callback))

    }

    /**
     * Both login controls report to onLoginClick, and the close control reports to close.
     */
    interface ReminderCallback {
        fun onLoginClick()

        fun close()
    }

}
