package com.dorrirex.freeservers.fastest

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.start.StartActivity
import com.google.android.gms.ads.AdActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Starts the app as the launcher would, with Robolectric as the host: the real CloudApp, then
 * StartActivity, each screen it hands over to, until HomeActivity. Prints every screen reached
 * (activity and visible texts) and writes a PNG of it under target/screens. Not part of the test
 * run: `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // Frames come only as the clock is moved on below, so a running animation does not move it.
        ShadowChoreographer.setPaused(true)
        // The same intent a launcher sends, so StartActivity runs as the task root.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), StartActivity::class.java)
        // setup runs create, start and resume.
        var screen: ActivityController<out Activity> = Robolectric.buildActivity(StartActivity::class.java, launcher).setup()
        show(screen.get())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // At most 100 steps of 100 ms, about 10 s of looper time, so a screen that never hands
        // over still ends the run.
        for (step in 0 until 100) {
            if (screen.get() is HomeActivity) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Nothing new has started yet; move time on.
            val next = app.nextStartedActivity ?: continue
            if (next.component?.className == AdActivity::class.java.name) {
                // A full-screen ad covers the screen; the user closes it.
                screen.pause().stop()
                // The ad intent is rebuilt as an activity so it can be captured.
                val ad = Robolectric.buildActivity(AdActivity::class.java, next).setup()
                show(ad.get())
                // finish, then the lifecycle steps, so the app's close callback runs as on a
                // device.
                ad.get().finish()
                ad.pause().stop().destroy()
                // The screen below resumes only if it did not finish while the ad closed.
                if (!screen.get().isFinishing) screen.start().resume()
            } else {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                screen.pause().stop()
                // The previous screen stays paused and stopped, like one left on the back stack.
                screen = Robolectric.buildActivity(cls, next).setup()
                show(screen.get())
            }
        }
        // Lets the last screen settle before the final capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        show(screen.get())
    }

    private fun show(activity: Activity) {
        // A few frames, so the screen is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("Screen ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        // Skipped when not laid out; createBitmap throws on a zero width or height.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            // PNG is lossless; the quality value has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  picture: ${file.absolutePath}")
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // Hidden views and all their children are skipped.
        if (view.visibility != View.VISIBLE) return
        // Newlines are flattened so each screen prints on one line.
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
