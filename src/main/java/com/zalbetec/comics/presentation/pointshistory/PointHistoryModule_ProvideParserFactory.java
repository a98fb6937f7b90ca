/*
 * Wraps PointHistoryModule.provideParser in Dagger's Factory contract so a Store parser for point
 * history can be obtained on demand. Each get() reads the current Gson from its provider and
 * passes it, together with the stored module, to the static provideParser.
 */
package com.zalbetec.comics.presentation.pointshistory;

import com.zalbetec.comics.data.model.PointHistory;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the parser that turns okio.BufferedSource into a PagedResponse of PointHistory. PointHistoryModule
 * builds it from the Gson instance.
 */
public final class PointHistoryModule_ProvideParserFactory implements Factory<Parser<okio.BufferedSource, PagedResponse<PointHistory>>> {

    private final PointHistoryModule module;

    /**
     * Gson is resolved on each get() call rather than once at construction.
     */
    private final Provider<Gson> gsonProvider;

    public PointHistoryModule_ProvideParserFactory(PointHistoryModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Parser<okio.BufferedSource, PagedResponse<PointHistory>> get() {
        return provideParser(module, gsonProvider.get());
    }

    public static PointHistoryModule_ProvideParserFactory create(PointHistoryModule module, Provider<Gson> gsonProvider) {
        return new PointHistoryModule_ProvideParserFactory(module, gsonProvider);
    }

    public static Parser<okio.BufferedSource, PagedResponse<PointHistory>> provideParser(PointHistoryModule instance, Gson gson) {
        // A null parser from the module makes checkNotNull throw NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideParser(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
