/*
 * Listener for one native load attempt, carrying what it needs to continue the chain. On a load
 * error, c logs it and asks the AdLoader to load the next config as another native ad, or reports
 * FALSE to the callback once no configs remain. On a click, q logs, counts the click in
 * AdCounter's daily record, and for the home position sets CloudApp.ins.homeAdClicked.
 */
package app.ads;

import com.dorrirex.freeservers.fastest.entity.AdBean;
import com.dorrirex.freeservers.fastest.entity.AdPosition;
import com.dorrirex.freeservers.fastest.ui.CloudApp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NativeAdLoadListener extends p4.b_2 {
    public final Function1<Boolean, Unit> callback;
    public final AdPosition position;
    public final String adId;
    public final int priority;
    public final int index;
    public final List<AdBean> ads;
    public final AdLoader adLoader;

    public NativeAdLoadListener(AdPosition position, String adId, int priority, int index, List<AdBean> ads, AdLoader adLoader, Function1<? super Boolean, Unit> callback) {
        this.position = position;
        this.adId = adId;
        this.priority = priority;
        this.index = index;
        this.ads = ads;
        this.adLoader = adLoader;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override // p4.b_2
    public void c(p4.k_2 error) {
        String str = position.getAlias() + "--NativeAd : " + this.adId + "---" + this.priority + "---AdFailedLoad:" + error.b;
        AdManagerKt.logD(str);
        // Example: with three configs, a failure at index 2 gives next 3, which is not below size,
        // so FALSE is reported.
        int next = this.index + 1;
        if (next < this.ads.size()) {
            AdLoader loader = this.adLoader;
            loader.loadNative(this.ads, next, position, this.callback);
            return;
        }
        Function1<Boolean, Unit> listener = this.callback;
        if (listener != null) {
            listener.invoke(Boolean.FALSE);
        }
    }

    @Override // p4.b_2
    public void q() {
        String str = position.getAlias() + "---onAdClicked";
        AdManagerKt.logD(str);
        AdCounter.recordClick();
        if (AdPosition.HOM == position) {
            CloudApp.ins.homeAdClicked = true;
        }
    }
}
