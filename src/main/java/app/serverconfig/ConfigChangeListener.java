/*
 * Stateless singleton callback that reloads every server and ad setting through
 * ServerConfigLoader.loadAll, but only when m() on the completed task returns true.
 */
package app.serverconfig;

import h6.d_2;
import h6.i_2;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigChangeListener implements d_2 {

    public static final ConfigChangeListener INSTANCE =
            new ConfigChangeListener();

    @Override
    public final void c(i_2 task) {
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.m()) {
            ServerConfigLoader.loadAll();
        }
    }
}
