package com.zalbetec.comics.presentation.challenge.genretab;

import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Genre-typed d_2 built by createParser. The f_2 is pulled fresh from its provider on
 * every get().
 */
public final class StoreFactory implements Factory<d_2<d.e_2, PagedResponse<Genre>>> {
  private final ChallengeGenreTabModule module;

  private final Provider<f_2> gsonProvider;

  public StoreFactory(ChallengeGenreTabModule module, Provider<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public d_2<d.e_2, PagedResponse<Genre>> get() {
    return provideStore( module, gsonProvider.get() );
  }

  public static StoreFactory create(ChallengeGenreTabModule module, Provider<f_2> gsonProvider) {
    return new StoreFactory(module, gsonProvider);
  }

  /**
   * A null from createParser fails here with NullPointerException instead of reaching callers.
   */
  public static d_2<d.e_2, PagedResponse<Genre>> provideStore(ChallengeGenreTabModule module,
      f_2 gson) {
    return Preconditions.checkNotNull(module.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
