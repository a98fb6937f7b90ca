/*
 * Supplies a WorkerFactory that BiModule builds from a Session, a Gson, a ZalbetecBiDatabase and a
 * ComicLogApi, each fetched from its provider. get() and provideWorkManager resolve all four
 * providers on every call, in constructor order. They then pass the values to the static
 * createWorkManager, which rejects a null result with NullPointerException. The ComicLogApi
 * argument matches the type RepositoryProvider supplies.
 */
package com.zalbetec.comics.data.module;

import androidx.work.WorkerFactory;
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;
import com.zalbetec.comics.data.repository.api.ComicLogApi;
import com.zalbetec.comics.util.analytics.Session;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkManagerProvider implements Factory {

    private final Provider<Session> contextProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ZalbetecBiDatabase> databaseProvider;

    private final Provider<ComicLogApi> repositoryProvider;

    public WorkManagerProvider(Provider<Session> contextProvider, Provider<Gson> gsonProvider, Provider<ZalbetecBiDatabase> databaseProvider, Provider<ComicLogApi> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return provideWorkManager();
    }

    public WorkerFactory provideWorkManager() {
        // Nothing is cached here, so BiModule.provideWorkManager runs again on each get() with
        // freshly resolved arguments.
        return createWorkManager(contextProvider.get(), gsonProvider.get(), databaseProvider.get(), repositoryProvider.get());
    }

    public static WorkManagerProvider create(Provider<Session> contextProvider, Provider<Gson> gsonProvider, Provider<ZalbetecBiDatabase> databaseProvider, Provider<ComicLogApi> repositoryProvider) {
        return new WorkManagerProvider(contextProvider, gsonProvider, databaseProvider, repositoryProvider);
    }

    public static WorkerFactory createWorkManager(Session context, Gson gson, ZalbetecBiDatabase database, ComicLogApi repository) {
        return Preconditions.checkNotNull(BiModule.provideWorkManager(context, gson, database, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
