package com.zalbetec.comics.presentation.freekeys;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.a.c_2;
import dagger.a.g;

import javax.a.a_2;

/**
 * Builds the FreeKeysContract.Presenter. Every get() pulls all four providers and calls the module
 * again, so this class never holds a presenter.
 */
public final class FreeKeysSubcomponentFactory implements c_2 {
  private final FreeKeysModule module;

  private final a_2<FreeKeysApi> freeKeysApiProvider;

  private final a_2<Session> settingsHelperProvider;

  private final a_2<SchedulerTransformers> schedulerProvider;

  private final a_2<ServicesApi> appExecutorsProvider;

  public FreeKeysSubcomponentFactory(FreeKeysModule module,
      a_2<FreeKeysApi> freeKeysApiProvider, a_2<Session> settingsHelperProvider,
      a_2<SchedulerTransformers> schedulerProvider,
      a_2<ServicesApi> appExecutorsProvider) {
    this.module = module;
    this.freeKeysApiProvider = freeKeysApiProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public FreeKeysContract.Presenter get() {
    // The argument order follows the module method: API, session, schedulers, services. The four
    // types differ, so a swap would not compile.
    return provideComicsListSubcomponent(module, freeKeysApiProvider.b(), settingsHelperProvider.b(), schedulerProvider.b(), appExecutorsProvider.b());
  }

  public static FreeKeysSubcomponentFactory create(FreeKeysModule module,
      a_2<FreeKeysApi> freeKeysApiProvider, a_2<Session> settingsHelperProvider,
      a_2<SchedulerTransformers> schedulerProvider,
      a_2<ServicesApi> appExecutorsProvider) {
    return new FreeKeysSubcomponentFactory(module, freeKeysApiProvider, settingsHelperProvider, schedulerProvider, appExecutorsProvider);
  }

  /**
   * Despite its name, this returns the presenter, not a subcomponent. The message states that the
   * module must not return null.
   */
  public static FreeKeysContract.Presenter provideComicsListSubcomponent(FreeKeysModule instance,
      FreeKeysApi freeKeysApi, Session settingsHelper, SchedulerTransformers schedulerTransformers,
      ServicesApi appExecutors) {
    return g.a(instance.provideComicsListSubcomponent(freeKeysApi, settingsHelper, schedulerTransformers, appExecutors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
