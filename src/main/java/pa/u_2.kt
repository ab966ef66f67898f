@file:JvmName("u_2")

package pa

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Marker meaning no element needs restoring.
 */
@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// Counts the thread context elements, or yields the element itself when it is the only one
@JvmField
val countAll: Function2<Any?, CoroutineContext.Element, Any?> = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // A non-Int accumulator is the single element kept so far, so it counts as one.
        val count = countOrElement as? Int ?: 1
        // A lone element is returned itself; a second one turns it into the count 2.
        if (count == 0) element else count + 1
    } else
        countOrElement
}

@JvmField
val findOne: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> = { found, element ->
    found ?: (element as? ThreadContextElement<*>)
}

@JvmField
val updateState: Function2<ThreadState, CoroutineContext.Element, ThreadState> = { state, element ->
    if (element is ThreadContextElement<*>) {
        // updateThreadContext installs the new value and returns the old one, which is kept for restore.
        val oldValue = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
        state.values[state.i] = oldValue
        state.elements[state.i] = element
        state.i = state.i + 1
    }
    state
}

fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restores in reverse order of installation.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
        }
    } else {
        (fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

fun CoroutineContext.threadContextElements(): Any {
    return fold(0, countAll)!!
}

fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val oldState = oldState ?: threadContextElements()
    // A zero count means nothing to install or restore.
    if (oldState === 0) return NO_THREAD_ELEMENTS
    // Several elements go through a ThreadState; a single element is updated directly.
    return if (oldState is Int) fold(ThreadState(this, oldState), updateState) else
        (oldState as ThreadContextElement<Any?>).updateThreadContext(this)
}
