/*
 * Turns three remote config JSON values into shared in-memory state: the smart and full server
 * lists in ServerState, and the ad limits and five placement lists in AdCounter and AdCache. Each
 * loader reads one key, falls back to an inline JSON default when the value is empty, parses it
 * with JsonUtils and rewrites the shared lists in place. init runs loadAll at once and then starts
 * a fetch whose listener, ConfigChangeListener, runs loadAll again on a successful completion, so
 * each loader must tolerate being repeated. loadAll runs the loaders in a fixed order inside a
 * single try block.
 */
package app.serverconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.ads.AdCache;
import app.ads.AdCounter;
import app.ads.AdBeanPriorityComparator1;
import app.ads.AdBeanPriorityComparator2;
import app.ads.AdBeanPriorityComparator3;
import app.ads.AdBeanPriorityComparator4;
import app.ads.AdBeanPriorityComparator5;
import app.util.JsonUtils;

import com.dorrirex.freeservers.fastest.entity.AdBean;
import com.dorrirex.freeservers.fastest.entity.AdConfigEntity;
import com.dorrirex.freeservers.fastest.entity.AllServers;
import com.dorrirex.freeservers.fastest.entity.ServerItem;
import com.dorrirex.freeservers.fastest.entity.ShadowEntity;
import com.dorrirex.freeservers.fastest.entity.SmartServer;
import com.google.firebase.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import v8.b_2;
import v8.k_2;

public final class ServerConfigLoader {

    /**
     * Always null; every member shown is static and needs no instance.
     */
    public static final ServerConfigLoader INSTANCE = null;

    /**
     * Built once in the static initializer below and shared by all three loaders.
     */
    @SuppressLint("StaticFieldLeak")
    public static final b_2 remoteConfig;

    static {
        // Runs on the first use of this class, so the first init or loader call is where the
        // config object is built; a null result fails the check and aborts class initialization.
        a_2 _firebaseApp = a_2.b();
        _firebaseApp.a();
        b_2 config = _firebaseApp.d.a(k_2.class).c();
        Intrinsics.checkExpressionValueIsNotNull(config, "FirebaseRemoteConfig.getInstance()");
        remoteConfig = config;
    }

    /**
     * Applies the built-in defaults at once, then fetches the remote values; the fetch's
     * completion listener loads everything again.
     */
    public static final void init() {
        // Runs before the fetch starts, so the lists are filled from the currently active values
        // or the inline defaults even if the fetch is slow or never succeeds.
        loadAll();
        // The listener is a shared stateless singleton, so registering it more than once needs no
        // new objects.
        remoteConfig.fetchAndActivate().addOnCompleteListener(ConfigChangeListener.INSTANCE);
    }

    /**
     * The order is smart servers, then all servers, then ads. Because one try wraps all three, an
     * exception stops the rest: if loadSmartServers throws on bad JSON, the full server list and
     * ad settings keep their previous contents for this call. The exception is caught and its
     * message is dropped, so callers never see a failure.
     */
    public static final void loadAll() {
        try {
            loadSmartServers();
            loadAllServers();
            loadAdConfig();
        } catch (Exception e) {
            String message = e.getMessage();
            Intrinsics.checkNotNullParameter(message == null ? "" : message, "string");
        }
    }

    public static final void loadSmartServers() {
        // A null value here fails the check on the next line, and loadAll catches the resulting
        // exception.
        String remoteJson = remoteConfig.getString("smart_server");
        Intrinsics.checkNotNullExpressionValue(remoteJson, "remote[\"smart_server\"].asString()");
        // Built-in defaults are used when the remote value is empty.
        String json = TextUtils.isEmpty(remoteJson) ? "{\"mys\":\"chacha20-ietf-poly1305\",\"port\":889,\"pw\":\"YOUR_PASSWORD\",\"server\":[{\"ip\":\"203.0.113.1\"},{\"ip\":\"203.0.113.2\"},{\"ip\":\"203.0.113.3\"}]}" : remoteJson;
        // A null parse result fails the following check and ends this loader before any shared
        // state changes.
        SmartServer _smartServer = JsonUtils.fromJson(json, SmartServer.class);
        Intrinsics.checkNotNullExpressionValue(_smartServer, "entity");
        Intrinsics.checkNotNullParameter(_smartServer, "entity");
        Collection<ServerItem> servers = _smartServer.getServer();
        boolean isEmpty = servers == null || servers.isEmpty();
        // An absent or empty server array leaves the previous smartServers untouched instead of
        // clearing it, so the last non-empty list survives.
        if (!isEmpty) {
            ((ArrayList) ServerState.smartServers).clear();
            // Every entry shares the top-level port, mys and pw, and only the ip varies while the
            // name is null; the built-in default yields three entries.
            for (ServerItem it : _smartServer.getServer()) {
                ((ArrayList) ServerState.smartServers).add(
                        new ShadowEntity(null,
                                it.getIp(), _smartServer.getPort(),
                                _smartServer.getMys(), _smartServer.getPw(), false, 33, null));
            }
        }
        String serialized = JsonUtils.toJson(_smartServer);
        Intrinsics.checkNotNullExpressionValue(serialized, "toJson(entity)");
        Intrinsics.checkNotNullParameter(serialized, "string");
    }

    /**
     * A parse failure throws before serversReady or the list is touched.
     */
    public static final void loadAllServers() {
        String remoteJson = remoteConfig.getString("all_server_cloud");
        Intrinsics.checkNotNullExpressionValue(remoteJson, "remote[\"all_server_cloud\"].asString()");
        // Built-in defaults are used when the remote value is empty.
        String json = TextUtils.isEmpty(remoteJson) ? "{\"mys\":\"chacha20-ietf-poly1305\",\"port\":889,\"pw\":\"YOUR_PASSWORD\",\"city\":[{\"name\":\"United States - New York\",\"ip\":\"203.0.113.1\"},{\"name\":\"United States - Chicago\",\"ip\":\"203.0.113.2\"},{\"name\":\"France - Paris\",\"ip\":\"203.0.113.3\"}]}" : remoteJson;
        AllServers _allServers = JsonUtils.fromJson(json, AllServers.class);
        Intrinsics.checkNotNullExpressionValue(_allServers, "entity");
        Intrinsics.checkNotNullParameter(_allServers, "entity");
        // Set before the list is rebuilt, so it is true even when the city array is empty.
        ServerState.serversReady = true;
        ((ArrayList) ServerState.allServers).clear();
        // The first entry is always the automatic "Super Fast Server" choice.
        ((ArrayList) ServerState.allServers).add(
                new ShadowEntity("Super Fast Server", null, 0, null, null, true, 30, null));
        Collection<ServerItem> city = _allServers.getCity();
        boolean isEmpty = city == null || city.isEmpty();
        // Unlike the smart list, allServers is always cleared. With no cities it holds only the
        // automatic entry, and with the three default cities it holds four entries.
        if (!isEmpty) {
            for (ServerItem it : _allServers.getCity()) {
                // A missing city name becomes an empty string, so the entry never carries a null
                // label.
                String _name = it.getName();
                ((ArrayList) ServerState.allServers).add(
                        new ShadowEntity(_name == null ? "" : _name,
                                it.getIp(), _allServers.getPort(),
                                _allServers.getMys(), _allServers.getPw(), false, 32, null));
            }
        }
        String serialized = JsonUtils.toJson(_allServers);
        Intrinsics.checkNotNullExpressionValue(serialized, "toJson(entity)");
        Intrinsics.checkNotNullParameter(serialized, "string");
    }

    /**
     * If parsing fails, the exception escapes before any limit or placement list is changed.
     */
    public static final void loadAdConfig() {
        String remoteJson = remoteConfig.getString("cloudad");
        Intrinsics.checkNotNullExpressionValue(remoteJson, "remote[\"cloudad\"].asString()");
        // Built-in defaults are used when the remote value is empty.
        String json = TextUtils.isEmpty(remoteJson) ? "{\n   \"s_l\":40,\n   \"c_l\":5,\n   \"cloud_sta\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"o\",\n         \"id\":\"YOUR_AD_UNIT_ID_1\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_2\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_3\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_con\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_4\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_5\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_6\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_hom\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_7\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_8\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_9\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_res\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_10\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_11\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_12\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_ser\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_13\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_14\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_15\",\n         \"cac\":3000\n      }\n   ]\n}" : remoteJson;
        AdConfigEntity _adCfg = JsonUtils.fromJson(json, AdConfigEntity.class);
        Intrinsics.checkNotNullExpressionValue(_adCfg, "entity");
        Intrinsics.checkNotNullParameter(_adCfg, "entity");
        // The limits are copied directly from s_l and c_l; the built-in JSON gives 40 and 5.
        AdCounter.showLimit = _adCfg.getS_l();
        AdCounter.clickLimit = _adCfg.getC_l();
        // Each placement list is refilled and sorted when it has more than one entry.
        List<AdBean> startAds = AdCache.staAds;
        // The cache list is cleared and refilled in place, so anyone holding the same list
        // reference sees the new contents; a null placement array leaves the list empty.
        startAds.clear();
        List<AdBean> cloudSta = _adCfg.getCloud_sta();
        startAds.addAll(cloudSta == null ? new ArrayList<>() : cloudSta);
        // Lists with zero or one entry are not sorted; each placement has its own comparator
        // class.
        if (startAds.size() > 1) {
            CollectionsKt.sortWith(startAds, new AdBeanPriorityComparator1<>());
        }
        // conAds is rebuilt from cloud_con in the same way.
        List<AdBean> connectAds = AdCache.conAds;
        connectAds.clear();
        List<AdBean> cloudCon = _adCfg.getCloud_con();
        connectAds.addAll(cloudCon == null ? new ArrayList<>() : cloudCon);
        if (connectAds.size() > 1) {
            CollectionsKt.sortWith(connectAds, new AdBeanPriorityComparator2<>());
        }
        // homeAds is rebuilt from cloud_hom in the same way.
        List<AdBean> homeAds = AdCache.homeAds;
        homeAds.clear();
        List<AdBean> cloudHom = _adCfg.getCloud_hom();
        homeAds.addAll(cloudHom == null ? new ArrayList<>() : cloudHom);
        if (homeAds.size() > 1) {
            CollectionsKt.sortWith(homeAds, new AdBeanPriorityComparator3<>());
        }
        // resAds is rebuilt from cloud_res in the same way.
        List<AdBean> resultAds = AdCache.resAds;
        resultAds.clear();
        List<AdBean> cloudRes = _adCfg.getCloud_res();
        resultAds.addAll(cloudRes == null ? new ArrayList<>() : cloudRes);
        if (resultAds.size() > 1) {
            CollectionsKt.sortWith(resultAds, new AdBeanPriorityComparator4<>());
        }
        // serAds is rebuilt from cloud_ser in the same way.
        List<AdBean> serverAds = AdCache.serAds;
        serverAds.clear();
        List<AdBean> cloudSer = _adCfg.getCloud_ser();
        serverAds.addAll(cloudSer == null ? new ArrayList<>() : cloudSer);
        if (serverAds.size() > 1) {
            CollectionsKt.sortWith(serverAds, new AdBeanPriorityComparator5<>());
        }
        String serialized = JsonUtils.toJson(_adCfg);
        Intrinsics.checkNotNullExpressionValue(serialized, "toJson(entity)");
        Intrinsics.checkNotNullParameter(serialized, "string");
    }
}
