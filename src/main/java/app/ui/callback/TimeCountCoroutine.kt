/*
 * Drives the elapsed-time label on the home screen. It resets LoadTimeHolder.lastLoadTime to now,
 * then builds an endless flow that waits one second and then ticks every second. The flow is
 * wrapped in TickerFlow, and each formatted string is written to tvTime. flowOn runs the ticking
 * and formatting on IO, and the call never returns until cancelled.
 */
package app.ui.callback

import app.serverconfig.LoadTimeHolder
import app.serverconfig.TickerFlow
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun timeCountCoroutine(activity: HomeActivity) {
    LoadTimeHolder.lastLoadTime = Date().time

    flow<Unit>(
        block = {
            delay(1000)
            while (true) {
                emit(Unit)
                delay(1000)
            }
        }
    ).run {
        TickerFlow(this)
    }.flowOn(Dispatchers.IO).collect(object : FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.getBinding().appBarMain.tvTime.text = value
        }
    })
}
