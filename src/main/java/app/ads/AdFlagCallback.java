/*
 * Wraps a caller's result callback for home-position loads: each result first clears
 * AdManager.isHomeLoading, then passes the same boolean on to the wrapped callback when one was
 * given.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdFlagCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Function1<Boolean, Unit> callback;

    public AdFlagCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        // A null callback is allowed; invoke then only clears the flag.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        boolean booleanValue = bool.booleanValue();
        AdManager.isHomeLoading = false;
        Function1<Boolean, Unit> listener = this.callback;
        if (listener != null) {
            listener.invoke(Boolean.valueOf(booleanValue));
        }
        return Unit.INSTANCE;
    }
}
