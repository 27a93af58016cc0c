package com.melvanix.coremodule.base.MVP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base. Subclass constructors call onCreate() and then attachView(view). Every request
 * goes through addSubscription, so detachView can cancel whatever is still running.
 */
public class BasePresenter<V> {
    protected V view;
    private CompositeDisposable compositeDisposable;

    public void onCreate() {
        compositeDisposable = new CompositeDisposable();
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Subscribes on the io scheduler and delivers to the observer on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addSubscription(Observable observable, DisposableObserver observer) {
        compositeDisposable.add((DisposableObserver) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void onUnsubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Called by the owning screen when it is destroyed: no callback reaches the view after this.
     */
    public void detachView() {
        onUnsubscribe();
        view = null;
    }
}
