/*
 * Supplies a FreeKeysContract.Presenter to Dagger. Each get() resolves four providers in order,
 * for FreeKeysApi, Session, SchedulerTransformers and ServicesApi, and passes the results with the
 * FreeKeysModule to the module's provideComicsListSubcomponent method, which builds the presenter.
 * The static create method builds the factory, and the static provide method calls the module
 * directly, so callers can skip holding a factory instance.
 */
package com.zalbetec.comics.presentation.freekeys;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FreeKeysSubcomponentFactory implements Factory<FreeKeysContract.Presenter> {
  private final FreeKeysModule module;

  private final Provider<FreeKeysApi> freeKeysApiProvider;

  /**
   * Holds a Session provider despite its name; the value it gives is passed as the module's
   * settingsHelper argument.
   */
  private final Provider<Session> settingsHelperProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  /**
   * Supplies the ServicesApi passed as the module's appExecutors argument.
   */
  private final Provider<ServicesApi> appExecutorsProvider;

  public FreeKeysSubcomponentFactory(FreeKeysModule module,
      Provider<FreeKeysApi> freeKeysApiProvider, Provider<Session> settingsHelperProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> appExecutorsProvider) {
    this.module = module;
    this.freeKeysApiProvider = freeKeysApiProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public FreeKeysContract.Presenter get() {
    return provideComicsListSubcomponent(module, freeKeysApiProvider.get(), settingsHelperProvider.get(), schedulerProvider.get(), appExecutorsProvider.get());
  }

  public static FreeKeysSubcomponentFactory create(FreeKeysModule module,
      Provider<FreeKeysApi> freeKeysApiProvider, Provider<Session> settingsHelperProvider,
      Provider<SchedulerTransformers> schedulerProvider,
      Provider<ServicesApi> appExecutorsProvider) {
    return new FreeKeysSubcomponentFactory(module, freeKeysApiProvider, settingsHelperProvider, schedulerProvider, appExecutorsProvider);
  }

  public static FreeKeysContract.Presenter provideComicsListSubcomponent(FreeKeysModule instance,
      FreeKeysApi freeKeysApi, Session settingsHelper, SchedulerTransformers schedulerTransformers,
      ServicesApi appExecutors) {
    // A null presenter from the module is never returned; checkNotNull throws a
    // NullPointerException with this message instead.
    return Preconditions.checkNotNull(instance.provideComicsListSubcomponent(freeKeysApi, settingsHelper, schedulerTransformers, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
