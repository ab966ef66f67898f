/*
 * Receives a string through Android's ValueCallback and stores it in owner.htmlByKey under
 * cacheKey.id, replacing any earlier value for that id.
 */
package app.web;

import android.webkit.ValueCallback;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlCallback<T> implements ValueCallback<String> {

    public final HtmlStore owner;

    public final HtmlStore.Key cacheKey;

    public HtmlCallback(HtmlStore ds, HtmlStore.Key key) {
        this.owner = ds;
        this.cacheKey = key;
    }

    @Override
    public void onReceiveValue(String html) {
        Map<String, String> map = this.owner.htmlByKey;
        String cacheKeyId = this.cacheKey.id;
        // A null value throws here, so the map never receives a null entry.
        Intrinsics.checkNotNullExpressionValue(html, "html");
        map.put(cacheKeyId, html);
    }
}
