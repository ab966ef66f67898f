/*
 * Holds the mutable server lists and ready flag that ServerConfigLoader rewrites in place; the
 * lists must stay ArrayLists because the loader casts them before clearing and adding.
 */
package app.serverconfig;

import com.dorrirex.freeservers.fastest.entity.ShadowEntity;

import java.util.ArrayList;
import java.util.List;

public final class ServerState {

    public static final ServerState INSTANCE = null;

    public static List<ShadowEntity> allServers =
            new ArrayList<>();

    public static List<ShadowEntity> smartServers =
            new ArrayList<>();

    public static boolean serversReady = true;

    public static ShadowEntity superFastEntity =
            new ShadowEntity("Super Fast Server", null, 0, null, null, true, 30, null);
}
