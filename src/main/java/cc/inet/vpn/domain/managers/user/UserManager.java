/*
 * Forwards each user operation to the REST client the API manager holds at call time. Every stream
 * gets the shared Rx setup first and the domain-switch error hook second, so a qualifying network
 * failure changes the domain for later requests while the error still reaches the subscriber.
 */
package cc.inet.vpn.domain.managers.user;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;
import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.domain.utils.rx.IRxSupport;

import io.reactivex.Completable;
import io.reactivex.Single;

public class UserManager implements IUserManager {

    private final IAPIManager api;
    private final IRxSupport rx;

    public UserManager(IAPIManager apiManager, IRxSupport rx) {
        this.api = apiManager;
        this.rx = rx;
    }

    @Override
    public Single<UserInfo> signUp(String deviceId, String firebaseInstanceId) {
        return api.getApi().signUp(deviceId, firebaseInstanceId)
                .compose(rx::setup)
                .compose(api::setupSwitchApi);
    }

    @Override
    public Single<UserInfo> logIn(String username, String password, String deviceId, String firebaseInstanceId) {
        return api.getApi().logIn(username, password, deviceId, firebaseInstanceId)
                .compose(rx::setup)
                .compose(api::setupSwitchApi);
    }

    @Override
    public Single<UserStatistic> getStatistic(String username){
        return api.getApi().getUserStatistic(username)
                .compose(rx::setup)
                .compose(api::setupSwitchApi);
    }

    @Override
    public Completable sendPayment(String username,
                                   String invoiceId,
                                   Integer packageId,
                                   String date) {
        // The Single from setPayment is turned into a Completable, dropping its value, before the
        // switch hook is attached. The fifth argument is the same constant on every call.
        return api.getApi().setPayment(username, invoiceId, packageId, date, 4)
                .compose(rx::setup)
                .toCompletable()
                .compose(api::setupSwitchApi);
    }

    @Override
    public Single<IpInfo> getIpInfo(){
        return api.getApi().getIpInfo()
                .compose(rx::setup)
                .compose(api::setupSwitchApi);
    }
}
