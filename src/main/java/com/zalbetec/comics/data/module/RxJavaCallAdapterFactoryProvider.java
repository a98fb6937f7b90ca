/*
 * Supplies the RxJava2CallAdapterFactory returned by AppModule.provideCallAdapterFactory, with a
 * null check. It has no fields besides the shared INSTANCE, so create() always returns that same
 * object.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxJavaCallAdapterFactoryProvider implements Factory {

    private static final RxJavaCallAdapterFactoryProvider INSTANCE = new RxJavaCallAdapterFactoryProvider();

    @Override
    public Object get() {
        return provideRxJavaCallAdapterFactory();
    }

    public RxJava2CallAdapterFactory provideRxJavaCallAdapterFactory() {
        return createRxJavaCallAdapterFactory();
    }

    public static RxJavaCallAdapterFactoryProvider create() {
        return INSTANCE;
    }

    public static RxJava2CallAdapterFactory createRxJavaCallAdapterFactory() {
        // The check runs on every call, so a null from AppModule shows up as a
        // NullPointerException at injection time.
        return Preconditions.checkNotNull(AppModule.provideCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
