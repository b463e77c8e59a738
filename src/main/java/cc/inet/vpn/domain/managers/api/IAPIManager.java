/*
 * Contract for choosing which of two REST clients serves requests and for attaching the
 * domain-switch error hook to each kind of Rx stream, so callers always build requests from
 * getApi().
 */
package cc.inet.vpn.domain.managers.api;

import cc.inet.vpn.data.restAPI.IiNetAPI;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface IAPIManager {

    IiNetAPI getApi();

    IiNetAPI switchApi();

    Completable setupSwitchApi(Completable completable);

    <T> Observable<T> setupSwitchApi(Observable<T> observable);

    <T> Single<T> setupSwitchApi(Single<T> observable);

    <T> Single<List<T>> setupSwitchApiList(Single<List<T>> observable);

    <T> Flowable<T> setupSwitchApi(Flowable<T> observable);

}
