/*
 * Wraps RxJava sources for a screen: each setup overload subscribes on the io scheduler, delivers
 * results on the Android main thread and adds the subscription's disposable to one
 * CompositeDisposable. The constructor registers the object as a lifecycle observer, and
 * ON_DESTROY disposes the whole composite, which cancels whatever is still running. Once the
 * composite is disposed, it disposes any later addition at once.
 */
package cc.inet.vpn.domain.utils.rx;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Runs the work on the io scheduler and hands results to the main thread. Every subscription is
 * disposed when the lifecycle is destroyed, so nothing reaches a destroyed activity.
 */
public class RxSupport implements IRxSupport, LifecycleObserver {

    /**
     * Shared by all overloads, so disposing it cancels every stream subscribed through this
     * object.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public RxSupport(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        subscriptions.dispose();
    }

    @Override
    public <T> Observable<T> setup(Observable<T> source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscriptions::add);
    }

    @Override
    public <T> Flowable<T> setup(Flowable<T> source) {
        // A Flowable hands over a Subscription rather than a Disposable, so it is wrapped;
        // disposing the wrapper cancels the subscription.
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> subscriptions.add(Disposables.fromSubscription(subscription)));
    }

    @Override
    public <T> Single<T> setup(Single<T> source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscriptions::add);
    }

    @Override
    public <T> Single<List<T>> setupList(Single<List<T>> source) {
        // Delegates to the Single overload, so list results follow the same threads and disposal.
        return setup(source);
    }

    @Override
    public Completable setup(Completable source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscriptions::add);
    }
}
