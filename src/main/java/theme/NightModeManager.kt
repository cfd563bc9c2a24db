package theme

/**
 * Whether the app shows its night look: it follows the system's night mode (LightModeHelper
 * tells the other side of it).
 */
object NightModeManager {
    @JvmField
    val instance: NightModeManager = this

    fun isNightMode(): Boolean = !LightModeHelper.instance.isLightMode()
}
