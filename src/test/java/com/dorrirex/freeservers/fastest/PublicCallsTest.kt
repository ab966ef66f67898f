/*
 * Tests of lower-level calls the app makes: ANR reporting through AnrMonitor, issuer lookup in
 * CaCertIndex, resource-name formatting, and installing and restoring coroutine thread context
 * elements. They also cover keeping page HTML per key and MultiCallback wrapping several kinds of
 * callback target. ErrorStateShadow gives the ANR test a process error list through a static
 * field, which the test sets before each check. Recorder writes every update and restore to a
 * shared log, so the order in which context elements run can be asserted. Certificates come from
 * PEM test resources through cert().
 */
package com.dorrirex.freeservers.fastest

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.content.Context
import android.database.MatrixCursor
import android.os.Bundle
import android.os.Process
import app.anr.AnrMonitor
import app.ui.callback.MultiCallback
import app.web.HtmlCallback
import app.web.HtmlStore
import app.web.ResourceNameHelper.getResourceName
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentUtility
import h6.CompletableTask
import h6.l_2
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import pa.NO_THREAD_ELEMENTS
import pa.ThreadState
import pa.restoreThreadContext
import pa.threadContextElements
import pa.updateThreadContext
import trust.CaCertIndex
import w8.e_2

/** Robolectric has no setter for the processes in an error state. */
@Implements(ActivityManager::class)
class ErrorStateShadow : ShadowActivityManager() {
    /**
     * Returns whatever list the test last stored; the ANR test uses both null and lists of errors.
     */
    @Implementation
    fun getProcessesInErrorState(): List<ProcessErrorStateInfo>? = processes

    companion object {
        /**
         * Kept in the companion so the test can set it while the shadow instance Robolectric
         * creates reads it.
         */
        var processes: List<ProcessErrorStateInfo>? = null
    }
}

/** Records each install and restore into log. */
private class Recorder(private val name: String, private val log: MutableList<String>) : ThreadContextElement<String> {
    /**
     * Each Recorder makes its own key object, so adding several Recorders to one context keeps
     * them all instead of the later one replacing the earlier.
     */
    override val key = object : CoroutineContext.Key<Recorder> {}
    /**
     * The returned "old <name>" is the saved state that the matching restore receives, which lets
     * the test check that each restore gets its own element's value.
     */
    override fun updateThreadContext(context: CoroutineContext) = "old $name".also { log += "update $name" }
    override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
        log += "restore $name to $oldState"
    }
}

class PublicCallsTest : AppTest() {

    /**
     * A missing PEM resource fails at the !! before parsing starts.
     */
    private fun cert(name: String) = javaClass.getResourceAsStream("/certs/$name.pem")!!.use {
        CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
    }

    /**
     * Every built error carries the same short message, which the ANR test later looks for in the
     * report text.
     */
    private fun error(condition: Int, uid: Int) = ProcessErrorStateInfo().also {
        it.condition = condition
        it.uid = uid
        it.shortMsg = "Input dispatching timed out"
    }

    /** The check runs on another thread, as the app's anrExecutor does, while the main thread waits. */
    private fun checkWhileMainWaits(am: ActivityManager) = thread { AnrMonitor.reportAnrIfNeeded(am) }.join()

    @Test
    @Config(shadows = [ErrorStateShadow::class])
    fun anrOfThisAppIsReportedOncePerTraceOnlyFromSdkCode() {
        FacebookSdk.setApplicationId("1234")
        FacebookSdk.setClientToken("token")
        // Offline: the SDK's background work is dropped.
        FacebookSdk.setExecutor {}
        // The SDK is initialised while its executor drops every task, so setup work never runs.
        FacebookSdk.sdkInitialize(app)
        // From here on, SDK tasks run inline on the caller's thread.
        FacebookSdk.setExecutor { it.run() }
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A report file is named by the second: each check's reports are taken away.
        fun reports() = InstrumentUtility.listAnrReportFiles().map { f -> f.readText().also { f.delete() } }

        // Neither a null error list nor a crash of this uid plus a not-responding state of another
        // uid is this app's ANR, so these two checks write no report.
        ErrorStateShadow.processes = null
        Utility.runOnNonUiThread { checkWhileMainWaits(am) }
        ErrorStateShadow.processes = listOf(
            error(ProcessErrorStateInfo.CRASHED, Process.myUid()),
            error(ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid() + 1),
        )
        Utility.runOnNonUiThread { checkWhileMainWaits(am) }
        assertEquals(emptyList<String>(), reports())

        // Here this uid is not responding, but the main thread waits only in test code (the join
        // in checkWhileMainWaits), and that yields no report.
        ErrorStateShadow.processes = listOf(error(ProcessErrorStateInfo.NOT_RESPONDING, Process.myUid()))
        checkWhileMainWaits(am)
        assertEquals(emptyList<String>(), reports())
        // The main thread waits inside facebook code, twice at one place.
        val taken = (1..2).map { Utility.runOnNonUiThread { checkWhileMainWaits(am) }; reports() }
        // The first wait inside runOnNonUiThread writes one report, and the second wait at the
        // same stack adds none.
        assertEquals(listOf(1, 0), taken.map { it.size })
        // The report text is passed as the assertion message, so a failure shows what was written.
        assertTrue(taken[0][0], taken[0][0].contains("Input dispatching timed out"))
        assertTrue(taken[0][0], taken[0][0].contains("com.facebook.internal.Utility.runOnNonUiThread"))
        // Another place is another trace.
        Utility.runOnNonUiThread { checkWhileMainWaits(am) }
        // This call comes from a different line of the test, so the main thread's stack differs
        // and one new report is written.
        assertEquals(1, reports().size)
    }

    @Test
    fun issuerIsTheFirstSameSubjectCertWhoseKeyVerifies() {
        val (caA, caB, caB2, leafB, leafX) = listOf("caA", "caB", "caB2", "leafB", "leafX").map(::cert)
        // When both caB and caB2 can issue leafB, findIssuer returns whichever comes first in the
        // constructor arguments; the next line swaps the order and gets caB2.
        assertSame(caB, CaCertIndex(caA, caB, caB2).findIssuer(leafB))
        assertSame(caB2, CaCertIndex(caA, caB2, caB).findIssuer(leafB))
        // null when no indexed certificate issued the leaf.
        assertNull(CaCertIndex(caA).findIssuer(leafB))
        assertNull(CaCertIndex(caA, caB).findIssuer(leafX))

        // Freshly parsed copies compare equal and hash alike, so equality goes by the certificates
        // held, not object identity; a different set of certificates is not equal.
        val again = CaCertIndex(cert("caA"), cert("caB"))
        assertEquals(CaCertIndex(caA, caB), again)
        assertEquals(CaCertIndex(caA, caB).hashCode(), again.hashCode())
        assertNotEquals(CaCertIndex(caA), again)
    }

    @Test
    fun resourceNamesLeaveOutOnlyTheAppPackage() {
        // Without Resources the id prints as '#' plus eight lowercase hex digits; with Resources,
        // names in the app's package drop the package prefix while framework names keep
        // "android:".
        assertEquals("#7f010001", getResourceName(null, 0x7f010001))
        assertEquals("@layout/activity_home", getResourceName(app.resources, R.layout.activity_home))
        assertEquals("@android:string/ok", getResourceName(app.resources, android.R.string.ok))
    }

    @Test
    fun threadContextElementsAreInstalledAndRestoredInReverse() {
        val log = mutableListOf<String>()
        val none = CoroutineName("n")
        // A context with no thread context elements counts 0 and returns the shared
        // NO_THREAD_ELEMENTS marker, which restore accepts.
        assertEquals(0, none.threadContextElements())
        assertSame(NO_THREAD_ELEMENTS, none.updateThreadContext(null))
        none.restoreThreadContext(NO_THREAD_ELEMENTS)

        val one = none + Recorder("x", log)
        // With one element, the update returns that element's own state directly, not a wrapper.
        val old = one.updateThreadContext(null)
        assertEquals("old x", old)
        one.restoreThreadContext(old)
        assertEquals(listOf("update x", "restore x to old x"), log)

        log.clear()
        val three = one + Recorder("y", log) + Recorder("z", log)
        assertEquals(3, three.threadContextElements())
        // With several elements the state is a ThreadState holding each element's saved value.
        val state = three.updateThreadContext(null) as ThreadState
        assertEquals(listOf("update x", "update y", "update z"), log)
        three.restoreThreadContext(state)
        // Restores run in reverse order of the updates, z then y then x, each given the value its
        // own update returned.
        assertEquals(listOf("restore z to old z", "restore y to old y", "restore x to old x"), log.drop(3))
    }

    @Test
    fun laterHtmlForTheSameKeyReplacesTheEarlier() {
        val store = HtmlStore()
        HtmlCallback<Any>(store, HtmlStore.Key("home")).onReceiveValue("<p>1</p>")
        HtmlCallback<Any>(store, HtmlStore.Key("list")).onReceiveValue("<p>2</p>")
        HtmlCallback<Any>(store, HtmlStore.Key("home")).onReceiveValue("<p>3</p>")
        // The third value for "home" replaced the first, "list" is untouched, and the map is keyed
        // by the key's string.
        assertEquals(mapOf("home" to "<p>3</p>", "list" to "<p>2</p>"), store.htmlByKey)
    }

    /**
     * A task already failed with an exception, used to exercise each callback's failure path.
     */
    private fun failed() = CompletableTask<Any?>().apply { fail(Exception("offline")) }

    @Test
    fun sdkCallbacksDoTheirKindsWork() {
        // Remote Config: an activated container clears the cache and storage and updates ABT.
        val rc = v8.b_2.getDefault(app)
        rc.b = v8.b_2.Abt()
        // A file is written under the name held in rc.d.b.b so the test can later see it deleted.
        app.openFileOutput(rc.d.b.b, 0).use { it.write(1) }
        val stale = CompletableTask<e_2>()
        // A known task is planted so the test can see i() replace it.
        rc.d.c = stale
        val experiments = JSONArray("""[{"experimentId":"e1","variantId":"2"}]""")
        assertEquals(true, MultiCallback(rc).i(l_2.e(e_2(experiments))))
        assertTrue(rc.d.c !== stale && rc.d.c.m())
        assertFalse(app.getFileStreamPath(rc.d.b.b).exists())
        assertEquals(listOf(mapOf("experimentId" to "e1", "variantId" to "2")), rc.b.a)
        val cached = rc.d.c
        // A failed task makes i() return false and leaves rc.d.c as it was.
        assertEquals(false, MultiCallback(rc).i(failed()))
        assertSame(cached, rc.d.c)
        rc.b = null

        // Crashlytics: a sent report's file is deleted.
        val file = File(app.cacheDir, "report").apply { writeText("r") }
        val sent = l_2.e<Any?>(x7.z_2("s1", file))
        assertEquals(true, MultiCallback(x7.k0_2()).i(sent))
        assertFalse(file.exists())
        // A second call for the same result still returns true although the file is already gone.
        assertEquals(true, MultiCallback(x7.k0_2()).i(sent))
        assertEquals(false, MultiCallback(x7.k0_2()).i(failed()))

        val latch = CountDownLatch(1)
        MultiCallback(latch).i(l_2.e(null))
        // Wrapping a CountDownLatch, i() counts it down to zero.
        assertEquals(0L, latch.count)

        // DataTransport: every row is dropped as MAX_RETRIES_REACHED.
        val events = k4.w_2()
        // Counts are summed per name: cct 2+1=3 and fll 3, each stored under the name plus
        // "/MAX_RETRIES_REACHED".
        val rows = MatrixCursor(arrayOf("count", "name")).apply {
            addRow(arrayOf<Any>(2, "cct"))
            addRow(arrayOf<Any>(3, "fll"))
            addRow(arrayOf<Any>(1, "cct"))
        }
        val store = MultiCallback(events)
        // apply() returns null, and the totals appear both in events.dropped and in b().
        assertNull(store.apply(rows))
        val dropped = mapOf("cct/MAX_RETRIES_REACHED" to 3L, "fll/MAX_RETRIES_REACHED" to 3L)
        assertEquals(dropped, events.dropped)
        assertEquals(dropped, store.b())

        val logged = mutableListOf<Pair<String, Bundle?>>()
        val params = Bundle()
        MultiCallback(t7.b_2 { name, bundle -> logged += name to bundle }).a("_ae", params)
        // Bundle equality is by identity, so this shows that a() passes the same Bundle instance
        // through with the name.
        assertEquals(listOf("_ae" to params), logged)

        val response = com.google.firebase.remoteconfig.internal.a_2.a_3()
        // c() returns a task for which n() is true and whose k() is the wrapped response itself.
        val task = MultiCallback(response).c(e_2(JSONArray()))
        assertTrue(task.n())
        assertSame(response, task.k())
    }
}
