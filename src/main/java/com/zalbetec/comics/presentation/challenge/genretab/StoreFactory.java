/*
 * Turns a Gson into the Parser that reads a BufferedSource into a PagedResponse of Genre. It does
 * this through ChallengeGenreTabModule.createParser, with get() and the static provideStore
 * sharing one null check.
 */
package com.zalbetec.comics.presentation.challenge.genretab;

import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okio.BufferedSource;

/**
 * Supplies the Genre-typed Parser built by createParser. The Gson is pulled fresh from its provider on
 * every get().
 */
public final class StoreFactory implements Factory<Parser<BufferedSource, PagedResponse<Genre>>> {
  private final ChallengeGenreTabModule module;

  /**
   * Source of the Gson handed to createParser, which is the only input besides the module.
   */
  private final Provider<Gson> gsonProvider;

  public StoreFactory(ChallengeGenreTabModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Parser<BufferedSource, PagedResponse<Genre>> get() {
    return provideStore( module, gsonProvider.get() );
  }

  public static StoreFactory create(ChallengeGenreTabModule module, Provider<Gson> gsonProvider) {
    // Only stores the module and provider, so no Gson is requested until get() runs.
    return new StoreFactory(module, gsonProvider);
  }

  public static Parser<BufferedSource, PagedResponse<Genre>> provideStore(ChallengeGenreTabModule module,
      Gson gson) {
    // checkNotNull turns a null Parser from createParser into an immediate NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
