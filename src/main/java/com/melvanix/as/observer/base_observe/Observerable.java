package com.melvanix.as.observer.base_observe;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered observers and tells each of them a code. Observers act on the code (the
 * third argument of onChange); no data travels with it, so data is null and action repeats the
 * code.
 */
public abstract class Observerable<T> {
    private final List<IObserver<T>> observers = new ArrayList<>();

    public void registerObserver(IObserver<T> observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegisterObserver(IObserver<T> observer) {
        observers.remove(observer);
    }

    public abstract void notifyDataChanged();

    public void notifyDataChanged(int code) {
        // A copy, so an observer may unregister itself while being told.
        for (IObserver<T> observer : new ArrayList<>(observers)) {
            observer.onChange(null, code, code);
        }
    }
}
