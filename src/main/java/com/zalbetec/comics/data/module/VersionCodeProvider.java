/*
 * Supplies the int from AppModule.provideVersionCode. Unlike the other factories it needs no null
 * check, since a primitive int cannot be null.
 */
package com.zalbetec.comics.data.module;

import dagger.internal.Factory;

public final class VersionCodeProvider implements Factory {

    private static final VersionCodeProvider INSTANCE = new VersionCodeProvider();

    @Override
    public Object get() {
        return provideVersionCode();
    }

    /**
     * Autoboxes the primitive result.
     */
    public Integer provideVersionCode() {
        return getVersionCode();
    }

    public static VersionCodeProvider create() {
        return INSTANCE;
    }

    public static int getVersionCode() {
        return AppModule.provideVersionCode();
    }
}
