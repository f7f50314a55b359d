package deeplink

/**
 * An 8 KiB buffer segment that DeepLinks pools: [pos] and [limit] bound the bytes in use, [next]
 * and [prev] link it into a list, and a shared segment is never pooled.
 */
class PooledObject {
    val data = ByteArray(8192)
    var pos = 0
    var limit = 0
    var isShared = false
    var next: PooledObject? = null
    var prev: PooledObject? = null
}
