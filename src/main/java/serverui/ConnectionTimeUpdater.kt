/*
 * Runs as a suspending body until its scope is cancelled. An endless flow emits once per second,
 * TickerFlow turns each tick into the formatted time since the last load, and each string is
 * written to tvTime.
 */
package serverui

import app.serverconfig.TickerFlow
import com.dorrirex.freeservers.fastest.ui.server.ServerResultActivity
import databinding.ServerResultActivityBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * The result screen's clock while connected: every second tvTime shows the time since
 * LoadTimeHolder.lastLoadTime.
 */
class ConnectionTimeUpdater(
    private val activity: ServerResultActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TickerFlow(flow {
            while (true) {
                // Emits before the first delay, so the text is filled at once rather than one
                // second late.
                emit(Unit)
                delay(1000L)
            }
        }).collect { (activity.binding as ServerResultActivityBinding).tvTime.text = it }
    }
}
