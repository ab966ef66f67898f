/*
 * Packs many callback roles into one object. Each public constructor fixes a kind code and stores
 * one target, and each interface method casts the target to the type it needs. Only onChanged and
 * i branch on kind. The other methods assume that the matching constructor was used, and a call on
 * an instance built for a different target fails with a ClassCastException at the cast.
 */
package app.ui.callback

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ads.AdManager
import app.databinding.StartBinding
import app.serverconfig.ServerState
import app.ui.dialog.CancelDialogCallback
import app.ui.dialog.ConfirmDisconnectCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorrirex.freeservers.fastest.entity.AdPosition
import com.dorrirex.freeservers.fastest.entity.UiState
import com.dorrirex.freeservers.fastest.ui.CloudApp
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.server.ServerActivity
import com.dorrirex.freeservers.fastest.ui.start.StartActivity
import h6.i_2
import h6.l_2
import java.util.Objects
import java.util.concurrent.CountDownLatch
import androidx.lifecycle.Observer
import k4.w_2
import org.json.JSONException
import w8.e_2
import x7.k0_2
import x7.z_2

// One callback type for many call sites; kind selects the behaviour for the wrapped target
class MultiCallback private constructor(@JvmField val kind: Int, @JvmField val target: Any) :
    Observer<Any?>, OnItemClickListener,
    l4.b_2.a_2<Any?>, w_2.b_2<Any?, Any?>, v7.a_2,
    h6.a_2<Any?, Any?>, h6.h_2<Any?, Any?> {

    /**
     * Kind codes: 0 HomeActivity, 1 ServerActivity, 2 StartActivity, 10, 8 CountDownLatch, 3, 6, 9
     * and 7 for the remaining target types.
     */
    constructor(r: HomeActivity) : this(0, r)
    constructor(r: ServerActivity) : this(1, r)
    constructor(r: StartActivity) : this(2, r)
    constructor(r: com.google.firebase.remoteconfig.internal.a_2.a_3) : this(10, r)
    constructor(r: CountDownLatch) : this(8, r)
    constructor(r: k4.d_2) : this(3, r)
    constructor(r: t7.b_2) : this(6, r)
    constructor(r: v8.b_2) : this(9, r)
    constructor(r: k0_2) : this(7, r)

    override fun a(s: String, bundle: Bundle?) {
        (target as t7.b_2).b.a(s, bundle)
    }

    /**
     * Reads every remaining row of the cursor, taking column 0 as an int and column 1 as a string.
     * It passes each row to the target's c together with MAX_RETRIES_REACHED. An empty cursor
     * makes no calls. The cursor is not closed here, and the result is always null.
     */
    override fun apply(o: Any?): Any? {
        val r = target as w_2
        val cursor = o as Cursor
        Objects.requireNonNull(r)
        while (cursor.moveToNext()) {
            val i1 = cursor.getInt(0)
            val string = cursor.getString(1)
            r.c(i1, h4.c_2.a_2.MAX_RETRIES_REACHED, string)
        }
        return null
    }

    /**
     * The cast of o still throws if o is not an e_2. The returned value is built from the target
     * alone.
     */
    override fun c(o: Any?): i_2<Any?> {
        val r = target as com.google.firebase.remoteconfig.internal.a_2.a_3
        val response = o as e_2
        return l_2.e<Any?>(r)
    }

    override fun onChanged(o: Any?) {
        when(kind) {
            // Kind 0: the observed Boolean is the connection result. The connect timer is
            // cancelled first, then the CON ad is shown, then the UI state is set to connected or
            // not connected.
            0-> {
                val r = target as HomeActivity
                val connected = o as Boolean
                r.cancelConnectTimer()
                AdManager.showAd(r.getActivity(), AdPosition.CON, ConnectAdCallback(r))
                r.setUiState(
                    if (connected) UiState.STATE_CONNECTED
                    else UiState.STATE_NO_CONNECT
                )
            }
            else-> {
                val r = target as StartActivity
                val loaded = o as Boolean
                if (CloudApp.ins.inForeground) {
                    r.stopProgress()
                    (r.getBinding() as StartBinding).progressBar.setProgress(100)
                    r.proceed()
                }
            }
        }
    }

    /**
     * Kind 7 handles a report-enqueue task, kind 8 a latch, and any other kind a config-activation
     * task. The return value is the success flag, or null for the latch.
     */
    override fun i(task: i_2<Any?>): Any? {
        when(kind) {
            7-> {
                val r = target as k0_2
                Objects.requireNonNull(r)
                val report: z_2
                val enqueued: Boolean
                // n() decides success. On success, k() holds the report, and its file is deleted
                // after enqueueing.
                if (task.n()) {
                    report = task.k() as z_2
                    u7.d_2.a.b("Crashlytics report successfully enqueued to DataTransport: ${report.c()}")
                    val reportFile = report.b()
                    // Deleting the file only changes what is logged. A report that was enqueued
                    // returns true whether or not the delete works.
                    enqueued = if (reportFile.delete()) {
                        u7.d_2.a.b("Deleted report file: ${reportFile.path}")
                        true
                    } else {
                        u7.d_2.a.e("Crashlytics could not delete report file: ${reportFile.path}")
                        true
                    }
                } else {
                    // On failure nothing is deleted, and the task's exception from j() goes into
                    // the warning.
                    enqueued = false
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.j()
                    )
                }
                return enqueued
            }
            8-> {
                val r = target as CountDownLatch
                // Counts down once per completed task, success or failure, so a thread waiting on
                // the latch is released either way.
                r.countDown()
                return null
            }
            else-> {
                val r = target as v8.b_2
                Objects.requireNonNull(r)
                // The success flag is also the return value. All cache and storage work below
                // happens only when it is true.
                val activated = task.n()
                if (activated) {
                    val configCache = r.d
                    // The cache entry is replaced and the stored file is deleted, each under its
                    // own object's lock.
                    synchronized(configCache) {
                        configCache.c = l_2.e(null)
                    }
                    val configStorage = configCache.b
                    synchronized(configStorage) { configStorage.a.deleteFile(configStorage.b) }
                    // When a result is present, its d string is parsed and passed to r.b. Parse
                    // errors and n7.a_2 are logged, not rethrown, so the method still returns
                    // true.
                    if (task.k() != null) {
                        val str = (task.k() as e_2).d
                        if (r.b != null) {
                            try {
                                r.b.c(v8.b_2.a(str))
                            } catch (e: JSONException) {
                                val b = "Could not parse ABT experiments from the JSON response."
                                Log.e("FirebaseRemoteConfig", b, e)
                            } catch (a: n7.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", a)
                            }
                        }
                    } else {
                        val a = "Activated configs written to disk are null."
                        Log.e("FirebaseRemoteConfig", a)
                    }
                } else {
                    false
                }
                return activated
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val r = target as ServerActivity
        val i = ServerActivity.defaultValue
        val servers = ServerState.allServers
        // z is true when the tapped server is not already selected. allServers must be non-null
        // here, or !! throws.
        val z = !servers!![position].selected
        // Switching to a different server while connected first asks for confirmation.
        // ConfirmDisconnectCallback receives the position, and Cancel just dismisses the dialog.
        if (HomeActivity.isConnected && z) {
            val materialDialog = MaterialDialog(
                r.getActivity()
            )
            materialDialog.message(
                null,
                "Confirm whether to disconnect",
                null
            )
            materialDialog.positiveButton(
                null,
                "Sure",
                ConfirmDisconnectCallback(materialDialog, r, position)
            )
            materialDialog.negativeButton(
                null,
                "Cancel",
                CancelDialogCallback(materialDialog)
            )
            materialDialog.show()
        } else {
            // Without the dialog, for example when the selected row is tapped again (z false) or
            // there is no connection, serversReady is true only for row 0. Every flag is cleared
            // before the tapped row is marked, so exactly one row stays selected.
            ServerState.serversReady = position == 0
            val allServers = ServerState.allServers
            allServers?.forEach {
                it.selected = false
            }
            ServerState.allServers!![position].selected = true
            r.finishWithResult(z)
        }
    }

    override fun b(): Any? {
        return (target as k4.d_2).a0()
    }
}
