package cc.inet.vpn.domain.managers.data;

import cc.inet.vpn.data.restAPI.entities.Package;
import cc.inet.vpn.data.restAPI.entities.Server;

import io.reactivex.Single;

import java.util.List;

/**
 * Loads server and package lists from the REST API.
 */
public interface IDataManager {

    /**
     * username and password are copied onto every returned server.
     */
    Single<List<Server>> getServers(String username, String password);

    Single<List<Package>> getPackages();

}
