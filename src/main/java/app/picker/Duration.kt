/*
 * A duration option with a display name, a minute count and a mutable chosen flag, where equality
 * and hash use all three.
 */
package app.picker

class Duration(val name: String, val minutes: Int, var isChosen: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Duration) return false

        if (minutes != other.minutes) return false
        if (name != other.name) return false
        if (isChosen != other.isChosen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minutes
        result = 31 * result + name.hashCode()
        // Because isChosen counts, toggling it changes the hash. For example, 5 minutes, chosen,
        // with name hash h gives 4806 + 31h.
        result = 31 * result + if (isChosen) 1 else 0
        return result
    }

    override fun toString(): String {
        return "Duration(minutes=$minutes, name=$name, isChosen=$isChosen)"
    }
}
