/*
 * Starts the connection service for a ConnectVpnService event. It takes the event's chosen Server
 * and auth token, plus the port and address settings from ServerManager. It packs them into a
 * Bundle under fixed keys and passes that bundle, together with the configured IP address, to
 * AllConnectService.startWithAction. process and invoke are two entry points that cast their
 * arguments and run the same startService.
 */
package app.vpn2;

import androidx.core.os.BundleKt;

import com.free.allconnect.service.AllConnectService;

import app.events2.AsyncProcessor;
import app.events2.Event;
import app.events2.ParametersSource;
import app.server.ServerManager;
import app.server2.Server;
import app.vpn.ConnectVpnService;

import fragment.host.FragmentHostConfig;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.TuplesKt;
import kotlin.Unit;

public final class ServiceStarter implements AsyncProcessor {
    private final ServerManager config;

    public ServiceStarter(ServerManager serverManager) {
        this.config = serverManager;
    }

    public void startService(ConnectVpnService connectVpnService, FragmentHostConfig hostConfig) {
        Server server = connectVpnService.getServer();
        // The port collections are copied into ArrayLists, so the Bundle holds a concrete,
        // serializable list type.
        AllConnectService.startWithAction(BundleKt.bundleOf(TuplesKt.to("bundle_host", server.getHost()), TuplesKt.to("bundle_seeds", server.getSeeds()), TuplesKt.to("bundle_pwd", server.getPassword()), TuplesKt.to("token", connectVpnService.getAuthToken()), TuplesKt.to("bundle_country_code", server.getCountry()), TuplesKt.to("bundle_country_name", server.getCountryName()), TuplesKt.to("bundle_tcp_ports", new ArrayList<>((Collection) this.config.getTcpPorts())), TuplesKt.to("bundle_udp_ports", new ArrayList<>((Collection) this.config.getUdpPorts())), TuplesKt.to("bundle_super_proto_port", this.config.getSuperPort())), this.config.getIpAddress());
    }

    @Override // app.events2.AsyncProcessor
    public void process(Event event, ParametersSource parametersSource) {
        // A call with arguments of any other type fails with ClassCastException.
        startService((ConnectVpnService) event, (FragmentHostConfig) parametersSource);
    }

    @Override // app.events2.AsyncProcessor
    public Object invoke(Object obj, Object obj2) {
        startService((ConnectVpnService) obj, (FragmentHostConfig) obj2);
        // Returns Unit so it can serve as a Kotlin two-argument function.
        return Unit.INSTANCE;
    }
}
