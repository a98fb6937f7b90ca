package com.zalbetec.comics.presentation.challenge.bygenre;

import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.f_2;
import com.nytimes.android.external.store3.a.d_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the d_2 built by createParser. The f_2 is pulled fresh from its provider on every
 * get().
 */
public final class StoreFactory implements Factory<d_2<d.e_2, PagedResponse<ContestComic>>> {
  private final ChallengeModule module;

  private final Provider<f_2> gsonProvider;

  public StoreFactory(ChallengeModule module, Provider<f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public d_2<d.e_2, PagedResponse<ContestComic>> get() {
    return provideStore( module, gsonProvider.get() );
  }

  public static StoreFactory create(ChallengeModule module, Provider<f_2> gsonProvider) {
    return new StoreFactory(module, gsonProvider);
  }

  /**
   * A null from createParser fails here with NullPointerException instead of reaching callers.
   */
  public static d_2<d.e_2, PagedResponse<ContestComic>> provideStore(ChallengeModule module, f_2 gson) {
    return Preconditions.checkNotNull(module.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
