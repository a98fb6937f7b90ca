/*
 * Builds the comments presenter for injection by handing CommentModule.providePresenter five
 * dependencies. These are a Store of paged Comment responses keyed by BarCode, the
 * CommentRestInterface, a Session, SchedulerTransformers and a ServicesApi. Unlike the comics list
 * presenter, it receives the REST interface directly alongside the Store. get() resolves every
 * provider and routes through the static provideCommentsPresenter, which callers with ready-made
 * dependencies can use without providers.
 */
package com.zalbetec.comics.presentation.comments;

import com.zalbetec.comics.data.model.Comment;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentsPresenterFactory implements Factory<CommentContract.CommentPresenterContract> {
  private final CommentModule module;

  /**
   * Both CommentsRepositoryFactory and CommentsRepositoryProviderFactory produce this Store type.
   * Which of them feeds this provider is decided by whatever constructs this factory.
   */
  private final Provider<Store<PagedResponse<Comment>, BarCode>> repositoryProvider;

  /**
   * The REST interface is given straight to the presenter, in addition to any use it gets through
   * the Store.
   */
  private final Provider<CommentRestInterface> serviceProvider;

  private final Provider<Session> settingsProvider;

  private final Provider<SchedulerTransformers> networkProvider;

  private final Provider<ServicesApi> appProvider;

  public CommentsPresenterFactory(
      CommentModule module,
      Provider<Store<PagedResponse<Comment>, BarCode>> repositoryProvider,
      Provider<CommentRestInterface> serviceProvider,
      Provider<Session> settingsProvider,
      Provider<SchedulerTransformers> networkProvider,
      Provider<ServicesApi> appProvider) {
    // Fields are only assigned here, with no null checks, so a missing provider surfaces only at
    // get().
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
    this.appProvider = appProvider;
  }

  @Override 
  public CommentContract.CommentPresenterContract get() {
    // All five providers are resolved in argument order on each call.
    return provideCommentsPresenter(module, repositoryProvider.get(), serviceProvider.get(), settingsProvider.get(), networkProvider.get(), appProvider.get());
  }

  public static CommentsPresenterFactory create(
      CommentModule module,
      Provider<Store<PagedResponse<Comment>, BarCode>> repositoryProvider,
      Provider<CommentRestInterface> serviceProvider,
      Provider<Session> settingsProvider,
      Provider<SchedulerTransformers> networkProvider,
      Provider<ServicesApi> appProvider) {
    return new CommentsPresenterFactory(module, repositoryProvider, serviceProvider, settingsProvider, networkProvider, appProvider);
  }

  public static CommentContract.CommentPresenterContract provideCommentsPresenter(
      CommentModule instance, Store<PagedResponse<Comment>, BarCode> repository,
      CommentRestInterface service, Session settings, SchedulerTransformers networkTransformer,
      ServicesApi servicesApi) {
    // A null presenter from providePresenter becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(repository, service, settings, networkTransformer, servicesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
