@file:JvmName("u_2")

package pa

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Marker meaning no element needs restoring.
 */
@JvmField
val a_5 = s_2("NO_THREAD_ELEMENTS")

// Counts the thread context elements, or yields the element itself when it is the only one
@JvmField
val b_4: Function2<Any?, CoroutineContext.Element, Any?> = { countOrElement, element ->
    val m = if (element is ThreadContextElement<*>) {
        // A non-Int accumulator is the single element kept so far, so it counts as one.
        val count = countOrElement as? Int ?: 1
        // A lone element is returned itself; a second one turns it into the count 2.
        if (count == 0) element else count + 1
    } else
        countOrElement
    m
}

@JvmField
val c_4: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> = { found, element ->
    found ?: (element as? ThreadContextElement<*>)
}

@JvmField
val d: Function2<x_2, CoroutineContext.Element, x_2> = { state, element ->
    if (element is ThreadContextElement<*>) {
        // updateThreadContext installs the new value and returns the old one, which is kept for restore.
        val oldValue: kotlin.Any? = (element as ThreadContextElement<kotlin.Any?>).updateThreadContext(state.a)
        state.b[state.d] = oldValue
        state.c[state.d] = element
        state.d = state.d + 1
    }
    state
}

fun CoroutineContext.a(oldState: Any?) {
    if (oldState === a_5) return
    if (oldState is x_2) {
        // Restores in reverse order of installation.
        for (i in oldState.c.indices.reversed()) {
            oldState.c[i]!!.restoreThreadContext(this, oldState.b[i])
        }
    } else {
        (fold(null, c_4) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

fun CoroutineContext.b(): Any {
    return fold(0, b_4)!!
}

fun CoroutineContext.c(oldState: Any?): Any? {
    val oldState = oldState ?: b()
    // A zero count means nothing to install or restore.
    if (oldState === 0) return a_5
    // Several elements go through an x_2 state; a single element is updated directly.
    return if (oldState is Int) fold(x_2(this, oldState), d) else
        (oldState as ThreadContextElement<Any?>).updateThreadContext(this)
}
