/*
 * Tests the ad pipeline on the AppTest host. load swaps one position's config list, runs
 * AdLoader.loadAd and returns each result passed to the callback. count reads a daily CountRecord
 * from the shared preferences, and saveCount writes one dated whole days back. Tests cover
 * fallback along the configs, the cache's priority order, expiry, counting and removal on show,
 * daily caps and the home native ad.
 */
package com.dorrirex.freeservers.fastest

import android.app.Activity
import android.widget.TextView
import app.ads.AdCache
import app.ads.AdCounter
import app.ads.AdLoader
import app.ads.AdManager
import app.util.JsonUtils
import app.util.PrefsStore
import com.dorrirex.freeservers.fastest.entity.AdBean
import com.dorrirex.freeservers.fastest.entity.AdIns
import com.dorrirex.freeservers.fastest.entity.AdPosition
import com.dorrirex.freeservers.fastest.entity.CountRecord
import com.dorrirex.freeservers.fastest.ui.CloudApp
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AdsTest : AppTest() {

    /**
     * Config for the "admob" source with priority pri, type dqw, a unit id and 60 as its cache
     * value, which the loaded AdIns shows as a maxTime of 60 000 ms.
     */
    private fun bean(pri: Int, dqw: String, id: String) = AdBean("admob", pri, dqw, id, 60)

    private fun load(position: AdPosition, vararg configs: AdBean): List<Boolean> {
        // Only CON and HOM have their own lists; every other position, RES in these tests, loads
        // from resAds.
        val list = when (position) {
            AdPosition.CON -> AdCache.conAds
            AdPosition.HOM -> AdCache.homeAds
            else -> AdCache.resAds
        }
        // Clearing first makes each call see exactly the given configs, with nothing left from
        // earlier loads.
        list.clear()
        list.addAll(configs)
        val results = mutableListOf<Boolean>()
        AdLoader().loadAd(position) { results += it }
        // Results arrive through the main looper, so the list is read only after it has run.
        idle()
        return results
    }

    /**
     * A null record counts as 0.
     */
    private fun count(key: String) =
        JsonUtils.fromJson(PrefsStore.getInstance().prefs.getString(key, ""), CountRecord::class.java)?.count ?: 0

    /**
     * The record's time is moved back daysAgo days of 86 400 000 ms each, so daysAgo = 1 means
     * yesterday and 0 means now.
     */
    private fun saveCount(key: String, count: Int, daysAgo: Int) = PrefsStore.getInstance().prefs.edit()
        .putString(key, JsonUtils.toJson(CountRecord(System.currentTimeMillis() - daysAgo * 86_400_000L, count))).apply()

    @Test
    fun failedUnitFallsBackAlongTheConfigList() {
        // Both listed unit ids fail, leaving "good" as the only one that loads.
        MobileAds.failingAdUnitIds += listOf("bad", "bad2")
        // Priority 3 fails, so the loader falls back to priority 2 and reports a single true; the
        // cached entry keeps that config's type, priority and cache time.
        assertEquals(listOf(true), load(AdPosition.CON, bean(3, "i", "bad"), bean(2, "o", "good")))
        val ins = AdCache.conIns.single()
        assertEquals("o", ins.type)
        assertEquals(2, ins.pri)
        assertEquals(60_000L, ins.maxTime)

        // A native chain stays native whatever the next dqw says.
        assertEquals(listOf(true), load(AdPosition.HOM, bean(3, "n", "bad"), bean(2, "i", "good")))
        assertEquals("n", AdCache.homeIns.single().type)

        // When every config fails, the callback hears false once and nothing is cached.
        assertEquals(listOf(false), load(AdPosition.RES, bean(3, "n", "bad"), bean(2, "n", "bad2")))
        assertTrue(AdCache.resIns.isEmpty())
        // An unknown type loads nothing and reports nothing.
        assertEquals(emptyList<Boolean>(), load(AdPosition.RES, bean(3, "x", "good")))
    }

    @Test
    fun cachedAdsAreKeptHighestPriorityFirst() {
        // Loaded in the order 1, 3, 2; the cache must still come out as 3, 2, 1.
        load(AdPosition.CON, bean(1, "i", "low"))
        load(AdPosition.CON, bean(3, "i", "high"))
        load(AdPosition.CON, bean(2, "o", "middle"))
        assertEquals(listOf(3, 2, 1), AdCache.conIns.map { it.pri })
    }

    @Test
    fun expiredAdIsDroppedAndReloadedWhileAFreshOneStopsTheLoad() {
        // An entry loaded 10 s ago with a 5 s lifetime is already past its time.
        AdCache.conIns += AdIns(Any(), "i", 3, System.currentTimeMillis() - 10_000, 5_000)
        // loadConAd drops the stale entry at once and starts a load, so the loading flag is set
        // before the looper runs.
        AdManager.loadConAd()
        assertTrue(AdCache.conIns.isEmpty())
        assertTrue(AdManager.isConLoading)
        idle()
        assertFalse(AdManager.isConLoading)
        assertEquals(1, AdCache.conIns.size)

        // With a fresh entry cached, a second call starts no load and the cache stays at one.
        AdManager.loadConAd()
        assertFalse(AdManager.isConLoading)
        idle()
        assertEquals(1, AdCache.conIns.size)
    }

    @Test
    fun fullScreenAdIsCountedRemovedAndReportsItsEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.loadConAd()
        idle()
        var ended = 0
        // The end callback is held back until the ad activity is closed.
        AdManager.showAd(activity, AdPosition.CON) { ended++ }
        val ad = nextStarted()!!
        assertEquals(AdActivity::class.java.name, ad.component!!.className)
        // The ad leaves the cache and the daily show count rises as soon as the ad starts.
        assertTrue(AdCache.conIns.isEmpty())
        assertEquals(1, count("sp_key_show_count"))
        assertEquals(0, ended)
        closeAd(ad)
        assertEquals(1, ended)

        // An ad that fails to show leaves the cache and ends at once, uncounted.
        AdManager.loadConAd()
        idle()
        MobileAds.failingAdUnitIds += "YOUR_AD_UNIT_ID_4"
        AdManager.showAd(activity, AdPosition.CON) { ended++ }
        // No ad activity starts; the callback runs at once, the entry is gone and the show count
        // stays at 1.
        assertNull(nextStarted())
        assertTrue(AdCache.conIns.isEmpty())
        assertEquals(2, ended)
        assertEquals(1, count("sp_key_show_count"))
    }

    @Test
    fun dailyCapsCountTodayOnly() {
        AdCounter.recordShow()
        AdCounter.recordShow()
        assertEquals(2, count("sp_key_show_count"))
        // Adding to yesterday's record of 9 is not what happens: the new click starts the count
        // again at 1.
        saveCount("sp_key_click_count", 9, daysAgo = 1)
        AdCounter.recordClick()
        assertEquals(1, count("sp_key_click_count"))

        // Limits of 2 shows and 5 clicks; the 2 shows made today already reach the first.
        AdCounter.showLimit = 2
        AdCounter.clickLimit = 5
        assertTrue(AdCounter.isLimitReached())
        // Moving the shows to yesterday makes them count as 0, so neither limit is reached.
        saveCount("sp_key_show_count", 2, daysAgo = 1)
        assertFalse(AdCounter.isLimitReached())
        // Five clicks today reach the click limit by themselves.
        saveCount("sp_key_click_count", 5, daysAgo = 0)
        assertTrue(AdCounter.isLimitReached())
        AdCounter.clickLimit = 0
        saveCount("sp_key_click_count", 0, daysAgo = 0)
        // A limit of 0 turns ads off.
        assertTrue(AdCounter.isLimitReached())
    }

    @Test
    fun homeShowsOneCachedNativeAdPerVisit() {
        // Opening home puts one native ad into adParent, empties the home cache and clears
        // showHomeAd.
        val home = start(HomeActivity::class.java).get()
        val adParent = home.binding.appBarMain.adParent
        assertEquals(1, adParent.childCount)
        assertEquals("Ad YOUR_AD_UNIT_ID_7", adParent.findViewById<TextView>(R.id.title).text)
        assertTrue(AdCache.homeIns.isEmpty())
        assertFalse(CloudApp.ins.showHomeAd)

        // A later load is kept for the next visit.
        AdManager.loadHomeAd()
        idle()
        assertEquals(1, AdCache.homeIns.size)
        // adParent keeps its single child, so the new load does not replace the ad on screen.
        assertEquals(1, adParent.childCount)

        // A click on the ad's action button counts one click for today and sets homeAdClicked.
        adParent.findViewById<TextView>(R.id.actionBtn).performClick()
        assertEquals(1, count("sp_key_click_count"))
        assertTrue(CloudApp.ins.homeAdClicked)
    }
}
