/*
 * Implements the app-level API by forwarding each call to the Retrofit interface held in the base
 * class and piping the resulting Single through an error-mapping transformer. Sign-up fixes every
 * field except the device identifiers. The list endpoints use the list variant of the transformer,
 * which behaves the same. Successful results pass through untouched; only the error path changes.
 */
package cc.inet.vpn.data.restAPI;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;
import cc.inet.vpn.data.restAPI.entities.base.SuccessResponse;

import io.reactivex.Single;

import java.util.List;

class iNetApi extends iNetApiBase implements IiNetAPI {



    iNetApi(IiNetRestAPI iNETRestAPI) {
        super(iNETRestAPI);
    }


    /**
     * compose applies processResponse to the whole Single, so an HTTP error with a JSON body
     * reaches subscribers as ApiException instead of HttpException.
     */
    @Override
    public Single<UserInfo> signUp(String deviceId, String firebaseInstanceId) {

        // attribute names and session value sent with every sign-up
        return iNETRestAPI.signUp(
                "Cleartext-Password",
                "Expiration",
                "Simultaneous-Use",
                3,
                deviceId,
                firebaseInstanceId)
                .compose(this::processResponse);
    }


    @Override
    public Single<UserInfo> logIn(String username, String password, String deviceId, String firebaseInstanceId) {

        // Nothing is checked locally: credentials are sent as given, and any rejection comes back
        // from the server as an error.
        return iNETRestAPI.logIn(
                username,
                password,
                deviceId,
                firebaseInstanceId)
                .compose(this::processResponse);
    }


    @Override
    public Single<UserStatistic> getUserStatistic(String username) {

        return iNETRestAPI.statistic(username)
                .compose(this::processResponse);
    }


    @Override
    public Single<IpInfo> getIpInfo() {

        return iNETRestAPI.ipInfo()
                .compose(this::processResponse);
    }


    /**
     * processListResponse is chosen only for its List type parameter; its error mapping matches
     * processResponse.
     */
    @Override
    public Single<List<cc.inet.vpn.data.restAPI.entities.Package>> getPackages(String status, String store) {

        return iNETRestAPI.packages(status, store)
                .compose(this::processListResponse);
    }


    @Override
    public Single<List<Server>> getServers(String status, String type) {

        return iNETRestAPI.servers(status, type)
                .compose(this::processListResponse);
    }


    /**
     * Goes through processResponse rather than processSuccessResponse; both apply identical error
     * mapping.
     */
    @Override
    public Single<SuccessResponse> setPayment(String username, String invoiceId, Integer packageId, String date, Integer type) {

        return iNETRestAPI.payment(username, invoiceId, packageId, date, type)
                .compose(this::processResponse);
    }
}
