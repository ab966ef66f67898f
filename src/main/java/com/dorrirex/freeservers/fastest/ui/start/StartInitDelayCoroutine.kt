/*
 * Suspends for one second, then sets the activity's initFinished value to true.
 */
package com.dorrirex.freeservers.fastest.ui.start

import kotlinx.coroutines.delay

class StartInitDelayCoroutine(private val activity: StartActivity) {
    suspend fun run() {
        delay(1000L)
        activity.initFinished.setValue(true)
    }
}
