package media

/** Holds the value that TaskRunner (kind 17) passes on to an output. */
class ExoMediaSource(private var value: Any?) {

    fun currentValue(): Any? = value
}
