/*
 * Supplies RemoteConfigHelper objects through one shared factory: getInstance returns the holder's
 * single instance, and each get call builds a new RemoteConfigHelper.
 */
package com.tornemex.ie.remoteconfig;

import dagger.internal.Provider;

public final class RemoteConfigHelper_Factory implements Provider {

    public static RemoteConfigHelper_Factory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new RemoteConfigHelper();
    }

    public static abstract class InstanceHolder {
        public static final RemoteConfigHelper_Factory instance = new RemoteConfigHelper_Factory();
    }
}
