/*
 * Detects this app being reported as not responding and saves the main thread's stack trace
 * through the Facebook SDK instrumentation store. anrCheckTask fetches the ActivityManager and
 * passes it to reportAnrIfNeeded. That method keeps only NOT_RESPONDING entries with this app's
 * uid and saves a trace unless it is a repeat. lastTrace is the state shared between runs.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import org.json.JSONArray

object AnrMonitor {
    /**
     * Compared with each error entry's uid to pick out this app's own processes.
     */
    val appUid = Process.myUid()

    val anrExecutor = Executors.newSingleThreadScheduledExecutor()

    val anrCheckTask = object : Runnable {
        override fun run() {
            // Skips the run once CrashShieldHandler has marked this task as crashing. Because the
            // Exception catch comes first, only Errors and other non-Exception throwables reach
            // handleThrowable.
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return
            }
            try {
                val am = FacebookSdk.getApplicationContext().getSystemService(
                    Context.ACTIVITY_SERVICE,
                ) as ActivityManager
                reportAnrIfNeeded(am)
            } catch (e: Exception) {
                // ordinary failures are ignored
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
            }
        }
    }

    fun reportAnrIfNeeded(
        am: ActivityManager,
    ) {
        if (CrashShieldHandler.isObjectCrashing(AnrMonitor::class.java)) {
            return
        }
        try {
            // getProcessesInErrorState can return null, which orEmpty turns into zero iterations.
            val processes = am.getProcessesInErrorState()
            for (process in processes.orEmpty()) {
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue
                }
                if (process.uid == appUid) {
                    // The trace is read when this check runs, not when the process entered the
                    // error state.
                    val mainThread = Looper.getMainLooper().thread
                    val trace = mainThread.stackTrace
                    val ja = JSONArray()
                    trace.forEach { stack ->
                        ja.put(stack.toString())
                    }
                    val code = ja.toString()
                    // each distinct main-thread trace is reported only once
                    if (code == lastTrace) continue
                    if (InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        // lastTrace changes only when isSDKRelatedThread accepts the thread, so a rejected
                        // trace can be tried again.
                        lastTrace = code
                        InstrumentData.Builder.build(process.shortMsg, code).save()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AnrMonitor::class.java)
        }
    }

    var lastTrace = ""

}
