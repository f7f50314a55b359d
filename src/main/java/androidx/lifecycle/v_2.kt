/*
 * Pairs an observer with a state and turns the observer into an s_2 once, in the constructor, so
 * each event dispatch calls that single object. After this, a(owner, event) updates the stored
 * state around each call to the observer.
 */
package androidx.lifecycle

import java.lang.reflect.Constructor

class v_2(observer: t_2?, initialState: n_2)
{
	@JvmField
	val b: s_2

	@JvmField
	var a: n_2

	init
	{
		// A null observer fails here with a NullPointerException.
		val target = observer!!
		// Reading the field makes sure y_2 is initialized first.
		y_2.a
		val isEventObserver = target is s_2
		val isDefaultObserver = target is DefaultLifecycleObserver
		val eventObserver: s_2
		// When the observer is both kinds, one adapter receives both of them.
		if (isEventObserver && isDefaultObserver)
		{
			eventObserver = DefaultLifecycleObserverAdapter(target as DefaultLifecycleObserver, target as s_2)
		}
		else if (isDefaultObserver)
		{
			eventObserver = DefaultLifecycleObserverAdapter(target as DefaultLifecycleObserver, null)
		}
		else if (isEventObserver)
		{
			eventObserver = target as s_2
		}
		else
		{
			val observerClass = target.javaClass
			// Other observers become an s_2 in one of two ways: one adapter is built per
			// constructor in the list stored for the class, or a reflective wrapper is used.
			if (y_2.b(observerClass) == 2)
			{
				val constructors = y_2.b[observerClass]!! as List<*>
				val size = constructors.size
				val adapters = arrayOfNulls<h_2>(size)
				for (i in 0 until size)
				{
					adapters[i] = y_2.a(constructors[i] as Constructor<out h_2>, target)
				}
				eventObserver = CompositeGeneratedAdaptersObserver(adapters)
			}
			else
			{
				eventObserver = ReflectiveGenericLifecycleObserver(target)
			}
		}
		b = eventObserver
		a = initialState
	}

	fun a(owner: u_2, event: m_2)
	{
		val newState = event.a()
		val current = this.a
		// While the callback runs, a holds whichever of the two states compares lower; once it
		// returns, a is set to the new state.
		this.a = if (newState.compareTo(current) < 0) newState else current
		b.a(owner, event)
		this.a = newState
	}
}
