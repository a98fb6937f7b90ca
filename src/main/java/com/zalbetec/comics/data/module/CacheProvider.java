/*
 * Supplies an HttpLoggingInterceptor by delegating to AppModule.provideCache and rejecting a null
 * result. The class holds no state, so one shared instance serves every caller.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CacheProvider implements Factory {

    /**
     * Single shared instance; create() hands out this same object every time.
     */
    private static final CacheProvider INSTANCE = new CacheProvider();

    @Override
    public Object get() {
        return provideCache();
    }

    public HttpLoggingInterceptor provideCache() {
        return createCache();
    }

    public static CacheProvider create() {
        return INSTANCE;
    }

    public static HttpLoggingInterceptor createCache() {
        // checkNotNull throws NullPointerException with this message when AppModule returns null.
        return Preconditions.checkNotNull(AppModule.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
