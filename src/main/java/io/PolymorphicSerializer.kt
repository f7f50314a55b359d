package io

import buffer.SerializerBase
import descriptors.Descriptor
import functions.DispatchFunction
import helpers.Lazies
import `in`.EmptyList
import types.ClassReference
import values.LazyValue

public class PolymorphicSerializer(@JvmField val baseClass: ClassReference) : SerializerBase() {
    @JvmField
    val kind: EmptyList = EmptyList.INSTANCE

    /**
     * The descriptor is built on first access through the dispatch function rather than in the
     * constructor.
     */
    @JvmField
    val descriptorHolder: LazyValue = Lazies.create(2, DispatchFunction(this, 23))

    override val descriptor: Descriptor
        get() = descriptorHolder.value as Descriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
