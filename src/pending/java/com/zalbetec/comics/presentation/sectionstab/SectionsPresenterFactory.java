package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabContract.SectionsTabPresenterContract;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.a.a.h;

import dagger.a.c_2;
import dagger.a.g;
import javax.a.a_2;

/**
 * Supplies the tab presenter. Each get pulls all four dependencies from their providers before
 * calling the module, so every call goes through createPresenter again.
 */
public final class SectionsPresenterFactory implements c_2 {
  private final SectionsTabModule module;

  private final a_2<h<PagedResponse<SectionGroup>, BarCode>> repositoryProvider;

  private final a_2<Session> sessionProvider;

  private final a_2<SchedulerTransformers> schedulersProvider;

  private final a_2<ServicesApi> servicesApiProvider;

  public SectionsPresenterFactory(SectionsTabModule module,
      a_2<h<PagedResponse<SectionGroup>, BarCode>> repositoryProvider,
      a_2<Session> sessionProvider, a_2<SchedulerTransformers> schedulersProvider,
      a_2<ServicesApi> servicesApiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.schedulersProvider = schedulersProvider;
    this.servicesApiProvider = servicesApiProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public SectionsTabPresenterContract get() {
    // The argument order must match providePresenter: repository, session, scheduler transformers,
    // services API.
    return providePresenter(module, repositoryProvider.b(), sessionProvider.b(), schedulersProvider.b(), servicesApiProvider.b());
  }

  public static SectionsPresenterFactory create(SectionsTabModule module,
      a_2<h<PagedResponse<SectionGroup>, BarCode>> repositoryProvider,
      a_2<Session> sessionProvider, a_2<SchedulerTransformers> schedulersProvider,
      a_2<ServicesApi> servicesApiProvider) {
    return new SectionsPresenterFactory(module, repositoryProvider, sessionProvider, schedulersProvider, servicesApiProvider);
  }

  /**
   * The Session arrives as preferences and is passed on as is. A null from createPresenter is
   * rejected with the given message.
   */
  public static SectionsTabPresenterContract providePresenter(SectionsTabModule instance,
      h<PagedResponse<SectionGroup>, BarCode> repository, Session preferences,
      SchedulerTransformers schedulerTransformers, ServicesApi servicesApi) {
    return g.a(instance.createPresenter(repository, preferences, schedulerTransformers, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
