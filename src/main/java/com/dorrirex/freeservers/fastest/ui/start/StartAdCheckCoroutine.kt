/*
 * Waits 200 ms, then shows the activity's start ad only when canShowStartAd allows it.
 */
package com.dorrirex.freeservers.fastest.ui.start

import kotlinx.coroutines.delay

class StartAdCheckCoroutine(private val activity: StartActivity) {
    suspend fun run() {
        delay(200)
        if (activity.canShowStartAd()) { activity.showStartAd() }
    }
}
