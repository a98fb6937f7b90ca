package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.helper.BarCode;
import com.nytimes.android.external.a.d_2;
import com.nytimes.android.external.store3.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.io.File;
import javax.inject.Provider;

public final class PersistentComicStoreProvider implements Factory {

    private final Provider<File> fileProvider;

    private final Provider<d_2<BarCode>> comicStoreProvider;

    public PersistentComicStoreProvider(Provider<File> fileProvider, Provider<d_2<BarCode>> comicStoreProvider) {
        this.fileProvider = fileProvider;
        this.comicStoreProvider = comicStoreProvider;
    }

    @Override
    public Object get() {
        return providePersistentComicStore();
    }

    public e_2<d.e_2, BarCode> providePersistentComicStore() {
        // The file and the store are fetched on every call, so any reuse depends on the providers
        // passed to create().
        return createPersistentComicStore(fileProvider.get(), comicStoreProvider.get());
    }

    public static PersistentComicStoreProvider create(Provider<File> fileProvider, Provider<d_2<BarCode>> comicStoreProvider) {
        return new PersistentComicStoreProvider(fileProvider, comicStoreProvider);
    }

    public static e_2<d.e_2, BarCode> createPersistentComicStore(File file, d_2<BarCode> comicStore) {
        // Throws NullPointerException if ComicStoreModule.providePersistentComicStore returns
        // null.
        return Preconditions.checkNotNull(ComicStoreModule.providePersistentComicStore(file, comicStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
