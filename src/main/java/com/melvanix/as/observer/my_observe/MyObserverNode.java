/*
 * Observable node whose no-argument notifyDataChanged passes OBSERVER_ACTION_MY_CODE, which is
 * 1000, to the inherited overload that takes an action code.
 */
package com.melvanix.as.observer.my_observe;

import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.base_observe.Observerable;

public class MyObserverNode<T> extends Observerable<T> {
    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_ACTION_MY_CODE);
    }
}
