/*
 * Wraps an IntArray whose whole length counts as filled, grows it to double or to the requested
 * length, and builds a copy cut to size.
 */
package buffer

class IntArrayBuilder(bufferWithData: IntArray) : PrimitiveArrayBuilder<IntArray>() {
    @JvmField
    var buffer: IntArray = bufferWithData
    @JvmField
    var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun build(): Any = buffer.copyOf(size)

    override fun ensureCapacity(requested: Int) {
        if (buffer.size < requested) buffer = buffer.copyOf(maxOf(buffer.size * 2, requested))
    }

    override fun position(): Int = size
}
