package com.melvanix.as.observer.my_observe;

/**
 * The process-wide observer list for the user's own data and session (ConstObserver codes).
 */
public class MyObserverService extends MyObserverNode<Object> {
    private static final MyObserverService instance = new MyObserverService();

    private MyObserverService() {
    }

    public static MyObserverService getInstance() {
        return instance;
    }
}
