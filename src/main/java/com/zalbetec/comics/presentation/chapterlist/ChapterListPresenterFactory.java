/*
 * Produces the chapter list presenter through ChapterListModule.createPresenter. It resolves six
 * dependencies: the comic repository, the chapter repository, the points API, the session, the
 * scheduler transformers and the services API. create() stores the providers, get() forwards to
 * provide(), and provide() calls every provider once per request before the static helper checks
 * the result. Nothing is kept between requests, so createPresenter runs each time this factory is
 * asked.
 */
package com.zalbetec.comics.presentation.chapterlist;

import com.zalbetec.comics.data.repository.ChapterRepository;
import com.zalbetec.comics.data.repository.ComicRepository;
import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChapterListPresenterFactory implements Factory {
	private final ChapterListModule module;
	private final Provider<ComicRepository> repositoryProvider;
	/**
	 * Supplies the ChapterRepository, which createPresenter receives as its local repository
	 * argument.
	 */
	private final Provider<ChapterRepository> localRepositoryProvider;
	private final Provider<PointsApi> pointsApiProvider;
	private final Provider<Session> sessionProvider;
	private final Provider<SchedulerTransformers> utilProvider;
	private final Provider<ServicesApi> servicesProvider;
	
	public ChapterListPresenterFactory(ChapterListModule module,
			Provider<ComicRepository> repositoryProvider,
			Provider<ChapterRepository> localRepositoryProvider,
			Provider<PointsApi> pointsApiProvider,
			Provider<Session> sessionProvider,
			Provider<SchedulerTransformers> utilProvider,
			Provider<ServicesApi> servicesProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.localRepositoryProvider = localRepositoryProvider;
		this.pointsApiProvider = pointsApiProvider;
		this.sessionProvider = sessionProvider;
		this.utilProvider = utilProvider;
		this.servicesProvider = servicesProvider;
	}
	
	@Override
	public Object get() {
		return provide();
	}
	
	/**
	 * Resolves the providers in constructor order. If any provider throws, the exception happens
	 * before createPresenter runs and no presenter is built.
	 */
	public ChapterListContract.Presenter provide() {
		return provideChapterPresenter(module,
				repositoryProvider.get(),
				localRepositoryProvider.get(),
				pointsApiProvider.get(), 
				sessionProvider.get(),
				utilProvider.get(), 
				servicesProvider.get());
	}
	
	public static ChapterListPresenterFactory create(ChapterListModule module,
			Provider<ComicRepository> repositoryProvider,
			Provider<ChapterRepository> localRepositoryProvider,
			Provider<PointsApi> pointsApiProvider,
			Provider<Session> sessionProvider,
			Provider<SchedulerTransformers> utilProvider,
			Provider<ServicesApi> servicesProvider) {
		return new ChapterListPresenterFactory(module,
				repositoryProvider,
				localRepositoryProvider,
				pointsApiProvider,
				sessionProvider,
				utilProvider,
				servicesProvider);
	}
	
	/**
	 * Throws a NullPointerException with the given message if createPresenter returns null. The
	 * declared result is the contract interface, not a concrete presenter class.
	 */
	public static ChapterListContract.Presenter provideChapterPresenter(ChapterListModule module,
			ComicRepository repository,
			ChapterRepository localRepository,
			PointsApi pointsApi,
			Session session,
			SchedulerTransformers util,
			ServicesApi services) {
		return Preconditions.checkNotNull(
				module.createPresenter(repository, localRepository, pointsApi, session, util, services),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
