/*
 * A ConstraintLayout that inflates its own layout and lets callers switch one "go" child between
 * VISIBLE and GONE, or read whether it is visible.
 */
package cn.galbelor.live.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import cn.galbelor.live.R

class LiveNobleEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Stays unset until ButterKnife.bind runs in onFinishInflate, so isGoShow and setGoShow need
     * that call to have happened first.
     */
    @BindView(R.id.iv_noble_entrance_go)
    lateinit var goView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_noble_entrance, this, true)
    }

    fun isGoShow(): Boolean {
        return goView.visibility == View.VISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    fun setGoShow(isShow:Boolean) {
        goView.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
