package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import org.json.JSONArray

object AnrMonitor {
    val appUid = Process.myUid()

    /**
     * A single thread runs these checks one at a time.
     */
    val anrExecutor = Executors.newSingleThreadScheduledExecutor()

    val anrCheckTask = object : Runnable {
        override fun run() {
            if (n3.a_2.b(this)) {
                return
            }
            try {
                val am = u2.m_2.b().getSystemService(
                    Context.ACTIVITY_SERVICE,
                ) as ActivityManager
                reportAnrIfNeeded(am)
            } catch (e: Exception) {
                // ordinary failures are ignored
            } catch (e: Throwable) {
                n3.a_2.a(e, this)
            }
        }
    }

    fun reportAnrIfNeeded(
        am: ActivityManager,
    ) {
        if (n3.a_2.b(AnrMonitor::class.java)) {
            return
        }
        try {
            val processes = am.getProcessesInErrorState()
            // getProcessesInErrorState returns null when no process is in an error state.
            for (process in processes.orEmpty()) {
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue
                }
                // Only entries with this app's uid are reported.
                if (process.uid == appUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val trace = mainThread.stackTrace
                    val ja = JSONArray()
                    trace.forEach { stack ->
                        ja.put(stack.toString())
                    }
                    // Frames joined as a JSON array give one string per trace, so repeats compare
                    // equal.
                    val code = ja.toString()
                    // each distinct main-thread trace is reported only once
                    if (code == lastTrace) continue
                    if (k3.j_2.c(mainThread)) {
                        // lastTrace changes only when k3.j_2.c accepts the thread, so a rejected
                        // trace can be tried again.
                        lastTrace = code
                        k3.c_2(process.shortMsg, code, null).c()
                    }
                }
            }
        } catch (e: Throwable) {
            n3.a_2.a(e, AnrMonitor::class.java)
        }
    }

    var lastTrace = ""

}
