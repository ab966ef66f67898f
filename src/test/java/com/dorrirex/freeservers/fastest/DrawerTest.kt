/*
 * Robolectric tests of the home screen's navigation drawer and the contact and privacy buttons
 * inside it. Each test gets HomeActivity from home(), which also takes the first intent started
 * after launch off the queue. After that, nextStarted() sees only what a click launches. The
 * drawer slides only while the window is drawn, so settle() draws the decor view into a bitmap
 * between idle steps before any drawer state is checked.
 */
package com.dorrirex.freeservers.fastest

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.web.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DrawerTest : AppTest() {

    private fun home() = start(HomeActivity::class.java).get().also { nextStarted() }

    /**
     * The drawer slides while the screen is drawn, frame by frame.
     */
    private fun settle(home: HomeActivity) {
        // The bitmap is never read; it only gives each Canvas a surface to draw the decor view
        // into.
        val frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)
        // Forty frames 20 ms apart cover 800 ms of idle time, and the drawer's slide must finish
        // within that span for the open or closed checks to hold.
        repeat(40) {
            idle(20)
            home.window.decorView.draw(Canvas(frame))
        }
    }

    @Test
    fun settingsOpensTheDrawerExceptWhileConnecting() {
        failAds(4, 5, 6)
        val home = home()
        home.binding.appBarMain.btnSettings.performClick()
        settle(home)
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Closing without animation makes the second half start from a closed drawer, whatever the
        // first settle left in motion.
        home.binding.drawerLayout.closeDrawer(GravityCompat.START, false)

        // Tapping connect and idling 100 ms puts home into its connecting phase, in which the same
        // settings click must leave the drawer closed.
        home.binding.appBarMain.ivConnect.performClick()
        idle(100)
        home.binding.appBarMain.btnSettings.performClick()
        settle(home)
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun contactUsWritesAnEmailOrShowsTheAddress() {
        val home = home()
        // The drawer is opened without animation, so the last check in this block shows that the
        // contact click itself closes it.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        home.binding.btnContactUs.performClick()
        val mail = nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        // No app takes the mail.
        shadowOf(app).checkActivities(true)
        // With activity checking on, the shadow refuses an intent that no activity resolves, so
        // the second click must fall back to a toast instead of starting anything.
        home.binding.btnContactUs.performClick()
        idle()
        assertNull(nextStarted())
        // The toast text is read from the message TextView inside the toast's view, not from the
        // toast object.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("Contact us by email: support@mail.example", toast.text)
    }

    @Test
    fun privacyOpensTheShippedPolicy() {
        val home = home()
        home.binding.btnPrivacy.performClick()
        val intent = nextStarted()!!
        // The click names PrivacyActivity by explicit component, so the test starts that activity
        // with the same intent to see what it loads.
        assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
        val privacy = start(PrivacyActivity::class.java, intent).get()
        // The WebView is taken as the first child of the content frame, so this only works while
        // the activity sets it directly as its content view.
        val web = privacy.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        val url = shadowOf(web as android.webkit.WebView).lastLoadedUrl
        assertEquals("file:///android_asset/privacy.html", url)
        // Removing the asset URL prefix leaves the asset path, and reading it back confirms that
        // the loaded page ships in the app's assets.
        val page = app.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
        assertTrue(page.contains("Privacy Policy"))
    }
}
