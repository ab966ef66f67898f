/*
 * Singleton result handler for start-position loads: it clears AdManager.isStaLoading on every
 * result, and only after a successful load runs AdManager.staLoadCallback if one is set.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdClosedCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final AdClosedCallback INSTANCE = new AdClosedCallback();

    public AdClosedCallback() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        // Unboxing throws if the handler is invoked with null.
        boolean booleanValue = bool.booleanValue();
        AdManager.isStaLoading = false;
        if (booleanValue) {
            Function0<Unit> action = AdManager.staLoadCallback;
            if (action != null) {
                action.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
