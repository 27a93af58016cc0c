/*
 * Provides one reusable transformer that runs upstream work on a new thread per subscription and
 * delivers results on the Android main thread.
 */
package com.melvanix.as.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//Rx线程调度帮助类
public class RxSchedulers {

    private static final ObservableTransformer ioMainTransformer =
            upstream -> upstream
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());

    /**
     * The unchecked cast holds because the transformer changes only threads, never item values or
     * types.
     */
    @SuppressWarnings("unchecked")
    private static <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) ioMainTransformer;
    }

    public static<T> ObservableTransformer<T, T> io_main() {
        return applySchedulers();
    }


}
