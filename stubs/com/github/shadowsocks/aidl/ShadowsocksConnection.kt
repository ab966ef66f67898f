// Stand-in for shadowsocks core's ShadowsocksConnection: no binding; callbacks registered with Core.
package com.github.shadowsocks.aidl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

/**
 * listenForDeath is ignored, so onBinderDied never fires; the shadowsocks class links to binder
 * death when it is true.
 */
class ShadowsocksConnection(listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: Any?) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    private var callback: Callback? = null
    private val service = object : IShadowsocksService {
        override fun getState() = Core.state.ordinal
    }

    /** onServiceConnected is posted to the main looper; no-op while connected. */
    fun connect(context: Context, callback: Callback) {
        if (this.callback != null) return
        this.callback = callback
        Core.callbacks += callback
        Handler(Looper.getMainLooper()).post { if (this.callback === callback) callback.onServiceConnected(service) }
    }

    fun disconnect(context: Context) {
        callback?.let { Core.callbacks -= it }
        callback = null
    }
}
