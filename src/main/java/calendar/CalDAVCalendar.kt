/*
 * Value class for one calendar's id, names, account details, color and access level. Equality and
 * hashing cover all seven fields.
 */
package calendar

class CalDAVCalendar(
        val id: Int,
        val displayName: String,
        val accountName: String,
        val accountType: String,
        val ownerName: String,
        var color: Int,
        val accessLevel: Int
) {
    /**
     * color is a var, so changing it after the object is used as a hash key changes both its
     * equality and its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalDAVCalendar) return false

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (accountName != other.accountName) return false
        if (accountType != other.accountType) return false
        if (ownerName != other.ownerName) return false
        if (color != other.color) return false
        if (accessLevel != other.accessLevel) return false

        return true
    }

    /**
     * Folds the fields in declaration order, starting from id, with multiplier 31. color and
     * accessLevel are added as raw ints. With the other fields fixed, raising color by 1 raises
     * the hash by 31, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + displayName.hashCode()
        result = 31 * result + accountName.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + color
        result = 31 * result + accessLevel
        return result
    }

    override fun toString(): String {
        // Lists every field, including color as it is at the time of the call.
        return "CalDAVCalendar(id=$id, displayName=$displayName, accountName=$accountName, accountType=$accountType, ownerName=$ownerName, color=$color, accessLevel=$accessLevel)"
    }
}
