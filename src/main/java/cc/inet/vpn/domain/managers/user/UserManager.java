package cc.inet.vpn.domain.managers.user;

import cc.inet.vpn.data.restAPI.entities.IpInfo;
import cc.inet.vpn.data.restAPI.entities.UserInfo;
import cc.inet.vpn.data.restAPI.entities.UserStatistic;
import cc.inet.vpn.domain.managers.api.IAPIManager;
import cc.inet.vpn.domain.utils.rx.IRxSupport;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Each call uses the API client that is current at call time. Timeouts and DNS errors switch the
 * domain for later calls.
 */
public class UserManager implements IUserManager {

    private final IAPIManager api;
    private final IRxSupport rx;

    public UserManager(IAPIManager apiManager, IRxSupport rx) {
        this.api = apiManager;
        this.rx = rx;
    }

    @Override
    public Single<UserInfo> signUp(String login, String password) {
        return api.getApi().signUp(login, password)
                .compose(rx::setup)
                .compose(api::setupSwitchApi);
    }

    @Override
    public Single<UserInfo> logIn(String login, String password, String deviceName, String os) {
        return api.getApi().logIn(login, password, deviceName, os)
                .compose(rx::setup)
                .compose(api::setupSwitchApi);
    }

    @Override
    public Single<UserStatistic> getStatistic(String token){
        return api.getApi().getUserStatistic(token)
                .compose(rx::setup)
                .compose(api::setupSwitchApi);
    }

    /**
     * The parameters are passed to setPayment in the order given, followed by a fixed 4.
     */
    @Override
    public Completable sendPayment(String package_id,
                                   String token,
                                   Integer store,
                                   String google_package) {
        // Converting to a Completable drops the response body, so the caller sees only success or
        // error.
        return api.getApi().setPayment(package_id, token, store, google_package, 4)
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
