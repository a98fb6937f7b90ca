/*
 * Builds the choose-comic presenter through ChooseComicModule.createPresenter. Its inputs are a
 * Store of paged comics keyed by BarCode, a Session, SchedulerTransformers and ServicesApi. The
 * Store has the same type that ComicCacheStoreFactory produces. get() forwards to provide(), which
 * resolves all four providers on every call and passes them to the static helper for a null check.
 */
package com.zalbetec.comics.presentation.choosecomic;

import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.helper.BarCode;
import com.zalbetec.comics.util.rx.SchedulerTransformers;
import com.zalbetec.commons.data.PagedResponse;
import com.nytimes.android.external.store3.base.impl.Store;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChooseComicPresenterFactory implements Factory {
	private final ChooseComicModule module;
	private final Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider;
	/**
	 * Holds the Session provider, whatever the field name suggests.
	 */
	private final Provider<Session> networkProvider;
	private final Provider<SchedulerTransformers> utilProvider;
	/**
	 * Holds the ServicesApi provider, which is passed to createPresenter as its last argument.
	 */
	private final Provider<ServicesApi> appProvider;
	
	public ChooseComicPresenterFactory(ChooseComicModule module,
			Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider,
			Provider<Session> networkProvider,
			Provider<SchedulerTransformers> utilProvider,
			Provider<ServicesApi> appProvider) {
		this.module = module;
		this.storeProvider = storeProvider;
		this.networkProvider = networkProvider;
		this.utilProvider = utilProvider;
		this.appProvider = appProvider;
	}
	
	@Override
	public Object get() {
		return provide();
	}
	
	public ChooseComicContract.Presenter provide() {
		return provideChooseComicPresenter(module,
				storeProvider.get(),
				networkProvider.get(),
				utilProvider.get(), 
				appProvider.get());
	}
	
	public static ChooseComicPresenterFactory create(ChooseComicModule module,
			Provider<Store<PagedResponse<Comic>, BarCode>> storeProvider,
			Provider<Session> networkProvider,
			Provider<SchedulerTransformers> utilProvider,
			Provider<ServicesApi> appProvider) {
		return new ChooseComicPresenterFactory(module,
				storeProvider,
				networkProvider,
				utilProvider,
				appProvider);
	}
	
	/**
	 * A null from createPresenter becomes a NullPointerException with the given message instead of
	 * reaching the caller.
	 */
	public static ChooseComicContract.Presenter provideChooseComicPresenter(ChooseComicModule module,
			Store<PagedResponse<Comic>, BarCode> store,
			Session session,
			SchedulerTransformers util,
			ServicesApi services) {
		return Preconditions.checkNotNull(module.createPresenter(store, session, util, services),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
