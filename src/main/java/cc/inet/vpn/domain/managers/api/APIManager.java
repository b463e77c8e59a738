package cc.inet.vpn.domain.managers.api;

import android.content.Context;
import android.widget.Toast;

import cc.inet.vpn.data.restAPI.IiNetAPI;
import cc.inet.vpn.data.restAPI.IiNetAPIAlternative;
import cc.inet.vpn.data.restAPI.IiNetAPIMain;
import cc.inet.vpn.domain.R;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Holds the main and the alternative REST clients and switches between them when a request fails
 * with a timeout or an unknown host. The choice is saved in preferences, so it survives restarts.
 */
public class APIManager implements IAPIManager {

    private final IiNetAPIMain apiMain;
    private final IiNetAPIAlternative apiAlternative;

    private IiNetAPI api;
    private final IPreferenceManager preference;
    private final Context context;

    public APIManager(Context context,
                      IPreferenceManager preference,
                      IiNetAPIMain apiMain,
                      IiNetAPIAlternative apiAlternative) {
        this.apiMain = apiMain;
        this.apiAlternative = apiAlternative;
        // Restores the domain chosen in an earlier session.
        this.api = preference.isMainDomain() ? apiMain : apiAlternative;
        this.preference = preference;
        this.context = context;
    }

    public IiNetAPI getApi() {
        return api;
    }

    /**
     * Toggles to the other client and saves the choice. Requests that were already built keep the
     * client they were built with. Only later getApi() calls get the new one.
     */
    public IiNetAPI switchApi() {
        if (api instanceof IiNetAPIMain) {
            api = apiAlternative;
            preference.setIsMainDomain(false);
        } else {
            api = apiMain;
            preference.setIsMainDomain(true);
        }
        return api;
    }

    /**
     * Only timeouts and DNS failures switch the domain, and only away from the client the failed
     * request was built with, so concurrent failures on one domain switch it once. Other errors
     * leave it unchanged. This runs as a side effect, so the error still reaches the subscriber.
     */
    private void onErrorAPI(Throwable throwable, IiNetAPI failedApi) {
        if ((throwable instanceof SocketTimeoutException ||
                throwable instanceof TimeoutException ||
                throwable instanceof UnknownHostException) && failedApi == api) {
            Toast.makeText(context, context.getString(R.string.error_api_domain_toast), Toast.LENGTH_LONG).show();
            switchApi();
        }
    }

    /**
     * Binds onErrorAPI to the client that is current now, when the request is built.
     */
    private Consumer<Throwable> switchOnError() {
        IiNetAPI failedApi = api;
        return throwable -> onErrorAPI(throwable, failedApi);
    }

    @Override
    public Completable setupSwitchApi(Completable completable) {
        return completable.doOnError(switchOnError());
    }

    @Override
    public <T> Observable<T> setupSwitchApi(Observable<T> observable) {
        return observable.doOnError(switchOnError());
    }

    @Override
    public <T> Single<T> setupSwitchApi(Single<T> single) {
        return single.doOnError(switchOnError());
    }

    @Override
    public <T> Single<List<T>> setupSwitchApiList(Single<List<T>> singleList) {
        return singleList.doOnError(switchOnError());
    }

    @Override
    public <T> Flowable<T> setupSwitchApi(Flowable<T> observable) {
        return observable.doOnError(switchOnError());
    }
}
