/*
 * Robolectric tests of app start: the start screen's hand-over to home, remote config values that
 * replace the built-in servers and ad limits, and the rules for returning from the background.
 * Config values are planted with remoteConfig.setValue before ServerConfigLoader.init() and take
 * effect once idle() runs. backgroundFor() moves the process lifecycle by hand around a real
 * sleep, because the app reads the wall clock. The ad-closing test likewise sleeps for real, since
 * its delay runs off the main looper.
 */
package com.dorrirex.freeservers.fastest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdCache
import app.ads.AdCounter
import app.serverconfig.ServerConfigLoader
import app.serverconfig.ServerState
import com.dorrirex.freeservers.fastest.ui.CloudApp
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.start.StartActivity
import com.google.android.gms.ads.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class StartupTest : AppTest() {

    private fun defaultNames() = listOf("Super Fast Server", "United States - New York", "United States - Chicago", "France - Paris")

    @Test
    fun startScreenHandsOverToHomeWithDefaultServers() {
        failAds(1, 2, 3)
        val start = start(StartActivity::class.java)
        assertEquals(defaultNames(), ServerState.allServers.map { it.name })
        assertEquals(listOf("203.0.113.1", "203.0.113.2", "203.0.113.3"), ServerState.smartServers.map { it.host })
        // Nothing is launched until the start screen's timer runs.
        assertNull(nextStarted())
        idle(1000)
        // After 1000 ms of idle time home is started, and the progress bar has reached 100.
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(100, start.get().binding.progressBar.progress)
        assertTrue(start.get().isFinishing)
    }

    @Test
    fun startAdIsShownAndTheAppGoesOnWhenItCloses() {
        val start = start(StartActivity::class.java)
        val ad = nextStarted()!!
        assertEquals(AdActivity::class.java.name, ad.component!!.className)
        // Showing the start ad takes it out of the cache.
        assertTrue(AdCache.staIns.isEmpty())
        // The ad covers the start screen.
        start.pause().stop()
        // Even 2000 ms of idle time starts nothing while the ad covers the screen; only closing it
        // starts home.
        idle(2000)
        assertNull(nextStarted())
        closeAd(ad)
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun nothingGoesOnInTheBackground() {
        failAds(1, 2, 3)
        // With inForeground false the start screen neither starts home nor finishes.
        CloudApp.ins.inForeground = false
        val start = start(StartActivity::class.java)
        idle(2000)
        assertNull(nextStarted())
        assertFalse(start.get().isFinishing)
    }

    @Test
    fun fetchedValuesReplaceTheDefaults() {
        ServerConfigLoader.remoteConfig.setValue("smart_server",
            """{"mys":"aes-256-gcm","port":443,"pw":"p","server":[{"ip":"198.51.100.7"}]}""")
        ServerConfigLoader.remoteConfig.setValue("cloudad",
            """{"s_l":7,"c_l":2,"cloud_con":[{"sour":"admob","pri":1,"dqw":"i","id":"a","cac":60},
            {"sour":"admob","pri":3,"dqw":"o","id":"b","cac":60},{"sour":"admob","pri":2,"dqw":"i","id":"c","cac":60}]}""")
        ServerConfigLoader.init()
        // The defaults stay until the fetch completes.
        assertEquals(40, AdCounter.showLimit)
        idle()
        assertEquals(listOf("198.51.100.7"), ServerState.smartServers.map { it.host })
        assertEquals(443, ServerState.smartServers[0].port)
        assertEquals(7, AdCounter.showLimit)
        assertEquals(2, AdCounter.clickLimit)
        // conAds is sorted by pri from high to low, b(3), c(2), a(1), and keeps entries whatever
        // their dqw.
        assertEquals(listOf("b", "c", "a"), AdCache.conAds.map { it.id })
        assertTrue(AdCache.staAds.isEmpty())
        // No all_server_cloud value was set, so the full server list keeps its defaults.
        assertEquals(defaultNames(), ServerState.allServers.map { it.name })
    }

    @Test
    fun emptyServerListsKeepSmartServersAndLeaveOnlySuperFast() {
        ServerConfigLoader.remoteConfig.setValue("smart_server", """{"mys":"m","port":1,"pw":"p","server":[]}""")
        ServerConfigLoader.remoteConfig.setValue("all_server_cloud", """{"mys":"m","port":1,"pw":"p","city":[]}""")
        ServerConfigLoader.init()
        idle()
        // An empty smart list keeps the three built-in smart servers, while an empty city list
        // leaves only Super Fast Server, which becomes selected.
        assertEquals(3, ServerState.smartServers.size)
        assertEquals(listOf("Super Fast Server"), ServerState.allServers.map { it.name })
        assertTrue(ServerState.allServers[0].selected)
    }

    /**
     * Robolectric runs no process lifecycle of its own: the test moves it as the system would.
     */
    private fun moveProcess(state: Lifecycle.State) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
    }

    private fun backgroundFor(home: ActivityController<HomeActivity>, millis: Long) {
        // Marking the process resumed first makes the drop to CREATED a real transition that
        // lifecycle observers see.
        moveProcess(Lifecycle.State.RESUMED)
        home.pause().stop()
        moveProcess(Lifecycle.State.CREATED)
        assertFalse(CloudApp.ins.inForeground)
        // The app reads the wall clock here.
        Thread.sleep(millis)
        // The activity resumes before the process does, as when the app comes back to the front.
        home.restart().resume()
        moveProcess(Lifecycle.State.RESUMED)
        idle()
    }

    @Test
    fun returnAfterMoreThanThreeSecondsShowsTheStartScreen() {
        failAds(7, 8, 9)
        val home = start(HomeActivity::class.java)
        nextStarted()
        // showHomeAd is cleared so the test can see that the return through the start screen sets
        // it again.
        CloudApp.ins.showHomeAd = false
        // 3100 ms is just over the three-second limit, so the start screen is launched.
        backgroundFor(home, 3100)
        assertEquals(StartActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(CloudApp.ins.showHomeAd)
    }

    @Test
    fun returnWithinThreeSecondsStaysPut() {
        val home = start(HomeActivity::class.java)
        // 500 ms is under the limit, so nothing is launched.
        backgroundFor(home, 500)
        assertNull(nextStarted())
    }

    @Test
    fun startScreenShownAgainOverTheAppOnlyLeaves() {
        failAds(1, 2, 3)
        val start = Robolectric.buildActivity(StartActivity::class.java)
        // Set before setup(), so the start screen runs as if shown over the running app: it
        // finishes without starting home.
        shadowOf(start.get()).setIsTaskRoot(false)
        start.setup()
        idle(1000)
        assertNull(nextStarted())
        assertTrue(start.get().isFinishing)
    }

    @Test
    fun adLeftOpenInTheBackgroundIsClosedAfterThreeSeconds() {
        val ad = Robolectric.buildActivity(AdActivity::class.java).setup()
        moveProcess(Lifecycle.State.RESUMED)
        ad.pause().stop()
        moveProcess(Lifecycle.State.CREATED)
        // The close runs on a background dispatcher with a real delay.
        Thread.sleep(2000)
        // The two sleeps bracket the close: not finished at 2000 ms, finished by 3500 ms.
        assertFalse(ad.get().isFinishing)
        Thread.sleep(1500)
        assertTrue(ad.get().isFinishing)
    }
}
