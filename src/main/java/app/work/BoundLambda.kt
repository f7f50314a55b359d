/*
 * Dispatches one single-argument function object by an integer kind. invoke(Any?) casts the
 * argument and sends each kind to a helper, and each helper branches on kind again to cast target
 * to the receiver that kind expects. Most kinds come in pairs that share a helper, such as 3 and 4
 * for matching participants or 6 and 7 for refreshing search results; a few are handled inline. A
 * kind paired with the wrong target or argument type fails with ClassCastException at the cast.
 * When a helper returns Unit, invoke returns Unit.
 */
package app.work

import android.view.View
import kotlinx.serialization.descriptors.SerialDescriptor
import app.actions.ActionCallback
import app.colors.MultiTypeAdapter
import app.creation.CreateBackgroundFragment
import app.creation.UserPocketFragment
import app.effects.DrawableShape
import app.imagesearch.SearchFragment
import app.binding.SearchListBaseBinding
import app.home.adapters.ResultAdapter
import app.util.ContextUtils
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.event.MessageEvent
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords
import app.spy.SpyPlayer
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import template.details.TemplateDetailsFragment
import ui.gallery.AlbumsFragment
import ui.gallery.StickerAdapter
import java.io.File
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import java.lang.ref.WeakReference
import java.util.Random
import java.util.concurrent.CancellationException

/**
 * One function object shared by several unrelated callbacks: [kind] selects the behaviour
 * and [target] is the captured receiver.
 */
class BoundLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 3 reads the player from the target event's attachment, and every other kind treats
     * target as the player itself; either way only the ids are compared.
     */
    fun isSameParticipant(participant: SpyPlayer): Boolean = when (kind) {
        3 -> {
            val attachment = (target as MessageEvent).attachment as SpyPlayer
            participant.id == attachment.id
        }
        else -> {
            val id = (target as SpyPlayer).id
            participant.id == id
        }
    }

    /**
     * Builds "name: serialName" for the element at index; for example, an element "id" with a
     * String descriptor gives "id: kotlin.String".
     */
    fun describeItem(index: Int): String = when (kind) {
        17 -> {
            val descriptor = target as SerialDescriptor
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        else -> {
            val descriptor = target as SerialDescriptor
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
    }

    /**
     * Kind 1 draws from two festive shapes and any other kind draws from five; nextInt(n) + 1
     * stays within 1..n, so the null branches are never taken and the !! at the end holds.
     */
    fun pickRandomIcon(tick: Long): DrawableShape {
        val shape = when (kind) {
            1 -> when (Random().nextInt(2) + 1) {
                1 -> DrawableShape(R.drawable.snowflake)
                2 -> DrawableShape(R.drawable.christmas_hat)
                else -> null
            }
            else -> when (Random().nextInt(5) + 1) {
                1 -> DrawableShape(R.drawable.pc_whats)
                2 -> DrawableShape(R.drawable.bike_whats)
                3 -> DrawableShape(R.drawable.moto_whats)
                4 -> DrawableShape(R.drawable.ping_whats)
                5 -> DrawableShape(R.drawable.bill_whats)
                else -> null
            }
        }
        return shape!!
    }

    /**
     * Kind 6 refreshes a UserPocketFragment and any other kind refreshes a SearchFragment. Both
     * push refs and words into the ResultAdapter, then pass the current query text and tag names
     * to setSearch: flag true and mode 2 for kind 6, flag false and mode 5 otherwise.
     */
    fun updateRefs(words: RefsAndWords) {
        when (kind) {
            6 -> {
                val fragment = target as UserPocketFragment
                // A null refs list shows a count of 0 instead of failing on size.
                if (words.refs == null) {
                    fragment.getBinding<SearchListBaseBinding>().headerView.setCount(0)
                } else {
                    fragment.getBinding<SearchListBaseBinding>().headerView.setCount(words.refs!!.size)
                }
                (fragment.getBinding<SearchListBaseBinding>().listView.adapter as ResultAdapter).updateItems(words.refs, words.words, true)
                val controller = fragment.getBinding<SearchListBaseBinding>().listView.adapter as ResultAdapter
                val query = fragment.getBinding<SearchListBaseBinding>().headerView.bi.searchView.query.toString()
                controller.setSearch(query, 2, fragment.getBinding<SearchListBaseBinding>().headerView.getTagNames())
            }
            else -> {
                val fragment = target as SearchFragment
                (fragment.binding!!.resultsList.adapter as ResultAdapter).updateItems(words.refs, words.words, false)
                val controller = fragment.binding!!.resultsList.adapter as ResultAdapter
                val query = fragment.binding!!.searchHeader.bi.searchView.query.toString()
                controller.setSearch(query, 5, fragment.binding!!.searchHeader.getTagNames())
                // Only a non-empty result sets the real count and scrolls back to the top before
                // returning; null or empty refs fall through to a count of 0.
                if (words.refs != null && words.refs!!.size != 0) {
                    fragment.binding!!.searchHeader.setCount(words.refs!!.size)
                    // A failure while scrolling goes to app.internal.k_2.t instead of escaping,
                    // because the count is already set by then.
                    try {
                        fragment.binding!!.resultsList.scrollToPosition(0)
                    } catch (e: Exception) {
                        app.internal.k_2.t(e)
                    }
                    return
                }
                fragment.binding!!.searchHeader.setCount(0)
            }
        }
    }

    /**
     * Kind 0 settles the holder's future from a completion cause. Null only requires that the
     * future is already done and throws IllegalArgumentException if it is not; a
     * CancellationException cancels the future; any other error completes it with its cause, or
     * with the error itself when there is no cause. Other kinds only dispose the target handle.
     */
    fun onResult(e: Throwable?) {
        when (kind) {
            0 -> {
                val holder = target as CompleterHolder
                if (e == null) {
                    require(holder.future.isDone)
                } else if (e is CancellationException) {
                    holder.future.cancel(true)
                } else {
                    holder.future.completeExceptionally(e.cause ?: e)
                }
            }
            else -> (target as kotlinx.coroutines.DisposableHandle).dispose()
        }
    }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun buildDescriptorCall(builder: ClassSerialDescriptorBuilder) {
        // Kind 16 lays out a polymorphic class as a String "type" element plus a contextual
        // "value" element; a base class Shape gives the name
        // kotlinx.serialization.Polymorphic<Shape>. Kind 18 only copies annotations. Other kinds
        // describe a triple whose first, second and third elements come from the target's three
        // private serializers.
        when (kind) {
            16 -> {
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                builder.element("value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL))
                val annotations = privateField(serializer, "_annotations") as List<Annotation>
                builder.annotations = annotations
            }
            18 -> {
                val annotations = privateField(target!!, "_annotations") as List<Annotation>
                builder.annotations = annotations
            }
            else -> {
                val serializer = target!!
                builder.element("first", (privateField(serializer, "aSerializer") as KSerializer<*>).descriptor)
                builder.element("second", (privateField(serializer, "bSerializer") as KSerializer<*>).descriptor)
                builder.element("third", (privateField(serializer, "cSerializer") as KSerializer<*>).descriptor)
            }
        }
    }

    /**
     * Kind 2 fills an AlbumsFragment's list with a StickerAdapter, and any other kind fills a
     * CreateBackgroundFragment's list with a MultiTypeAdapter; both cast the elements to File
     * without checking them.
     */
    fun invoke(list: List<*>) {
        when (kind) {
            2 -> {
                val fragment = target as AlbumsFragment
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // an activity that ContextUtils rejects leaves the list unset.
                if (ContextUtils.isContextSafe(fragment.requireActivity())) {
                    val activity = fragment.requireActivity()
                    // The adapter gets only a weak reference, so it does not keep the activity
                    // alive.
                    val reference = WeakReference(activity)
                    val callback: Any = fragment
                    @Suppress("UNCHECKED_CAST")
                    val adapter = StickerAdapter(reference, list as List<File>, callback)
                    // The picker's binding has a list but no empty view, so an empty list just
                    // shows nothing.
                    fragment.binding31?.itemList?.adapter = adapter
                }
            }
            else -> {
                val fragment = target as CreateBackgroundFragment
                // The loading bar is hidden before the adapter is set, and this happens for an
                // empty list too.
                fragment.bi.loadingBar.visibility = View.GONE
                val binding = fragment.bi
                val adapter = MultiTypeAdapter(fragment, list as List<File>)
                binding.resultList.adapter = adapter
            }
        }
    }

    /**
     * Each kind casts p1 to its own type and calls its helper; kind 12 and any kind not listed
     * fall to the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> onResult(p1 as Throwable?)
        1 -> pickRandomIcon(p1 as Long)
        2 -> invoke(p1 as List<*>)
        3 -> isSameParticipant(p1 as SpyPlayer)
        4 -> isSameParticipant(p1 as SpyPlayer)
        5 -> invoke(p1 as List<*>)
        6 -> updateRefs(p1 as RefsAndWords)
        7 -> updateRefs(p1 as RefsAndWords)
        8 -> {
            val model = p1 as RefModel
            val fragment = target as TemplateDetailsFragment
            fragment.viewModel.template.id == model.id
        }
        9 -> pickRandomIcon(p1 as Long)
        // Prints a marker when the element is the collection itself, so printing a collection that
        // contains itself does not recurse into its own toString.
        10 -> if (p1 === target) "(this Collection)" else p1.toString()
        11 -> {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            // No variance prints "*"; otherwise invariant prints the type alone, in and out
            // prefix it.
            if (variance == null) {
                "*"
            } else {
                val text = projection.type.toString()
                when (variance) {
                    KVariance.INVARIANT -> text
                    KVariance.IN -> "in $text"
                    KVariance.OUT -> "out $text"
                }
            }
        }
        // IntRange is inclusive at both ends, so 1..2 on "abcd" yields "bc".
        13 -> (target as CharSequence).substring(p1 as IntRange)
        14 -> {
            val e = p1 as Throwable
            @Suppress("UNCHECKED_CAST")
            val create = target as (Throwable) -> Throwable
            // Keep the copy only if its message matches the original exception.
            runCatching {
                val copy = create(e)
                // A copy whose message equals the original's toString is also kept; a mismatch, or
                // anything create throws, yields null.
                if (e.message != copy.message && copy.message != e.toString()) null else copy
            }.getOrNull()
        }
        15 -> onResult(p1 as Throwable?)
        16 -> buildDescriptorCall(p1 as ClassSerialDescriptorBuilder)
        17 -> describeItem((p1 as Number).toInt())
        18 -> buildDescriptorCall(p1 as ClassSerialDescriptorBuilder)
        19 -> describeItem((p1 as Number).toInt())
        else -> buildDescriptorCall(p1 as ClassSerialDescriptorBuilder)
    }

    // The serializers' annotation lists and element serializers are private in kotlinx-serialization.
    private fun privateField(owner: Any, name: String): Any? {
        // getDeclaredField searches only the runtime class, not its superclasses, and throws
        // NoSuchFieldException when the name is absent; access is opened before the value is read.
        val field = owner.javaClass.getDeclaredField(name)
        field.isAccessible = true
        return field.get(owner)
    }
}
