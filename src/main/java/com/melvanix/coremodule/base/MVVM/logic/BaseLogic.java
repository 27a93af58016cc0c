/*
 * EventLogic base that builds service proxies from its retrofit field, which subclasses must set
 * before create is called.
 */
package com.melvanix.coremodule.base.MVVM.logic;

import retrofit2.Retrofit;

public abstract class BaseLogic extends EventLogic{
    protected Retrofit retrofit;
    public BaseLogic() {
        this(null);
    }
    public BaseLogic(Object parent) {
        super(parent);
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
    protected abstract String getBaseUrl();
}
