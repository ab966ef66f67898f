/*
 * Turns a stream of tick signals into a stream of elapsed-time strings. Collecting a TickerFlow
 * wraps the downstream collector in an Emitter and collects the upstream with it, so each Unit
 * tick becomes exactly one string. Both read the shared LoadTimeHolder.lastLoadTime, and if it is
 * still zero at a tick it is set to now, so that tick shows 00:00:00.
 */
package app.serverconfig

import java.text.DecimalFormat
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TickerFlow(private val upstream: Flow<Unit>) :
    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Emitter(collector))
    }

    class Emitter(private val collector: FlowCollector<String>) :
        FlowCollector<Unit> {

        // Turns each tick into the time elapsed since lastLoadTime, formatted as HH:mm:ss
        override suspend fun emit(value: Unit) {
            if (0L == LoadTimeHolder.lastLoadTime)
                LoadTimeHolder.lastLoadTime = Date().time
            // Whole seconds since the start. For example, 3725 s gives 3725/3600 = 1, 3725%3600/60
            // = 2 and 3725%60 = 5, so "01:02:05". The "00" pattern only sets a minimum width, so
            // 100 hours prints as "100".
            val timeDiff: Long = (Date().time - LoadTimeHolder.lastLoadTime) / 1000
            val timeFormat =
                DecimalFormat("00").format(timeDiff / 3600).toString() + ":" +
                        DecimalFormat("00").format(timeDiff % 3600 / 60) +
                        ":" + DecimalFormat("00").format(timeDiff % 3600 % 60)

            collector.emit(timeFormat)
        }
    }
}
