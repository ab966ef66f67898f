/*
 * Runs the home screen of a Shadowsocks-based VPN client. It binds to the background service
 * through ShadowsocksConnection, copies the service state into the shared connectionState and
 * draws one of three UI states. A connect tap loads ads and asks for VPN permission, then
 * toggleConnection builds a profile and starts or stops the service. A CountDownTimer then polls
 * that state every 200 ms, settles the UI when it finishes and may open the result screen. Server
 * picks come back through onActivityResult, and native ads are swapped in whenever AdManager
 * reports a load.
 */
package com.dorrirex.freeservers.fastest.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.os.CountDownTimer
import android.os.RemoteException
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import app.ads.AdCache
import app.ads.AdManager
import app.ui.callback.MultiCallback
import app.ui.callback.timeCountCoroutine
import base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.dorrirex.freeservers.fastest.R
import com.dorrirex.freeservers.fastest.entity.AdPosition
import com.dorrirex.freeservers.fastest.entity.UiState
import com.dorrirex.freeservers.fastest.ui.CloudApp
import com.dorrirex.freeservers.fastest.ui.server.ServerActivity
import com.dorrirex.freeservers.fastest.ui.server.ServerResultActivity
import com.dorrirex.freeservers.fastest.ui.web.PrivacyActivity
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import databinding.ActivityHomeBinding
import home.HomeViewModel
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.serverconfig.ServerState

class HomeActivity : BaseActivity<ActivityHomeBinding>(), View.OnClickListener, ShadowsocksConnection.Callback {

    companion object {
        /**
         * Lives in the companion, so every instance shares it. stateChanged and onServiceConnected
         * write it, while the timer ticks and isConnected read it. setupViews resets it to Idle
         * until the service reports.
         */
        var connectionState = BaseService.State.Idle

        @JvmStatic
        val isConnected: Boolean
            get() = BaseService.State.Connected == connectionState
    }

    /**
     * Keeps the ad now on screen so that onDestroy and the next swap can call a() on it.
     */
    var homeNativeAd: c5.b_2? = null

    private var trafficJob: Job? = null
    private var connectTimer: CountDownTimer? = null
    private val viewModel: HomeViewModel by viewModels()
    /**
     * The timer ticks post true while connecting and false while disconnecting, and the observer
     * registered in setupViews receives these values.
     */
    var trafficActive = MutableLiveData<Boolean>()

    override fun inflateBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.appBarMain.btnServer.setOnClickListener(this)
        binding.appBarMain.btnSettings.setOnClickListener(this)
        binding.appBarMain.layoutServer.setOnClickListener(this)
        binding.appBarMain.ivConnect.setOnClickListener(this)
        binding.btnContactUs.setOnClickListener(this)
        binding.btnPrivacy.setOnClickListener(this)

        setUiState(UiState.STATE_NO_CONNECT)
        connectionState = BaseService.State.Idle

        // Binding here is what lets onServiceConnected and stateChanged keep connectionState
        // current from then on.
        shadowsocksConnection.connect(this, this)

        // AdManager holds a single global callback, which onDestroy clears so a late load no
        // longer reaches this activity.
        AdManager.onLoaded = {
            showHomeNativeAd()
        }

        // The countdown signals here once an ad is ready, so the wait ends early
        trafficActive.observe(this, MultiCallback(this))
    }

    private val shadowsocksConnection = ShadowsocksConnection(true)


    fun showHomeNativeAd() {
        // The showHomeAd flag is cleared once an ad is shown, so later calls from onResume or
        // onLoaded show nothing until that flag is true again.
        if (CloudApp.ins.showHomeAd && isForeground()) {
            val ads = AdCache.homeIns
            if (ads.isNotEmpty() && com.blankj.utilcode.util.ActivityUtils.getTopActivity() is HomeActivity) {
                CloudApp.ins.showHomeAd = false
                // The previous native ad is released before its reference is replaced.
                homeNativeAd?.a()
                homeNativeAd = ads[0].adIns as c5.b_2
                AdManager.run {
                    showNativeAd(getActivity(), binding.appBarMain.adParent, AdPosition.HOM, homeNativeAd)
                }
                // The shown ad is dropped from the front of the cache list so it is never shown
                // twice.
                ads.removeAt(0)
            }
        }
    }
    /**
     * Each branch posts its view changes through lifecycleScope on Main, so callers on any thread
     * are handled and the updates are dropped once the lifecycle is destroyed. Any other UiState
     * value changes nothing.
     */
    fun setUiState(state: UiState) {
        when (state) {
            UiState.STATE_NO_CONNECT -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.appBarMain.run {
                        ivConnect.setEnabled(true)
                        ivConnect.setImageResource(R.mipmap.ic_connect)
                        tvConnect.setText("Disconnected")
                        animView.setVisibility(View.GONE)
                        resetTimerDisplay()
                    }
                }
            }

            UiState.STATE_CONNECTING -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.appBarMain.run {
                        ivConnect.isEnabled = false
                        // The label reads the state at tap time, so a tap while connected shows
                        // the disconnecting text.
                        tvConnect.text = if (isConnected) "Disconnecting" else "Connecting"
                        animView.visibility = View.VISIBLE
                    }
                }
            }

            UiState.STATE_CONNECTED -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.appBarMain.run {
                        ivConnect.isEnabled = true
                        ivConnect.setImageResource(R.mipmap.ic_connected)
                        tvConnect.text = "Connected"
                        animView.visibility = View.GONE
                        // Cancelling the previous counter first means only one timeCountCoroutine
                        // drives tvTime at a time.
                        resetTimerDisplay()
                        // Counts the connected time on the timer label
                        trafficJob = lifecycleScope.launch(Dispatchers.Main) {
                            timeCountCoroutine(this@HomeActivity)
                        }
                        trafficJob?.start()
                    }
                }
            }
            else -> {}
        }
    }
    /**
     * Lasts for the length of a toggle and ticks every 200 ms. When connecting, every tick after
     * the service reports Connected posts true, as long as a connect ad is cached and the result
     * screen is allowed. When disconnecting, ticks post false only once under 5000 ms remain and
     * the state is still not Connected. For example, a 7000 ms timer starts posting after about 2
     * s.
     */
    private inner class ConnectCountDownTimer(
        private val isConnecting: Boolean,
        private val activity: HomeActivity,
        millis: Long
    ) : CountDownTimer(millis, 200L) {
        override fun onTick(l: Long) {
            if (isConnecting) {
                if (isConnected) {
                    if (AdCache.conIns.isNotEmpty() && isServerResultAllowed()) {
                        trafficActive.postValue(true)
                    }
                }
            } else if (l < 5000L && !isConnected) {
                if (AdCache.conIns.isNotEmpty() && isServerResultAllowed()) {
                    trafficActive.postValue(false)
                }
            }
        }

        /**
         * The final UI comes from the real service state, not from the requested action, so a
         * failed connect ends as Disconnected.
         */
        override fun onFinish() {
            activity.run {
                setUiState(if (isConnected) UiState.STATE_CONNECTED else UiState.STATE_NO_CONNECT)
                if (isServerResultAllowed()) {
                    startActivity(Intent(getActivity(), ServerResultActivity::class.java))
                }
            }
        }
    }

    /**
     * Cancelling the old timer first stops two timers from racing over the UI. Clearing
     * ProfileManager leaves the new profile as the only stored one.
     */
    fun toggleConnection(connect: Boolean) {
        cancelConnectTimer()
        setUiState(UiState.STATE_CONNECTING)

        if (connect) {
            ProfileManager.clear()
            // Requires a selected server, because first throws NoSuchElementException when none
            // matches.
            val superFastEntity = ServerState.allServers.first { it.selected }
            ServerState.superFastEntity = superFastEntity
            val randomNode =
                if (ServerState.serversReady) ServerState.smartServers[Random.nextInt(0, ServerState.smartServers.size)] else ServerState.allServers.first { it.selected }
            val profile = ProfileManager.createProfile().apply {
                name = CloudApp.ins.getString(R.string.app_name)
                host = randomNode.host
                remotePort = randomNode.port
                method = randomNode.method
                password = randomNode.password
            }
            ProfileManager.updateProfile(profile)
            // The profile is saved and switched to before startService, so the service starts on
            // the new profile.
            Core.switchProfile(profile.id)
            Core.startService()
        } else {
            Core.stopService()
        }

        // Connecting gets 8 s and disconnecting 7 s. During disconnect, the last 5 s form the
        // window in which onTick posts.
        val connecting = if (connect) 8000L else 7000L
        connectTimer = ConnectCountDownTimer(connect, this, connecting).also { it.start() }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // This request code comes back from the ServerActivity launched in onClick.
                // Picking a new server while connected goes through onConnectButtonClicked, which
                // disconnects.
                1011 -> {
                    if (data?.getBooleanExtra("intent_key_server_result", false) == true) {
                        val selectedServer = ServerState.allServers.first { it.selected }
                        binding.appBarMain.run {
                            ivServer.setImageResource(selectedServer.img)
                            tvServer.text = selectedServer.name
                        }
                        if (isConnected) {
                            onConnectButtonClicked()
                        }
                    }
                    if (!isConnected && AdCache.serIns.isNotEmpty()) {
                        AdManager.showAd(getActivity(), AdPosition.SER, null)
                    }
                }

                // This code arrives either from the system VPN consent dialog or directly from
                // requestVpnPermission.
                1012 -> {
                    toggleConnection(true)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSettings -> {
                // While ivConnect is disabled during a pending toggle, the drawer and the server
                // picker stay closed.
                if (!binding.appBarMain.ivConnect.isEnabled) return
                val drawerLayout = binding.drawerLayout
                drawerLayout.openDrawer(GravityCompat.START)
            }

            R.id.btnContactUs -> {
                getActivity().apply {
                    try {
                        val intent =
                            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        ToastUtils.showLong("Contact us by email: support@mail.example")
                    }
                }
                // Passing false closes the drawer without animation.
                binding.drawerLayout.closeDrawer(GravityCompat.START, false)
            }

            R.id.btnPrivacy -> {
                getActivity().apply {
                    startActivity(Intent(this, PrivacyActivity::class.java))
                }
                binding.drawerLayout.closeDrawer(GravityCompat.START, false)
            }

            R.id.btnServer, R.id.layoutServer -> {
                if (!binding.appBarMain.ivConnect.isEnabled) return
                getActivity().startActivityForResult(
                    Intent(getActivity(), ServerActivity::class.java),
                    1011
                )
            }

            R.id.ivConnect -> {
                onConnectButtonClicked()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun resetTimerDisplay() {
        trafficJob?.cancel()
        trafficJob = null
        binding.appBarMain.tvTime.text = "00:00:00"
    }

    /**
     * The result screen opens only while the app is in front and this screen is alive.
     */
    fun isServerResultAllowed() = CloudApp.ins.inForeground && isAlive()

    fun cancelConnectTimer() {
        connectTimer?.cancel()
        connectTimer = null
    }

    private fun requestVpnPermission() {
        if (VpnService.prepare(getActivity()) == null) {
            // Passing RESULT_OK with request 1012 takes the same path as a granted permission
            // dialog, so connecting starts right away when no prompt is needed.
            onActivityResult(1012, RESULT_OK, null)
        } else {
            // prepare returns the consent Intent in this branch, and its result comes back as
            // request 1012.
            startActivityForResult(VpnService.prepare(getActivity()), 1012)
        }
    }

    /**
     * Ad loads start on every tap, before the connection state is checked.
     */
    private fun onConnectButtonClicked() {
        AdManager.run {
            loadNativeAds()
            loadFullScreenAds()
        }
        if (isConnected) {
            toggleConnection(false)
        } else {
            requestVpnPermission()
        }
    }

    /**
     * Rebinding after the service binder dies lets the state callbacks resume.
     */
    override fun onBinderDied() {
        shadowsocksConnection.disconnect(this)
        shadowsocksConnection.connect(this, this)
    }

    /**
     * The ad callback is cleared before teardown so a late load cannot show an ad on this screen.
     * Disconnecting releases the service binding.
     */
    override fun onDestroy() {
        AdManager.onLoaded = null
        homeNativeAd?.a()
        cancelConnectTimer()
        resetTimerDisplay()
        shadowsocksConnection.disconnect(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AdManager.loadNativeAds()
        showHomeNativeAd()
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        try {
            // The int from the service is used as an index into the State enum. If the binder call
            // throws RemoteException, the state falls back to Idle.
            connectionState = BaseService.State.values()[service.state]
        } catch (e: RemoteException) {
            connectionState = BaseService.State.Idle
        }
        setUiState(if (isConnected) UiState.STATE_CONNECTED else UiState.STATE_NO_CONNECT)
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        // Only the shared field changes here. The UI catches up at the timer's onFinish or at the
        // next service connection.
        connectionState = state
    }

}
