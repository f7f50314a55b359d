package app.servertime

/** A duration split into whole days, hours, minutes and seconds. */
class TimeParts(val days: Long, val hours: Long, val minutes: Long, val seconds: Long) {
    /** As a timer shows it: minutes and seconds, e.g. "01:05". */
    override fun toString(): String = String.format("%02d:%02d", minutes, seconds)
}
