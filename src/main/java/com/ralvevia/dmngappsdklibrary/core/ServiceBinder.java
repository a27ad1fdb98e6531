package com.ralvevia.dmngappsdklibrary.core;

import android.os.Binder;

/**
 * The {@link Binder} implementation for {@link CoreService}.
 */
public class ServiceBinder extends Binder {
    /**
     * Set once at construction, so getService always returns this same instance.
     */
    final CoreService service;

    public ServiceBinder(CoreService service) {
        super();
        this.service = service;
    }

    /**
     * Gets the {@link CoreService} instance held by this binder.
     *
     * @return the {@link CoreService} instance referred to by this binder
     */
    public CoreService getService() {
        return this.service;
    }
}
