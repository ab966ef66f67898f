@file:JvmName("u_2")

package pa

import ka.y1_2
import t9.f_2

/**
 * Marker meaning no element needs restoring.
 */
@JvmField
val a_5 = s_2("NO_THREAD_ELEMENTS")

// Counts the thread context elements, or yields the element itself when it is the only one
@JvmField
val b_4: Function2<Any?, f_2.a_2, Any?> = { countOrElement, element ->
    val m = if (element is y1_2<*>) {
        // A non-Int accumulator is the single element kept so far, so it counts as one.
        val count = countOrElement as? Int ?: 1
        // A lone element is returned itself; a second one turns it into the count 2.
        if (count == 0) element else count + 1
    } else
        countOrElement
    m
}

@JvmField
val c_4: Function2<y1_2<*>?, f_2.a_2, y1_2<*>?> = { found, element ->
    found ?: (element as? y1_2<*>)
}

@JvmField
val d: Function2<x_2, f_2.a_2, x_2> = { state, element ->
    if (element is y1_2<*>) {
        // h installs the new value and returns the old one, which is kept for restore.
        val oldValue: kotlin.Any? = (element as ka.y1_2<kotlin.Any?>).h(state.a)
        state.b[state.d] = oldValue
        state.c[state.d] = element
        state.d = state.d + 1
    }
    state
}

fun f_2.a(oldState: Any?) {
    if (oldState === a_5) return
    if (oldState is x_2) {
        // Restores in reverse order of installation.
        for (i in oldState.c.indices.reversed()) {
            oldState.c[i]!!.q(this, oldState.b[i])
        }
    } else {
        (fold(null, c_4) as y1_2<Any?>).q(this, oldState)
    }
}

fun f_2.b(): Any {
    return fold(0, b_4)!!
}

fun f_2.c(oldState: Any?): Any? {
    val oldState = oldState ?: b()
    // A zero count means nothing to install or restore.
    if (oldState === 0) return a_5
    // Several elements go through an x_2 state; a single element is updated directly.
    return if (oldState is Int) fold(x_2(this, oldState), d) else
        (oldState as y1_2<Any?>).h(this)
}
