/*
 * Loads ads for a placement by walking its configured AdBean list as a fallback chain. loadAd
 * picks the position's config list and starts at index 0 with the loader that matches that entry's
 * dqw type. Each loader reads the entry's id, pri and cac and requests one ad. On success it
 * appends an AdIns to the position's list in AdCache, re-sorts that list highest priority first
 * and reports TRUE. On failure it retries with the next entry and reports FALSE once the list is
 * used up; only one result is reported per chain, and some setup failures report none.
 */
package app.ads;

import android.os.RemoteException;

import com.dorrirex.freeservers.fastest.entity.AdBean;
import com.dorrirex.freeservers.fastest.entity.AdIns;
import com.dorrirex.freeservers.fastest.entity.AdPosition;
import com.dorrirex.freeservers.fastest.ui.CloudApp;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import t5.gk;
import t5.gn;
import t5.hk;
import t5.hq;
import t5.iw;
import t5.jf;
import t5.mk;
import t5.nl;
import t5.nn;
import t5.on;
import t5.qy;
import t5.rl;
import t5.sk;
import t5.tk;
import t5.vk;
import t5.xk;
import t5.zj;

import x4.t0_2;

public final class AdLoader {
    /**
     * Builds a new default request, with no extra settings, for every load attempt.
     */
    public final p4.e_2 createAdRequest() {
        p4.e_2.a_2 builder = new p4.e_2.a_2();
        return new p4.e_2(builder);
    }

    /**
     * Uses the same position-to-list mapping as loadAd, but for loaded instances; an enum value
     * outside the five cases throws NoWhenBranchMatchedException.
     */
    public final List<AdIns> getAdInsList(AdPosition position) {
        switch (position) {
            case STA: return AdCache.staIns;
            case CON: return AdCache.conIns;
            case HOM: return AdCache.homeIns;
            case RES: return AdCache.resIns;
            case SER: return AdCache.serIns;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Precondition: index must be a valid position in ads, because get throws otherwise; the same
     * holds for the other two loaders.
     */
    public final void loadAppOpen(final List<AdBean> ads, final int index, final AdPosition position, final Function1<? super Boolean, Unit> callback) {
        final String adId = ads.get(index).getId();
        final int priority = ads.get(index).getPri();
        // cac is treated as seconds: a cac of 3600 stores a cache time of 3,600,000 ms in the
        // AdIns.
        final long cacheTime = ads.get(index).getCac() * 1000;
        String str = position.getAlias() + "--AppOpenAd : " + adId + "---" + priority + "---start load";
        AdManagerKt.logD(str);
        CloudApp app = CloudApp.ins;
        p4.e_2 createAdRequest = createAdRequest();
        r4.a_2.a_3 loadCallback = new r4.a_2.a_3() {
            // On success the loaded object is stored with type "o", its config's pri, the load
            // time and the cache time.
            @Override
            public void b(Object loadedAd) {
                r4.a_2 appOpenAd = (r4.a_2) loadedAd;
                List<AdIns> adInsList = AdLoader.this.getAdInsList(position);
                adInsList.add(new AdIns(appOpenAd, "o", priority, System.currentTimeMillis(), cacheTime));
                // Sorting keeps higher pri first: with a pri 2 ad already cached, a new pri 5 ad
                // appended at the end is moved ahead of it.
                if (adInsList.size() > 1) {
                    CollectionsKt.sortWith(adInsList, new AdInsPriorityComparator3());
                }
                // The callback runs only after the list is updated, so a listener that reads the
                // list sees the new ad.
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                String str2 = position.getAlias() + "--AppOpenAd : " + adId + "---" + priority + "---AdLoaded";
                AdManagerKt.logD(str2);
            }

            @Override
            public void a(p4.k_2 error) {
                String str2 = position.getAlias() + "--AppOpenAd : " + adId + "---" + priority + "---AdFailedLoad:" + error.b;
                AdManagerKt.logD(str2);
                // A failure falls to the next config: a dqw of "i" loads it as an interstitial,
                // and any other value as app open. With two configs, a failure at index 0 tries
                // index 1; if that also fails, next is 2, which equals size, so FALSE is reported.
                int next = index + 1;
                if (next < ads.size()) {
                    if (Intrinsics.areEqual("i", ((AdBean) ads.get(next)).getDqw())) {
                        AdLoader.this.loadInterstitial(ads, next, position, callback);
                        return;
                    } else {
                        AdLoader.this.loadAppOpen(ads, next, position, callback);
                        return;
                    }
                }
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        };
        com.google.android.gms.common.internal.d_2.i(app, "Context cannot be null.");
        com.google.android.gms.common.internal.d_2.i(adId, "adUnitId cannot be null.");
        com.google.android.gms.common.internal.d_2.i(createAdRequest, "AdRequest cannot be null.");
        gn requestData = createAdRequest.a;
        iw adapterCreator = new iw();
        gk requestConverter = gk.a;
        // A RemoteException from the setup calls is logged, and the chain stops here without
        // invoking the callback.
        try {
            hk size = hk.v();
            vk api = xk.f.b;
            Objects.requireNonNull(api);
            rl manager = (rl) new sk(api, app, size, adId, adapterCreator, 1).d(app, false);
            mk option = new mk(1);
            // With a null manager no request is made and no result is reported.
            if (manager != null) {
                manager.s3(option);
                manager.o3(new jf(loadCallback, adId));
                manager.w1(requestConverter.a(app, requestData));
            }
        } catch (RemoteException e) {
            t0_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * Same flow as loadAppOpen, with type "i" and AdInsPriorityComparator1; the failure branch
     * picks the next loader by the same rule.
     */
    public final void loadInterstitial(final List<AdBean> ads, final int index, final AdPosition position, final Function1<? super Boolean, Unit> callback) {
        final String adId = ads.get(index).getId();
        final int priority = ads.get(index).getPri();
        final long cacheTime = ads.get(index).getCac() * 1000;
        String str = position.getAlias() + "--InterstitialAd : " + adId + "---" + priority + "---start load";
        AdManagerKt.logD(str);
        // The request is issued with an anonymous listener: b receives the loaded ad and a
        // receives the load error.
        y4.a_2.a(CloudApp.ins, adId, createAdRequest(), new y4.b_2() {
            @Override
            public void b(Object loadedAd) {
                y4.a_2 interstitialAd = (y4.a_2) loadedAd;
                List<AdIns> adInsList = AdLoader.this.getAdInsList(position);
                adInsList.add(new AdIns(interstitialAd, "i", priority, System.currentTimeMillis(), cacheTime));
                if (adInsList.size() > 1) {
                    CollectionsKt.sortWith(adInsList, new AdInsPriorityComparator1());
                }
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                String str2 = position.getAlias() + "--InterstitialAd : " + adId + "---" + priority + "---AdLoaded";
                AdManagerKt.logD(str2);
            }

            @Override
            public void a(p4.k_2 error) {
                String str2 = position.getAlias() + "--InterstitialAd : " + adId + "---" + priority + "---AdFailedLoad:" + error.b;
                AdManagerKt.logD(str2);
                int next = index + 1;
                if (next < ads.size()) {
                    if (Intrinsics.areEqual("i", ((AdBean) ads.get(next)).getDqw())) {
                        AdLoader.this.loadInterstitial(ads, next, position, callback);
                        return;
                    } else {
                        AdLoader.this.loadAppOpen(ads, next, position, callback);
                        return;
                    }
                }
                // Reached only when every remaining config has failed.
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        });
    }

    /**
     * Native loads retry only as native: unlike the other two loaders, the next config is loaded
     * by loadNative whatever its dqw.
     */
    public final void loadNative(final List<AdBean> ads, final int index, final AdPosition position, final Function1<? super Boolean, Unit> callback) {
        final String adId = ads.get(index).getId();
        final int priority = ads.get(index).getPri();
        final long cacheTime = ads.get(index).getCac() * 1000;
        String str = position.getAlias() + "--NativeAd : " + adId + "---" + priority + "---start load";
        AdManagerKt.logD(str);
        CloudApp app = CloudApp.ins;
        vk api = xk.f.b;
        iw adapterCreator = new iw();
        Objects.requireNonNull(api);
        nl builder = (nl) new tk(api, app, adId, adapterCreator).d(app, false);
        // Each configuration step catches its own RemoteException and only logs it, so a failed
        // step does not stop the request.
        try {
            builder.v0(new hq(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e2) {
            t0_2.j("Failed to specify native ad options", e2);
        }
        // Success handling gets the position, pri, cache time, callback and id, but no list or
        // index, so retrying after a failure happens only in NativeAdLoadListener.
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, position, priority, cacheTime, callback, adId);
        try {
            builder.H3(new qy(loadedListener));
        } catch (RemoteException e3) {
            t0_2.j("Failed to add google native ad listener", e3);
        }
        // Handles failures and clicks, and holds the list and index needed to continue the chain.
        NativeAdLoadListener adListener = new NativeAdLoadListener(position, adId, priority, index, ads, this, callback);
        try {
            builder.F2(new zj(adListener));
        } catch (RemoteException e4) {
            t0_2.j("Failed to set AdListener.", e4);
        }
        p4.d_2 adLoader;
        // If building throws, a loader built around a fallback object is used instead, so adLoader
        // is always assigned and the request below still runs.
        try {
            adLoader = new p4.d_2(app, builder.b(), gk.a);
        } catch (RemoteException e5) {
            t0_2.g("Failed to build AdLoader.", e5);
            on fallback = new on();
            adLoader = new p4.d_2(app, new nn(fallback), gk.a);
        }
        adLoader.a(createAdRequest());
    }

    /**
     * Entry point. A null or empty config list returns at once, and the callback is never invoked.
     */
    public final void loadAd(final AdPosition position, Function1<? super Boolean, Unit> callback) {
        List<AdBean> list;
        switch (position) {
            case STA: list = AdCache.staAds; break;
            case CON: list = AdCache.conAds; break;
            case HOM: list = AdCache.homeAds; break;
            case RES: list = AdCache.resAds; break;
            case SER: list = AdCache.serAds; break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // The first config's type picks the loader: "i" interstitial, "n" native, "o" app open.
        String adKey = list.get(0).getDqw();
        // The hashCode cases match the one-letter strings tested by equals; any other dqw,
        // including a hash match that fails equals, starts no load and reports nothing.
        switch (adKey.hashCode()) {
            case 105:
                if (adKey.equals("i")) {
                    loadInterstitial(list, 0, position, callback);
                    return;
                }
                return;
            case 110:
                if (adKey.equals("n")) {
                    loadNative(list, 0, position, callback);
                    return;
                }
                return;
            case 111:
                if (adKey.equals("o")) {
                    loadAppOpen(list, 0, position, callback);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
