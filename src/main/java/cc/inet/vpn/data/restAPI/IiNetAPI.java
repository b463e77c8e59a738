/*
 * Declares the backend operations the app calls: sign-up, login, usage statistics, IP info,
 * package and server lists, and payment recording. Each is an RxJava Single that emits one result
 * or an error.
 */
package cc.inet.vpn.data.restAPI;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;
import cc.inet.vpn.data.restAPI.entities.base.SuccessResponse;

import io.reactivex.Single;

import java.util.List;

public interface IiNetAPI {

    /**
     * Takes only device identifiers; the implementation fills in the remaining sign-up fields
     * itself.
     */
    Single<UserInfo> signUp(String deviceId, String firebaseInstanceId);

    Single<UserInfo> logIn(String username, String password, String deviceId, String firebaseInstanceId);

    Single<UserStatistic> getUserStatistic(String username);

    Single<IpInfo> getIpInfo();

    /**
     * The fully qualified Package type avoids a clash with java.lang.Package, which every Java
     * file imports implicitly.
     */
    Single<List<cc.inet.vpn.data.restAPI.entities.Package>> getPackages(String status, String store);

    Single<List<Server>> getServers(String status, String type);

    Single<SuccessResponse> setPayment(String username, String invoiceId, Integer packageId, String date, Integer type);
}
