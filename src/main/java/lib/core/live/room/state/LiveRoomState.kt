package lib.core.live.room.state

/**
 * What the room's panels share about the room on screen.
 */
object LiveRoomState {
    /** Whether the session's first-recharge offer is open; LiveFirstRechargeDialog clears it when it closes. */
    @JvmField
    val sessionState = SwitchState()

    class SwitchState {
        private var on = false

        fun setEnabled(enabled: Boolean) {
            on = enabled
        }

        fun isEnabled(): Boolean = on
    }
}
