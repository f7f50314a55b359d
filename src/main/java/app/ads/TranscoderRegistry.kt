/*
 * Keeps one untyped list that serves in different roles. writeString adds encoded key=value
 * strings to it. The synchronized lookups cast every element, either to ConverterEntry (for
 * transcoders) or to DecoderEntry (for encoders), so one instance's list must hold only the kind
 * its calls expect. writeString itself is not synchronized.
 */
package app.ads

import com.bumptech.glide.load.ResourceEncoder
import com.facebook.GraphRequest
import app.registry2.DecoderEntry
import java.net.URLEncoder
import java.util.Locale

class TranscoderRegistry : GraphRequest.KeyValueSerializer {
    @JvmField
    val entries: ArrayList<Any?>

    constructor(kind: Int) {
        // Both branches create an empty list, so kind has no effect.
        entries = if (kind != 1) ArrayList() else ArrayList()
    }

    constructor(entries: ArrayList<Any?>) {
        this.entries = entries
    }

    override fun writeString(key: String?, value: String) {
        // Only the value is URL-encoded. For example, the key a with the value x y gives a=x+y.
        val param = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        entries.add(param)
    }

    /**
     * An assignable pair returns the shared identity instance; otherwise the first matching entry
     * in list order wins, and no match throws IllegalArgumentException.
     */
    @Synchronized fun findTranscoder(fromClass: Class<*>, toClass: Class<*>): ResponseMapper {
        if (toClass.isAssignableFrom(fromClass)) {
            return AdHelper.identityTranscoder
        }

        for (item in entries) {
            val entry = item as ConverterEntry
            if (entry.fromType.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toType)) {
                return entry.converter
            }
        }

        throw IllegalArgumentException(
                "No transcoder registered to transcode from $fromClass to $toClass")
    }

    /**
     * Returns the decoder of the first entry whose type accepts the class, or null when none does.
     */
    @Synchronized fun findEncoder(resourceClass: Class<*>): ResourceEncoder<*>? {
        var i = 0
        val size = entries.size
        while (i < size) {
            val entry = entries[i] as DecoderEntry
            if (entry.type.isAssignableFrom(resourceClass)) {
                return entry.decoder
            }
            i++
        }
        return null
    }

    /**
     * Adds transcodeClass once for each matching entry, so the result can hold duplicates, and it
     * is empty when nothing matches.
     */
    @Synchronized fun collectTranscodeTypes(
            dataClass: Class<*>, transcodeClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        if (transcodeClass.isAssignableFrom(dataClass)) {
            result.add(transcodeClass)
            return result
        }

        for (item in entries) {
            val entry = item as ConverterEntry
            if (entry.fromType.isAssignableFrom(dataClass) && transcodeClass.isAssignableFrom(
                    entry.toType)) {
                result.add(transcodeClass)
            }
        }
        return result
    }
}
