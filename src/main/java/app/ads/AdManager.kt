/*
 * Loads and shows ads for five ad positions. Each load method checks AdCounter's limit, the
 * position's ad config list and its cached instance list before asking a new AdLoader for one. A
 * per-position flag stops a second load from starting while one runs. Cached instances are always
 * taken from the head of the AdCache lists, and removeExpiredAd drops a stale head so the position
 * can load again. showAd plays a cached full-screen instance and removes it once it is shown or
 * fails; showNativeAd renders a native ad into a container.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dorrirex.freeservers.fastest.R
import com.dorrirex.freeservers.fastest.entity.AdBean
import com.dorrirex.freeservers.fastest.entity.AdIns
import com.dorrirex.freeservers.fastest.entity.AdPosition
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import t5.oy

/**
 * A completion hook with no arguments and no result, used for the listeners fired after a load.
 */
typealias LoadAdCallback = () -> Unit

/**
 * Writes the string to the debug log under the AdManager tag; all the ad event traces below go
 * through it.
 */
fun String.logD() {
    Log.d("AdManager", this)
}

object AdManager {

    /**
     * True while a RES load runs: loadResAd sets it before starting and its completion lambda
     * clears it whatever the result.
     */
    var isResLoading = false

    /**
     * Invoked by loadResAd only after a RES load reports success, after isResLoading is already
     * cleared, so the listener sees the flag reset.
     */
    @JvmField
    var resLoadCallback: LoadAdCallback? = null

    @JvmField
    var isStaLoading = false

    @JvmField
    var staLoadCallback: LoadAdCallback? = null

    @JvmField
    var isSerLoading = false

    /**
     * Guard for CON loads; the lambda in loadConAd clears it on success and failure alike, so a
     * failed load does not block later ones.
     */
    var isConLoading = false

    @JvmField
    var isHomeLoading = false

    /**
     * Runs when a HOM native ad has loaded.
     */
    var onLoaded: LoadAdCallback? = null

    /**
     * Checks only the head entry. With cacheTime 1000 and maxTime 3600000, a check at 3601001
     * gives an age of 3600001 > maxTime, so the head is removed and true returned. An age exactly
     * equal to maxTime is kept. A null or empty list returns false, and later entries are never
     * inspected.
     */
    fun removeExpiredAd(
        position: AdPosition,
    ) : Boolean{
        val insList = when(position) {
            AdPosition.STA -> AdCache.staIns
            AdPosition.CON -> AdCache.conIns
            AdPosition.HOM -> AdCache.homeIns
            AdPosition.RES -> AdCache.resIns
            AdPosition.SER -> AdCache.serIns
        }
        if(insList.isNullOrEmpty()) return false
        val ins = insList[0]
        var expired = false
        if(System.currentTimeMillis() - ins.cacheTime > ins.maxTime) {
            expired = true
            insList.removeAt(0)
        }
        return expired
    }

    fun loadNativeAds() {
        loadHomeAd()
        loadResAd()
    }

    fun loadFullScreenAds() {
        loadConAd()
        loadSerAd()
        loadStaAd()
    }

    /**
     * Ads are allowed, the position has a config, and nothing fresh is cached: an expired head
     * entry is dropped.
     */
    private fun needsLoad(position: AdPosition, ads: List<AdBean>, insList: List<AdIns>) =
        !AdCounter.isLimitReached() && ads.isNotEmpty() &&
                (insList.isEmpty() || removeExpiredAd(position))

    /**
     * needsLoad is evaluated before the flag, so an expired HOM entry is dropped even while a load
     * is running. The lambda passed to AdFlagCallback runs onLoaded only when its argument is
     * true.
     */
    fun loadHomeAd() {
        if (!needsLoad(AdPosition.HOM, AdCache.homeAds, AdCache.homeIns) || isHomeLoading) {
            return
        }
        isHomeLoading = true
        AdLoader().loadAd(AdPosition.HOM, AdFlagCallback { if (it) onLoaded?.invoke() })
    }

    fun loadSerAd() {
        // The flag is set before the load starts so reopening the server screen does not start a
        // second SER load while one is running.
        if (!needsLoad(AdPosition.SER, AdCache.serAds, AdCache.serIns) || isSerLoading) {
            return
        }
        isSerLoading = true
        AdLoader().loadAd(AdPosition.SER, AdFlagResetCallback.INSTANCE)
    }

    fun loadStaAd() {
        if (!needsLoad(AdPosition.STA, AdCache.staAds, AdCache.staIns) || isStaLoading) {
            return
        }
        isStaLoading = true
        AdLoader().loadAd(AdPosition.STA, AdClosedCallback.INSTANCE)
    }

    /**
     * Repeats the needsLoad checks inline in the same order: removeExpiredAd runs only when the
     * cached list is non-empty, and a fresh head entry stops the load.
     */
    fun loadConAd() {
        if (AdCounter.isLimitReached()) {
            return
        }

        val list = AdCache.conAds
        if(list.isNullOrEmpty()) {
            return
        }

        if(AdCache.conIns.isNotEmpty() && !removeExpiredAd(AdPosition.CON)) {
            return
        }

        if (isConLoading) {
            return
        }
        isConLoading = true
        val loader = AdLoader()
        loader.loadAd(AdPosition.CON) {
            isConLoading = false
        }
    }

    fun loadResAd() {
        if (AdCounter.isLimitReached()) {
            return
        }

        val list = AdCache.resAds
        if(list.isNullOrEmpty()) {
            return
        }

        // The result is ignored on purpose: the emptiness test that follows covers both an already
        // empty list and a head just removed as expired, giving the same decision as needsLoad.
        removeExpiredAd(AdPosition.RES)
        if(AdCache.resIns.isNotEmpty()) {
            return
        }

        if (isResLoading) {
            return
        }
        isResLoading = true
        val loader = AdLoader()
        loader.loadAd(AdPosition.RES) {
            isResLoading = false
            if(it) {
                resLoadCallback?.invoke()
            }
        }
    }

    /**
     * Only STA and CON have their own lists here; every other position, HOM and RES included,
     * reads serIns. The head entry is shown, and the callback object captures that same list so it
     * can remove the entry. Failure to show also runs the caller's callback, so the caller
     * continues either way.
     */
    fun showAd(
        act: Activity,
        position: AdPosition,
        callback: (()->Unit)?,
    ) {
        val insList = when(position){
            AdPosition.STA -> AdCache.staIns
            AdPosition.CON -> AdCache.conIns
            else -> AdCache.serIns
        }
        if(insList.isNullOrEmpty()) {
            return
        }
        val ins = insList[0]
        val fullScreenCallback = object : p4.j_2() {

            override fun a() {
                "${position.alias}---onAdClicked".logD()
                AdCounter.recordClick()
            }

            override fun b() {
                callback?.invoke()
                "${position.alias}---onAdDismissed".logD()
            }

            override fun c(error: p4.a_2) {
                insList.removeAt(0)
                callback?.invoke()
                "${position.alias}---onAdFailedToShow: ${error.b}".logD()
            }

            // Removing the entry as soon as it shows keeps a later showAd call from picking the
            // same instance again.
            override fun d() {
                insList.removeAt(0)
                "${position.alias}---onAdShowed".logD()
                AdCounter.recordShow()
            }
        }
        // The type string picks the class the stored instance is cast to. Each branch hands over
        // the callback object before the call that takes the activity. A type matching neither
        // value shows nothing and leaves the entry cached.
        if("i" == ins.type) {
            val adIns = ins.adIns as y4.a_2
            adIns.b(fullScreenCallback)
            adIns.d(act)
        }else if("o" == ins.type) {
            val adIns = ins.adIns as r4.a_2
            adIns.a(fullScreenCallback)
            adIns.b(act)
        }
    }

    /**
     * A null ad returns before anything is inflated or counted. HOM uses the home layout and every
     * other position uses the result layout. The inflated NativeAdView has its asset views
     * registered and filled from nativeUiAd, then replaces whatever the container held.
     */
    fun showNativeAd(
        act: Activity,
        adContainer: ViewGroup,
        position: AdPosition,
        nativeUiAd: c5.b_2?,
    ) {
        if (nativeUiAd == null) {
            return
        }
        val layout = if(AdPosition.HOM == position) R.layout.layout_home_native else R.layout.layout_result_native
        val inflateView = act.layoutInflater.inflate(layout,null) as NativeAdView
        inflateView.run {
            mediaView = findViewById(R.id.mediaView)
            headlineView = findViewById(R.id.title)
            (headlineView as TextView).text = nativeUiAd.d()
            bodyView = findViewById(R.id.description)
            callToActionView = findViewById(R.id.actionBtn)
            iconView = findViewById(R.id.icon)

            val mediaContent = nativeUiAd.f()
            if (mediaContent != null) {
                (mediaView as MediaView).mediaContent = mediaContent
            }
            // A missing body, call-to-action or icon value makes its view INVISIBLE rather than
            // GONE, so the layout keeps its space.
            if (nativeUiAd.b() == null) {
                bodyView?.visibility = View.INVISIBLE
            } else {
                bodyView?.visibility = View.VISIBLE
                (bodyView as TextView).text = nativeUiAd.b()
            }

            if (nativeUiAd.c() == null) {
                callToActionView?.visibility = View.INVISIBLE
            } else {
                callToActionView?.visibility = View.VISIBLE
                (callToActionView as Button).text = nativeUiAd.c()
            }

            if (nativeUiAd.e() == null) {
                iconView?.visibility = View.INVISIBLE
            } else {
                iconView?.visibility = View.VISIBLE
                // the icon image keeps its drawable in a field
                (iconView as ImageView).setImageDrawable((nativeUiAd.e() as oy?)?.b)
            }

            // setNativeAd runs last, after every asset view has been assigned and filled, so the
            // ad is bound to views that are already registered.
            setNativeAd(nativeUiAd)
        }
        adContainer.removeAllViews()
        adContainer.addView(inflateView)
        "${position.alias}---onAdShowed".logD()
        // The show is counted as soon as the view is added to the container, not on a later
        // impression event.
        AdCounter.recordShow()
    }
}
