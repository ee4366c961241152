/*
 * Adapts RxJava's Observer so that subclasses implement only success, which receives every emitted
 * value. Subscription, errors and completion are received and ignored.
 */
package com.ixvera.locallife.repository.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 观察者：只需实现 success，出错时忽略
 */
public abstract class RxBaseObserver<T> implements Observer<T> {

    protected abstract void success(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
