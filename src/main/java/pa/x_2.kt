package pa

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The elements installed for one context and the old values they replaced, in installation order.
 */
class x_2(@JvmField val a: CoroutineContext, n: Int) {
    @JvmField
    val b = arrayOfNulls<Any?>(n)

    @JvmField
    val c = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var d = 0
}
