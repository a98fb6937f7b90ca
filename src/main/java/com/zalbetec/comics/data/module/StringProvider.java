/*
 * Supplies the String from AppModule.provideString and throws NullPointerException with the
 * message below if it is null. The class is stateless, so a single shared instance is reused.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory {

    private static final StringProvider INSTANCE = new StringProvider();

    @Override
    public Object get() {
        return provideString();
    }

    public String provideString() {
        return createString();
    }

    public static StringProvider create() {
        return INSTANCE;
    }

    public static String createString() {
        return Preconditions.checkNotNull(AppModule.provideString(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
