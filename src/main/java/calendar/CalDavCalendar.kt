package calendar

/**
 * One calendar of the device's calendar provider.
 */
data class CalDavCalendar(
    val id: Int,
    val displayName: String,
    val accountName: String,
    val accountType: String,
    val ownerName: String,
    val color: Int,
    val accessLevel: Int
)
