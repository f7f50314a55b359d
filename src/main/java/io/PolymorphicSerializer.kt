/*
 * Serializes values of baseClass polymorphically by extending AbstractPolymorphicSerializer, which
 * handles subtype lookup and encoding; the file-level suppressions give access to that library's
 * internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package io

import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlin.reflect.KClass

public class PolymorphicSerializer(override val baseClass: KClass<Any>) : AbstractPolymorphicSerializer<Any>() {
    @JvmField
    val kind: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode may run the builder on several threads at once, but every caller receives
     * the first value stored.
     */
    @JvmField
    val descriptorHolder: Lazy<SerialDescriptor> = lazy(LazyThreadSafetyMode.PUBLICATION) { buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) }

    override val descriptor: SerialDescriptor
        get() = descriptorHolder.value

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
