/*
 * Tests connecting and disconnecting from the home screen through the AppBarMainBinding views.
 * Each test checks Core.state, the texts and pictures, and the result screen that follows. home
 * opens HomeActivity and drains one started intent, result opens ServerResultActivity and returns
 * its binding, and imageOf gives the resource a drawable came from. Tests that fail units 4, 5 and
 * 6 see the result screen started with no ad activity first.
 */
package com.dorrirex.freeservers.fastest

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ads.AdCache
import app.ads.AdManager
import app.serverconfig.LoadTimeHolder
import app.serverconfig.TickerFlow
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.server.ServerResultActivity
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import databinding.ServerResultActivityBinding
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

class ConnectTest : AppTest() {

    /**
     * Robolectric records which resource id a drawable was built from, so comparing it checks the
     * picture shown.
     */
    private fun imageOf(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Takes one started intent off the queue, so later checks see only what the test itself
     * triggers.
     */
    private fun home() = start(HomeActivity::class.java).get().also { nextStarted() }

    private fun result(): ServerResultActivityBinding =
        start(ServerResultActivity::class.java).get().binding as ServerResultActivityBinding

    private fun assertStarted(cls: Class<out Activity>) =
        assertEquals(cls.name, nextStarted()!!.component!!.className)

    @Test
    fun connectReachesConnectedAndTheResultScreen() {
        failAds(4, 5, 6)
        val bar = home().binding.appBarMain
        // After 100 ms the service is already Connected with an active profile, while the screen
        // still shows Connecting with the animation and a disabled button.
        bar.ivConnect.performClick()
        idle(100)
        assertEquals("Connecting", bar.tvConnect.text)
        assertEquals(View.VISIBLE, bar.animView.visibility)
        assertFalse(bar.ivConnect.isEnabled)
        assertEquals(BaseService.State.Connected, Core.state)
        assertTrue(Core.activeProfileId > 0)
        assertNull(nextStarted())
        // After 8 s the screen switches to Connected and its picture, lastLoadTime is set and the
        // result screen is started.
        idle(8000)
        assertEquals("Connected", bar.tvConnect.text)
        assertEquals(R.mipmap.ic_connected, imageOf(bar.ivConnect))
        assertNotEquals(0L, LoadTimeHolder.lastLoadTime)
        assertStarted(ServerResultActivity::class.java)

        val result = result()
        assertEquals("Connect success", result.title.text)
        assertEquals("Super Fast Server", result.tvServer.text)
        assertEquals(R.mipmap.bg_result_success, imageOf(result.bgTop))
        // Both clocks count wall time from the connect.
        Thread.sleep(1100)
        // The real sleep moves the wall clock past one second, then the looper runs both tickers;
        // the pattern allows 1 to 4 seconds for slow runs.
        idle(1000)
        assertTrue(result.tvTime.text.matches(Regex("00:00:0[1-4]")))
        assertTrue(bar.tvTime.text.matches(Regex("00:00:0[1-4]")))
    }

    @Test
    fun disconnectReachesTheDisconnectedResult() {
        failAds(4, 5, 6)
        val home = home()
        // Starting the service directly puts home in the connected state without going through the
        // connect flow.
        Core.startService()
        idle()
        assertTrue(HomeActivity.isConnected)
        home.binding.appBarMain.ivConnect.performClick()
        idle(100)
        // The service stops at once, while the screen shows Disconnecting until the 7 s wait ends.
        assertEquals("Disconnecting", home.binding.appBarMain.tvConnect.text)
        assertEquals(BaseService.State.Stopped, Core.state)
        idle(7000)
        assertEquals("Disconnected", home.binding.appBarMain.tvConnect.text)
        assertStarted(ServerResultActivity::class.java)
        val result = result()
        assertEquals("Disconnected", result.title.text)
        assertEquals(R.mipmap.ic_result_disconnected_center, imageOf(result.bg))
    }

    @Test
    fun cachedConnectAdIsShownBeforeTheResultScreen() {
        val home = home()
        home.binding.appBarMain.ivConnect.performClick()
        // With no failing units a connect ad is cached; after 300 ms it is started in place of the
        // result screen, and home already reads Connected.
        idle(300)
        val ad = nextStarted()!!
        assertEquals(AdActivity::class.java.name, ad.component!!.className)
        assertNull(nextStarted())
        assertEquals("Connected", home.binding.appBarMain.tvConnect.text)
        // Closing the ad is what opens the result screen.
        closeAd(ad)
        assertStarted(ServerResultActivity::class.java)
        // The ended wait opens no second result screen.
        idle(9000)
        assertNull(nextStarted())
    }

    @Test
    fun refusedVpnPermissionStartsNothing() {
        // A non-null prepare intent makes the app ask the user for VPN permission.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        val home = home()
        home.binding.appBarMain.ivConnect.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(1012, request.requestCode)
        // A cancelled request leaves the service Idle, the text Disconnected and the button
        // enabled, even after the full wait.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle(9000)
        assertEquals(BaseService.State.Idle, Core.state)
        assertEquals("Disconnected", home.binding.appBarMain.tvConnect.text)
        assertTrue(home.binding.appBarMain.ivConnect.isEnabled)
    }

    @Test
    fun reboundServiceReportsItsStateToHome() {
        val home = home()
        Core.startService()
        idle()
        // Starting the service alone leaves home showing Disconnected; only after onBinderDied
        // does home show Connected with the connected image.
        assertEquals("Disconnected", home.binding.appBarMain.tvConnect.text)
        home.onBinderDied()
        idle()
        assertEquals("Connected", home.binding.appBarMain.tvConnect.text)
        assertEquals(R.mipmap.ic_connected, imageOf(home.binding.appBarMain.ivConnect))
    }

    @Test
    fun resultScreenShowsOneResultAdWhenItsLoadCompletes() {
        // Opened with no connection, the result screen shows Disconnected and no ad.
        val result = result()
        assertEquals("Disconnected", result.title.text)
        assertEquals(0, result.adParent.childCount)
        // The first result ad that loads while the screen is open is shown and taken from the
        // cache; a second load stays cached, and the screen keeps one ad.
        AdManager.loadResAd()
        idle()
        assertEquals(1, result.adParent.childCount)
        assertTrue(AdCache.resIns.isEmpty())
        AdManager.loadResAd()
        idle()
        assertEquals(1, AdCache.resIns.size)
        assertEquals(1, result.adParent.childCount)
    }

    @Test
    fun tickerFormatsTheTimeSinceTheLastLoad() {
        fun tick(secondsAgo: Long): String {
            // lastLoadTime is set secondsAgo back, so the ticker's single emission is that elapsed
            // time.
            LoadTimeHolder.lastLoadTime = Date().time - secondsAgo * 1000
            return runBlocking { TickerFlow(flowOf(Unit)).first() }
        }
        // 3725 s is 1 h, 2 min and 5 s; 90 000 s gives 25 hours, so hours do not wrap at 24.
        assertEquals("01:02:05", tick(3725))
        assertEquals("25:00:00", tick(90000))
        // With lastLoadTime at 0 the ticker shows zero time and stores the current time in
        // lastLoadTime.
        LoadTimeHolder.lastLoadTime = 0L
        assertEquals("00:00:00", runBlocking { TickerFlow(flowOf(Unit)).first() })
        assertNotEquals(0L, LoadTimeHolder.lastLoadTime)
    }
}
