package cc.inet.vpn.domain.managers.user;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Covers account, payment, statistics and IP lookups against the REST API.
 */
public interface IUserManager {

    Single<UserInfo> signUp(String login, String password);

    Single<UserInfo> logIn(String login, String password, String deviceName, String os);

    /**
     * Completes without a value. Only success or failure is reported.
     */
    Completable sendPayment(String login, String password, Integer product, String purchase);

    Single<UserStatistic> getStatistic(String token);

    Single<IpInfo> getIpInfo();
}
