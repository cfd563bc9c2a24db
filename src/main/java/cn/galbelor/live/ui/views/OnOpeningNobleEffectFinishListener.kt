package cn.galbelor.live.ui.views

/** Told when the "opened a nobility" effect has finished playing. */
fun interface OnOpeningNobleEffectFinishListener {
    fun onFinished()
}
