package com.dorrirex.freeservers.fastest

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.ads.AdCache
import app.ads.AdManager
import app.serverconfig.LoadTimeHolder
import com.blankj.utilcode.util.Utils
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService

/**
 * Robolectric host for the app's tests: the real CloudApp from the manifest, with the state the
 * app keeps in static fields put back to a fresh start before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetAppState() {
        // Robolectric installs no content providers: what utilcode's does on a device, binding the
        // library to this test's app.
        Utils.init(app)
        ShadowChoreographer.setPaused(true)
        // The remote config fetch that the app started completes first.
        idle()
        // Cached ads and loading flags would otherwise carry over from the previous test.
        listOf(AdCache.staIns, AdCache.conIns, AdCache.homeIns, AdCache.resIns, AdCache.serIns).forEach { it.clear() }
        AdManager.isStaLoading = false
        AdManager.isConLoading = false
        AdManager.isHomeLoading = false
        AdManager.isResLoading = false
        AdManager.isSerLoading = false
        AdManager.staLoadCallback = null
        AdManager.resLoadCallback = null
        AdManager.onLoaded = null
        // 0 means no connect time yet; TickerFlow then sets it to now.
        LoadTimeHolder.lastLoadTime = 0L
        HomeActivity.connectionState = BaseService.State.Idle
        // No ad unit fails unless a test asks for it.
        MobileAds.failingAdUnitIds.clear()
        // The user has allowed the app's VPN before.
        ShadowVpnService.setPrepareResult(null)
    }

    /**
     * Runs the main looper for the given time; the default is a few screen frames, so a pending
     * layout pass does not hold back the messages behind it.
     */
    fun idle(millis: Long = 50L) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Takes the oldest recorded start off the queue; each call returns the next one, or null.
     */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * For example, failAds(4) makes YOUR_AD_UNIT_ID_4 fail.
     */
    fun failAds(vararg numbers: Int) = numbers.forEach { MobileAds.failingAdUnitIds.add("YOUR_AD_UNIT_ID_$it") }

    /**
     * Goes through create, start and resume, then drains the looper so posted work has run.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { idle() }

    /**
     * The user closes the full-screen ad that the app started with this intent.
     */
    fun closeAd(intent: Intent) {
        // Finishing the ad activity is what triggers the app's close callback.
        Robolectric.buildActivity(AdActivity::class.java, intent).setup().get().finish()
        idle()
    }
}
