/*
 * Lazily builds one process-wide factory and, per service interface, one Retrofit proxy, which is
 * cached in a map so later calls reuse it.
 */
package com.melvanix.as.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates Retrofit services once and hands out the cached instance afterwards.
 */
public class ManagerFactory {
    private static ManagerFactory factory;
    private final Map<Class<?>, Object> managers = new HashMap<>();

    private ManagerFactory() {
    }

    public static synchronized ManagerFactory getFactory() {
        if (factory == null) {
            factory = new ManagerFactory();
        }
        return factory;
    }

    /**
     * The cast is unchecked but holds, because each map entry was created by Retrofit for the very
     * class that keys it; synchronized keeps two threads from creating two proxies.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getManager(Class<T> clazz) {
        Object manager = managers.get(clazz);
        if (manager == null) {
            manager = RetrofitFactory.getRetrofit().create(clazz);
            managers.put(clazz, manager);
        }
        return (T) manager;
    }
}
