package cc.inet.vpn.data.restAPI;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;
import cc.inet.vpn.data.restAPI.entities.base.SuccessResponse;

import io.reactivex.Single;

import java.util.List;

/**
 * Contract shared by the main and fallback clients. Every call is a single-shot Single. HTTP
 * failures with a parsable JSON error body arrive as ApiException, and other errors pass through
 * unchanged.
 */
public interface IiNetAPI {

    //  1 signUp(deviceId, firebaseInstanceId): UserInfo
    Single<UserInfo> signUp(String deviceId, String firebaseInstanceId);

    //  2 logIn(username, password, deviceId, firebaseInstanceId): UserInfo
    Single<UserInfo> logIn(String username, String password, String deviceId, String firebaseInstanceId);

    //  3 getUserStatistic(username): UserStatistic
    Single<UserStatistic> getUserStatistic(String username);

    //  4 getIpInfo(): IpInfo
    Single<IpInfo> getIpInfo();

    //  5 getPackages(accountStatus, store): list<Package>
    Single<List<cc.inet.vpn.data.restAPI.entities.Package>> getPackages(String accountStatus, String store);

    //  6 getServers(status, type): list<Server>
    Single<List<Server>> getServers(String status, String type);

    //  7 setPayment(username, invoiceId, packageId, date, type): SuccessResponse
    Single<SuccessResponse> setPayment(String username, String invoiceId, Integer packageId, String date, Integer status);
}
