/*
 * Singleton result handler that ignores whether the load succeeded and only clears
 * AdManager.isSerLoading; the unboxing call still throws on a null argument.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdFlagResetCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final AdFlagResetCallback INSTANCE = new AdFlagResetCallback();

    public AdFlagResetCallback() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        bool.booleanValue();
        AdManager.isSerLoading = false;
        return Unit.INSTANCE;
    }
}
