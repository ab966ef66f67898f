package app.serverconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.appcompat.widget.n_2;

import app.ads.AdCache;
import app.ads.AdCounter;
import app.ads.ConnectAdComparator;
import app.ads.HomeAdComparator;
import app.ads.ResultAdComparator;
import app.ads.ServerAdComparator;
import app.ads.StartAdComparator;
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

import q9.h_2;

import t5.fd0;

import v8.b_2;
import v8.k_2;

public final class ServerConfigLoader {

    public static final ServerConfigLoader INSTANCE = null;

    @SuppressLint("StaticFieldLeak")
    public static final b_2 remoteConfig;

    static {
        a_2 _firebaseApp = a_2.b();
        _firebaseApp.a();
        b_2 config = _firebaseApp.d.a(k_2.class).c();
        fd0.d(config, "FirebaseRemoteConfig.getInstance()");
        remoteConfig = config;
    }

    /**
     * Loads smart servers, then all servers, then the ad config. Any exception stops the remaining
     * steps, and earlier steps stay applied.
     */
    public static final void loadAll() {
        try {
            loadSmartServers();
            loadAllServers();
            loadAdConfig();
        } catch (Exception e) {
            // The message is only null-checked and is not used further.
            String message = e.getMessage();
            fd0.g(message == null ? "" : message, "string");
        }
    }

    /**
     * Rebuilds ServerState.smartServers from the "smart_server" config entry.
     */
    public static final void loadSmartServers() {
        String remoteJson = n_2.b(remoteConfig, "smart_server").a();
        fd0.f(remoteJson, "remote[\"smart_server\"].asString()");
        // Built-in defaults are used when the remote value is empty.
        String json = TextUtils.isEmpty(remoteJson) ? "{\"mys\":\"chacha20-ietf-poly1305\",\"port\":889,\"pw\":\"YOUR_PASSWORD\",\"server\":[{\"ip\":\"203.0.113.1\"},{\"ip\":\"203.0.113.2\"},{\"ip\":\"203.0.113.3\"}]}" : remoteJson;
        SmartServer _smartServer = JsonUtils.fromJson(json, SmartServer.class);
        fd0.f(_smartServer, "entity");
        fd0.g(_smartServer, "entity");
        Collection<ServerItem> servers = _smartServer.getServer();
        boolean isEmpty = servers == null || servers.isEmpty();
        // An absent or empty server list keeps the previous smart servers instead of clearing
        // them.
        if (!isEmpty) {
            ((ArrayList) ServerState.smartServers).clear();
            // Every entry shares the top-level port, method and password, so a config with port
            // 889 and three ips yields three entries on port 889.
            for (ServerItem it : _smartServer.getServer()) {
                ((ArrayList) ServerState.smartServers).add(
                        new ShadowEntity(null,
                                it.getIp(), _smartServer.getPort(),
                                _smartServer.getMys(), _smartServer.getPw(), false, 33, null));
            }
        }
        String serialized = JsonUtils.toJson(_smartServer);
        fd0.f(serialized, "toJson(entity)");
        fd0.g(serialized, "string");
    }

    /**
     * Rebuilds ServerState.allServers from "all_server_cloud". Unlike the smart list, it is always
     * cleared first.
     */
    public static final void loadAllServers() {
        String remoteJson = n_2.b(remoteConfig, "all_server_cloud").a();
        fd0.f(remoteJson, "remote[\"all_server_cloud\"].asString()");
        // Built-in defaults are used when the remote value is empty.
        String json = TextUtils.isEmpty(remoteJson) ? "{\"mys\":\"chacha20-ietf-poly1305\",\"port\":889,\"pw\":\"YOUR_PASSWORD\",\"city\":[{\"name\":\"United States - New York\",\"ip\":\"203.0.113.1\"},{\"name\":\"United States - Chicago\",\"ip\":\"203.0.113.2\"},{\"name\":\"France - Paris\",\"ip\":\"203.0.113.3\"}]}" : remoteJson;
        AllServers _allServers = JsonUtils.fromJson(json, AllServers.class);
        fd0.f(_allServers, "entity");
        fd0.g(_allServers, "entity");
        // The ready flag is set before the list is rebuilt.
        ServerState.serversReady = true;
        ((ArrayList) ServerState.allServers).clear();
        // The first entry is always the automatic "Super Fast Server" choice.
        ((ArrayList) ServerState.allServers).add(
                new ShadowEntity("Super Fast Server", null, 0, null, null, true, 30, null));
        Collection<ServerItem> city = _allServers.getCity();
        boolean isEmpty = city == null || city.isEmpty();
        // With no cities, the list holds only the automatic entry.
        if (!isEmpty) {
            for (ServerItem it : _allServers.getCity()) {
                // A missing city name becomes an empty string, because ShadowEntity is given a
                // non-null name.
                String _name = it.getName();
                ((ArrayList) ServerState.allServers).add(
                        new ShadowEntity(_name == null ? "" : _name,
                                it.getIp(), _allServers.getPort(),
                                _allServers.getMys(), _allServers.getPw(), false, 32, null));
            }
        }
        String serialized = JsonUtils.toJson(_allServers);
        fd0.f(serialized, "toJson(entity)");
        fd0.g(serialized, "string");
    }

    /**
     * Applies the "cloudad" entry: the two limits, then five placement lists, each cleared,
     * refilled and sorted with its own comparator.
     */
    public static final void loadAdConfig() {
        String remoteJson = n_2.b(remoteConfig, "cloudad").a();
        fd0.f(remoteJson, "remote[\"cloudad\"].asString()");
        // Built-in defaults are used when the remote value is empty.
        String json = TextUtils.isEmpty(remoteJson) ? "{\n   \"s_l\":40,\n   \"c_l\":5,\n   \"cloud_sta\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"o\",\n         \"id\":\"YOUR_AD_UNIT_ID_1\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_2\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_3\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_con\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_4\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_5\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_6\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_hom\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_7\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_8\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_9\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_res\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_10\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_11\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"n\",\n         \"id\":\"YOUR_AD_UNIT_ID_12\",\n         \"cac\":3000\n      }\n   ],\n   \"cloud_ser\":[\n      {\n         \"sour\":\"admob\",\n         \"pri\":3,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_13\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":2,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_14\",\n         \"cac\":3000\n      },\n      {\n         \"sour\":\"admob\",\n         \"pri\":1,\n         \"dqw\":\"i\",\n         \"id\":\"YOUR_AD_UNIT_ID_15\",\n         \"cac\":3000\n      }\n   ]\n}" : remoteJson;
        AdConfigEntity _adCfg = JsonUtils.fromJson(json, AdConfigEntity.class);
        fd0.f(_adCfg, "entity");
        fd0.g(_adCfg, "entity");
        // The limits are overwritten on every load, including with values from the built-in
        // defaults.
        AdCounter.sLimit = _adCfg.getS_l();
        AdCounter.cLimit = _adCfg.getC_l();
        // Each placement list is refilled and sorted when it has more than one entry.
        List<AdBean> startAds = AdCache.startAds;
        startAds.clear();
        List<AdBean> cloudSta = _adCfg.getCloud_sta();
        // A missing placement list leaves that cache empty rather than keeping old entries.
        startAds.addAll(cloudSta == null ? new ArrayList<>() : cloudSta);
        // A list with zero or one entry needs no sorting.
        if (startAds.size() > 1) {
            h_2.k(startAds, new StartAdComparator<>());
        }
        List<AdBean> connectAds = AdCache.connectAds;
        connectAds.clear();
        List<AdBean> cloudCon = _adCfg.getCloud_con();
        connectAds.addAll(cloudCon == null ? new ArrayList<>() : cloudCon);
        if (connectAds.size() > 1) {
            h_2.k(connectAds, new ConnectAdComparator<>());
        }
        List<AdBean> homeAds = AdCache.homeAds;
        homeAds.clear();
        List<AdBean> cloudHom = _adCfg.getCloud_hom();
        homeAds.addAll(cloudHom == null ? new ArrayList<>() : cloudHom);
        if (homeAds.size() > 1) {
            h_2.k(homeAds, new HomeAdComparator<>());
        }
        List<AdBean> resultAds = AdCache.resultAds;
        resultAds.clear();
        List<AdBean> cloudRes = _adCfg.getCloud_res();
        resultAds.addAll(cloudRes == null ? new ArrayList<>() : cloudRes);
        if (resultAds.size() > 1) {
            h_2.k(resultAds, new ResultAdComparator<>());
        }
        List<AdBean> serverAds = AdCache.serverAds;
        serverAds.clear();
        List<AdBean> cloudSer = _adCfg.getCloud_ser();
        serverAds.addAll(cloudSer == null ? new ArrayList<>() : cloudSer);
        if (serverAds.size() > 1) {
            h_2.k(serverAds, new ServerAdComparator<>());
        }
        String serialized = JsonUtils.toJson(_adCfg);
        fd0.f(serialized, "toJson(entity)");
        fd0.g(serialized, "string");
    }
}
