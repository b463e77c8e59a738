/*
 * Fetches server and package lists through the REST client that the API manager holds when the
 * call is made. The requests go through the shared Rx list setup and then the domain-switch hook,
 * and the results are reshaped afterwards. Servers expand into one entry per protocol and port
 * pair, with sequential ids and the caller's credentials attached. Packages are filtered again on
 * this side. Because getApi() is read when the stream is built, a domain switch caused by a
 * failure only affects later calls.
 */
package cc.inet.vpn.domain.managers.data;

import cc.inet.vpn.data.restAPI.entities.Package;
import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.domain.utils.rx.IRxSupport;

import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class DataManager implements IDataManager{

    private final IAPIManager api;
    private final IRxSupport rx;

    public DataManager(IAPIManager apiManager, IRxSupport rx) {
        this.api = apiManager;
        this.rx = rx;
    }

    @Override
    public Single<List<Server>> getServers(String username, String password) {
        // A one-element array lets the lambda increment the counter. It is created once per
        // getServers call, and ids run across the whole returned list. For example, a server with
        // three pairs followed by a plain server yields ids 0, 1, 2 and 3.
        final int[] id = {0};
        return api.getApi().getServers("online", "vpn")
                .compose(rx::setupList)
                .compose(api::setupSwitchApi)
                .map(list -> {
                    final ArrayList<Server> servers = new ArrayList<>();
                    Stream.of(list).forEach(server -> {
                        // A server with an empty protocol or an empty port gets no entry at all.
                        if(server.protocol.length() > 0 && server.port.length() > 0) {
                            // A server listing several protocols and ports gets one entry per pair
                            if (server.protocol.contains(",") && server.port.contains(",")) {
                                String[] protocol = server.protocol.split(",");
                                String[] port = server.port.split(",");
                                // If the counts differ, for example protocols "udp,tcp" against
                                // ports "1194,443,80", the server is dropped and no id is used.
                                if(protocol.length == port.length) {
                                    for (int i = 0; i < protocol.length; i++) {
                                        Server newServer = new Server(
                                                server.id,
                                                server.fqdn,
                                                server.type,
                                                server.status,
                                                protocol[i],
                                                port[i],
                                                server.server_certificate,
                                                server.server_key,
                                                server.country_name,
                                                server.city_name,
                                                id[0],
                                                username,
                                                password);
                                        servers.add(newServer);
                                        id[0]++;
                                    }
                                }
                            } else {
                                // This branch is also reached when only one of protocol and port
                                // contains a comma, as with "udp,tcp" and "443". Both strings are
                                // then kept unsplit in a single entry.
                                servers.add(new Server(
                                        server.id,
                                        server.fqdn,
                                        server.type,
                                        server.status,
                                        server.protocol,
                                        server.port,
                                        server.server_certificate,
                                        server.server_key,
                                        server.country_name,
                                        server.city_name,
                                        id[0], username,
                                        password));
                                id[0]++;
                            }
                        }
                    });
                    return servers;
                });
    }

    @Override
    public Single<List<Package>> getPackages() {
        // The request already asks for enabled items of one store. The map keeps only items whose
        // store and status equal those same two values, so any other item in the response is
        // discarded.
        return api.getApi().getPackages("enabled", "google")
                .compose(rx::setupList)
                .compose(api::setupSwitchApi)
                .map(list -> Stream.of(list)
                        .filter(pack -> pack.store.equals("google") && pack.status.equals("enabled"))
                        .toList());
    }
}
