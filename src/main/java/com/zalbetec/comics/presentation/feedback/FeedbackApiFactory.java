/*
 * Supplies the feedback REST interface. On each get it takes a Retrofit from its provider and
 * passes it to the module's provideApi. The static create and provideApi methods let callers build
 * the factory or call the module without an instance of this class.
 */
package com.zalbetec.comics.presentation.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeedbackApiFactory implements Factory<FeedbackRestInterface> {
  private final FeedbackModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FeedbackApiFactory(FeedbackModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackRestInterface get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static FeedbackApiFactory create(
      FeedbackModule module, Provider<Retrofit> retrofitProvider) {
    return new FeedbackApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link FeedbackModule#provideApi(Retrofit)}. */
  public static FeedbackRestInterface provideApi(FeedbackModule instance, Retrofit retrofit) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
