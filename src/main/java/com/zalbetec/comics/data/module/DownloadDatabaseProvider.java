/*
 * Builds a ZalbetecDownloadDatabase by taking a Session and two ZalbetecDownloadDatabase values
 * from injected providers and handing them to an instance method of DownloadDatabaseModule. The
 * instance path, get then provideDownloadDatabase, resolves the providers on each call. The static
 * createDownloadDatabase takes ready values and applies the non-null check. No result is stored
 * here, so repeated get() calls repeat the whole lookup.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase;
import com.zalbetec.comics.util.analytics.Session;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadDatabaseProvider implements Factory {

    /**
     * Instance whose provideDownloadDatabase builds the result. A null module fails with
     * NullPointerException only when a database is requested, not at construction.
     */
    private final DownloadDatabaseModule module;

    private final Provider<Session> contextProvider;

    private final Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider;

    private final Provider<ZalbetecDownloadDatabase> legacyDownloadDatabaseProvider;

    public DownloadDatabaseProvider(DownloadDatabaseModule module, Provider<Session> contextProvider, Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider, Provider<ZalbetecDownloadDatabase> legacyDownloadDatabaseProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.downloadDatabaseProvider = downloadDatabaseProvider;
        this.legacyDownloadDatabaseProvider = legacyDownloadDatabaseProvider;
    }

    @Override
    public Object get() {
        return provideDownloadDatabase();
    }

    public ZalbetecDownloadDatabase provideDownloadDatabase() {
        // Java evaluates the arguments left to right: session first, then the first database, then
        // the legacy one.
        return createDownloadDatabase(module, contextProvider.get(), downloadDatabaseProvider.get(), legacyDownloadDatabaseProvider.get());
    }

    public static DownloadDatabaseProvider create(DownloadDatabaseModule module, Provider<Session> contextProvider, Provider<ZalbetecDownloadDatabase> downloadDatabaseProvider, Provider<ZalbetecDownloadDatabase> legacyDownloadDatabaseProvider) {
        return new DownloadDatabaseProvider(module, contextProvider, downloadDatabaseProvider, legacyDownloadDatabaseProvider);
    }

    public static ZalbetecDownloadDatabase createDownloadDatabase(DownloadDatabaseModule instance, Session context, ZalbetecDownloadDatabase downloadDatabase, ZalbetecDownloadDatabase legacyDownloadDatabase) {
        return Preconditions.checkNotNull(instance.provideDownloadDatabase(context, downloadDatabase, legacyDownloadDatabase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
