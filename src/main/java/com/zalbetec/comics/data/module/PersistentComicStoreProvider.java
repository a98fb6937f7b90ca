/*
 * Supplies a Persister that maps BarCode keys to okio BufferedSource values, which
 * ComicStoreModule builds from a File and a PathResolver<BarCode>. get() resolves both providers,
 * the file first, then delegates to the static createPersistentComicStore. That method rejects a
 * null result with NullPointerException.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.fs3.PathResolver;
import com.nytimes.android.external.store3.base.Persister;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class PersistentComicStoreProvider implements Factory {

    /**
     * Resolved again on each get(); the File is passed unchanged to ComicStoreModule.
     */
    private final Provider<File> fileProvider;

    /**
     * Expects a PathResolver<BarCode>, the same type ComicStoreProvider produces.
     */
    private final Provider<PathResolver<BarCode>> comicStoreProvider;

    public PersistentComicStoreProvider(Provider<File> fileProvider, Provider<PathResolver<BarCode>> comicStoreProvider) {
        this.fileProvider = fileProvider;
        this.comicStoreProvider = comicStoreProvider;
    }

    @Override
    public Object get() {
        return providePersistentComicStore();
    }

    public Persister<okio.BufferedSource, BarCode> providePersistentComicStore() {
        return createPersistentComicStore(fileProvider.get(), comicStoreProvider.get());
    }

    public static PersistentComicStoreProvider create(Provider<File> fileProvider, Provider<PathResolver<BarCode>> comicStoreProvider) {
        return new PersistentComicStoreProvider(fileProvider, comicStoreProvider);
    }

    public static Persister<okio.BufferedSource, BarCode> createPersistentComicStore(File file, PathResolver<BarCode> comicStore) {
        return Preconditions.checkNotNull(ComicStoreModule.providePersistentComicStore(file, comicStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
