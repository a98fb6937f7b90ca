/*
 * Supplies a PathResolver keyed by BarCode from ComicStoreModule.provideComicStore and fails fast
 * on null. It is stateless, so create() always returns the same shared instance.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.fs3.PathResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComicStoreProvider implements Factory {

    private static final ComicStoreProvider INSTANCE = new ComicStoreProvider();

    @Override
    public Object get() {
        // Factory is used without a type argument, so get() returns Object and callers must cast
        // the result to PathResolver<BarCode>.
        return provideComicStore();
    }

    public PathResolver<BarCode> provideComicStore() {
        return createComicStore();
    }

    public static ComicStoreProvider create() {
        return INSTANCE;
    }

    public static PathResolver<BarCode> createComicStore() {
        return Preconditions.checkNotNull(ComicStoreModule.provideComicStore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
