// Stand-in for shadowsocks core's Core: profile switch and a fake service state machine (no network).
package com.github.shadowsocks

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.work.Configuration
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import kotlin.reflect.KClass

object Core {
    var activeProfileId = 0L
    var state = State.Idle
        private set
    internal val callbacks = LinkedHashSet<ShadowsocksConnection.Callback>()

    /** Also resets the fake service (Idle, no callbacks): a new Application is a new process. */
    fun init(app: Application, configureClass: KClass<out Any>) {
        state = State.Idle
        callbacks.clear()
    }

    fun updateNotificationChannels() {}
    fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
    fun switchProfile(id: Long): Profile =
        (ProfileManager.getProfile(id) ?: ProfileManager.createProfile()).also { activeProfileId = it.id }

    /**
     * The real Core starts the service; this only posts Connecting, then Connected, to the main
     * looper.
     */
    fun startService() = post(State.Connecting, State.Connected)
    fun stopService() = post(State.Stopping, State.Stopped)

    private fun post(vararg steps: State) {
        val handler = Handler(Looper.getMainLooper())
        for (s in steps) handler.post {
            state = s
            val name = ProfileManager.getProfile(activeProfileId)?.name
            callbacks.toList().forEach { it.stateChanged(s, name, null) }
        }
    }
}
