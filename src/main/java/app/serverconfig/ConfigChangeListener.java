package app.serverconfig;

import h6.d_2;
import h6.i_2;

import t5.fd0;

/**
 * Runs as a completion callback on the remote-config task and reloads all settings only when the
 * task succeeded.
 */
public final class ConfigChangeListener implements d_2 {

    public static final ConfigChangeListener INSTANCE =
            new ConfigChangeListener();

    @Override
    public final void c(i_2 task) {
        fd0.g(task, "it");
        if (task.m()) {
            ServerConfigLoader.loadAll();
        }
    }
}
