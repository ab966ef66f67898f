/*
 * Turns a native-ad load into a cached entry. When a is called with the loaded ad, it wraps that
 * ad in an AdIns of type "n" with this listener's priority, the current time and cacheTime. It
 * appends the entry to the loader's list for the position, re-sorts that list, passes true to the
 * optional callback and logs a debug line.
 */
package app.ads;

import com.dorrirex.freeservers.fastest.entity.AdIns;
import com.dorrirex.freeservers.fastest.entity.AdPosition;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stores a loaded native ad with its priority and cache time, then reports success; failures and
 * clicks go to NativeAdLoadListener.
 */
public final class NativeAdLoadedListener implements c5.b_2.a_3 {
    public final AdLoader adLoader;
    public final AdPosition position;
    public final int priority;
    public final long cacheTime;
    public final Function1<? super Boolean, Unit> callback;
    public final String adId;

    public NativeAdLoadedListener(AdLoader adLoader, AdPosition position, int priority, long cacheTime, Function1<? super Boolean, Unit> callback, String adId) {
        this.adLoader = adLoader;
        this.position = position;
        this.priority = priority;
        this.cacheTime = cacheTime;
        this.callback = callback;
        this.adId = adId;
    }

    @Override
    public void a(c5.b_2 nativeAd) {
        List<AdIns> adInsList = adLoader.getAdInsList(position);
        adInsList.add(new AdIns(nativeAd, "n", priority, System.currentTimeMillis(), cacheTime));
        // Sorting is skipped for a single entry; with more, the list is put back into the
        // comparator's order after every insert.
        if (adInsList.size() > 1) {
            CollectionsKt.sortWith(adInsList, new AdInsPriorityComparator2());
        }
        // A null callback is allowed; then only the list and the log change.
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
        AdManagerKt.logD(position.getAlias() + "--NativeAd : " + adId + "---" + priority + "---AdLoaded");
    }
}
