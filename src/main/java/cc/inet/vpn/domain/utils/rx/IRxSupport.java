package cc.inet.vpn.domain.utils.rx;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Supports convenient RX methods
 */
public interface IRxSupport {
    /**
     * setup process
     * @param <T> type of observable
     * @param source source
     * @return processed observable
     */
    public <T> Observable<T> setup(Observable<T> source);

    /**
     * setup process
     * @param <T> type of flowable
     * @param source source
     * @return processed Flowable
     */
    public <T> Flowable<T> setup(Flowable<T> source);

    /**
     * setup process
     * @param <T> type of single
     * @param source source
     * @return processed single
     */
    public <T> Single<T> setup(Single<T> source);

    /**
     * setup process for list
     * @param <T> type of list in single
     * @param source source
     * @return processed single
     */
    public <T> Single<List<T>> setupList(Single<List<T>> source);

    /**
     * setup process
     * @param source source
     * @return processed completable
     */
    public Completable setup(Completable source);

}
