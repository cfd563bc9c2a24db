/*
 * Immutable pair of reminder minutes and type, compared and hashed by both values.
 */
package calendar

class Reminder {
    val minutes: Int
    val type: Int

    constructor(minutes: Int, type:Int) {
        this.minutes = minutes
        this.type = type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reminder) return false

        if (minutes != other.minutes) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Minutes 10 and type 1 give 31*10+1 = 311. Minutes 0 and type 311 give the same hash, but
        // the two are not equal.
        var result = minutes
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "Reminder(minutes=$minutes, type=$type)"
    }
}
