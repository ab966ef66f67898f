package com.dorrirex.freeservers.fastest.ui.start

import android.animation.ObjectAnimator
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ads.AdCache
import app.ads.AdManager
import app.databinding.StartBinding
import app.ui.callback.MultiCallback
import base.BaseActivity
import com.dorrirex.freeservers.fastest.entity.AdPosition
import com.dorrirex.freeservers.fastest.ui.CloudApp
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Start screen: runs the progress bar for a second, shows a start ad when one is ready, then
 * hands over to the home screen.
 */
class StartActivity : BaseActivity<StartBinding>() {

    val initFinished = MutableLiveData<Boolean>()

    private var progressAnimator: ObjectAnimator? = null

    override fun inflateBinding(): StartBinding {
        return StartBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Fills 0 to 100 over 1000 ms, purely visual; stopProgress cancels it.
        progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100).apply {
            duration = 1000L
            start()
        }
        // The observer is bound to this screen's lifecycle and is dropped when it is destroyed.
        initFinished.observe(this, MultiCallback(this))
        // A start ad that finishes loading while this screen is up is shown at once.
        AdManager.staLoadCallback = {
            if (canShowStartAd()) showStartAd()
        }
        AdManager.loadStaAd()
        // Both coroutines are cancelled with lifecycleScope when the screen is destroyed.
        lifecycleScope.launch(Dispatchers.Main) { StartInitDelayCoroutine(this@StartActivity).run() }
        lifecycleScope.launch(Dispatchers.Main) { StartAdCheckCoroutine(this@StartActivity).run() }
    }

    fun canShowStartAd(): Boolean {
        // All three must hold: the screen is alive, the app is in front and an ad is cached.
        return isAlive() && CloudApp.ins.inForeground && AdCache.staIns.isNotEmpty()
    }

    fun showStartAd() {
        // Cleared first, so a load finishing later cannot start a second ad.
        AdManager.staLoadCallback = null
        AdManager.showAd(getActivity(), AdPosition.STA) { proceed() }
    }

    override fun onDestroy() {
        // Stops AdManager calling into a destroyed screen.
        AdManager.staLoadCallback = null
        super.onDestroy()
    }

    fun stopProgress() {
        // Does nothing before setupViews has created the animator.
        progressAnimator?.cancel()
    }

    /**
     * On a cold start the home screen opens; when this screen was shown again over the app after a
     * return from the background, it only leaves.
     */
    fun proceed() {
        // Several paths can call this; only the first one acts.
        if (isFinishing) return
        if (isTaskRoot) {
            startActivity(Intent(getActivity(), HomeActivity::class.java))
        }
        finish()
    }
}
