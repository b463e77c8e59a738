/*
 * Declares the user-account operations: sign-up, log-in, payment reporting, usage statistics and
 * IP lookup. Each is returned as an Rx Single or Completable that the caller subscribes to for the
 * outcome.
 */
package cc.inet.vpn.domain.managers.user;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface IUserManager {

    Single<UserInfo> signUp(String deviceId, String firebaseInstanceId);

    Single<UserInfo> logIn(String username, String password, String deviceId, String firebaseInstanceId);

    Completable sendPayment(String username, String invoiceId, Integer packageId, String date);

    Single<UserStatistic> getStatistic(String username);

    Single<IpInfo> getIpInfo();
}
