/*
 * Robolectric tests of the server list screen and of how a pick gets back to home. openList()
 * clicks home's server button, checks the request code, and starts ServerActivity with that exact
 * intent. returnToHome() then hands the finished screen's result code and data back to home and
 * idles, so home can update its server views. rows() reads the list's current child views in
 * order.
 */
package com.dorrirex.freeservers.fastest

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdCache
import app.serverconfig.ServerState
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.server.ServerActivity
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import databinding.ServerActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class ServerListTest : AppTest() {

    private fun rows(server: ServerActivity): List<View> {
        val list = (server.binding as ServerActivityBinding).list
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Home opens the server list for a result, as btnServer does.
     */
    private fun openList(home: HomeActivity): ActivityController<ServerActivity> {
        home.binding.appBarMain.btnServer.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        // Checking the code ties the later receiveResult to the same pending request.
        assertEquals(1011, request.requestCode)
        return start(ServerActivity::class.java, request.intent)
    }

    private fun returnToHome(home: HomeActivity, server: ServerActivity) {
        // A result is only handed back after the server screen has finished itself.
        assertTrue(server.isFinishing)
        // receiveResult finds the request by the intent that started the server screen, which is
        // why openList starts it with request.intent.
        shadowOf(home).receiveResult(server.intent, shadowOf(server).resultCode, shadowOf(server).resultIntent)
        idle()
    }

    @Test
    fun listShowsEveryServerWithItsFlagAndTheSelection() {
        // With no fetched config, the four default servers show, and only the first row carries
        // the selection mark.
        val rows = rows(start(ServerActivity::class.java).get())
        assertEquals(listOf("Super Fast Server", "United States - New York", "United States - Chicago", "France - Paris"),
            rows.map { it.text(R.id.tvName) })
        assertEquals(listOf(R.mipmap.ic_super_fast, R.mipmap.ic_us, R.mipmap.ic_us, R.mipmap.ic_fr),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.ivFlag).drawable).createdFromResId })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE),
            rows.map { it.findViewById<View>(R.id.tvSelected).visibility })
    }

    @Test
    fun pickedServerShowsOnHomeAfterTheServerAd() {
        val home = start(HomeActivity::class.java).get()
        val server = openList(home).get()
        // The server ad is loaded when the list opens.
        assertEquals(1, AdCache.serIns.size)
        rows(server)[3].performClick()
        // Picking a server clears serversReady before home gets the result.
        assertFalse(ServerState.serversReady)
        returnToHome(home, server)
        assertEquals("France - Paris", home.binding.appBarMain.tvServer.text)
        assertEquals(R.mipmap.ic_fr, shadowOf(home.binding.appBarMain.ivServer.drawable).createdFromResId)
        // After the result is handed over, the next started activity is the ad activity.
        assertEquals(AdActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun pickingAnotherServerWhileConnectedAsksToDisconnect() {
        val home = start(HomeActivity::class.java).get()
        // startService posts Connecting and then Connected to the main looper; idle() runs both so
        // the list sees a connected service.
        Core.startService()
        idle()
        val server = openList(home).get()
        rows(server)[3].performClick()
        var dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        // Declining keeps the first server selected and the list open.
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(ServerState.allServers[0].selected)
        assertFalse(server.isFinishing)

        rows(server)[3].performClick()
        dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Accepting moves the selection to the fourth row and finishes the screen.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(false, false, false, true), ServerState.allServers.map { it.selected })
        returnToHome(home, server)
        assertEquals("France - Paris", home.binding.appBarMain.tvServer.text)
        assertEquals("Disconnecting", home.binding.appBarMain.tvConnect.text)
        // Home already shows Disconnecting, while the posted Stopping and Stopped steps have run
        // during returnToHome's idle.
        assertEquals(BaseService.State.Stopped, Core.state)
    }

    @Test
    fun backShowsACachedServerAdBeforeLeaving() {
        val server = start(ServerActivity::class.java).get()
        (server.binding as ServerActivityBinding).btnBack.performClick()
        // Back starts the cached ad instead of finishing; the screen finishes only once closeAd
        // dismisses it.
        val ad = nextStarted()!!
        assertEquals(AdActivity::class.java.name, ad.component!!.className)
        assertFalse(server.isFinishing)
        closeAd(ad)
        assertTrue(server.isFinishing)

        // With no ad cached the screen leaves at once.
        failAds(13, 14, 15)
        val plain = start(ServerActivity::class.java).get()
        (plain.binding as ServerActivityBinding).btnBack.performClick()
        assertTrue(plain.isFinishing)
        // Leaving without a pick reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).resultCode)
    }
}
