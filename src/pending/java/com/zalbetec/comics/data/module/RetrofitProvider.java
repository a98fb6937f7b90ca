package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.helper.SourceConverterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.x;
import retrofit2.a.a.a_2;
import retrofit2.adapter.rxjava2.g;
import retrofit2.r;

public final class RetrofitProvider implements Factory {

    private final Provider<x> okHttpClientProvider;

    private final Provider<String> urlProvider;

    /**
     * urlProvider and tokenProvider share the type Provider<String>, so swapping them anywhere
     * still compiles but passes the wrong value.
     */
    private final Provider<String> tokenProvider;

    /**
     * Typed as SourceConverterFactory despite its name; it reaches AppModule.provideRetrofit as
     * the preferences argument.
     */
    private final Provider<SourceConverterFactory> preferencesProvider;

    private final Provider<a_2> converterFactoryProvider;

    private final Provider<g> callAdapterFactoryProvider;

    public RetrofitProvider(Provider<x> okHttpClientProvider, Provider<String> urlProvider, Provider<String> tokenProvider, Provider<SourceConverterFactory> preferencesProvider, Provider<a_2> converterFactoryProvider, Provider<g> callAdapterFactoryProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.urlProvider = urlProvider;
        this.tokenProvider = tokenProvider;
        this.preferencesProvider = preferencesProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    }

    @Override
    public Object get() {
        return provideRetrofit();
    }

    public r provideRetrofit() {
        // Every provider is queried on each call, in constructor order; this class keeps none of
        // the results.
        return createRetrofit(okHttpClientProvider.get(), urlProvider.get(), tokenProvider.get(), preferencesProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get());
    }

    public static RetrofitProvider create(Provider<x> okHttpClientProvider, Provider<String> urlProvider, Provider<String> tokenProvider, Provider<SourceConverterFactory> preferencesProvider, Provider<a_2> converterFactoryProvider, Provider<g> callAdapterFactoryProvider) {
        return new RetrofitProvider(okHttpClientProvider, urlProvider, tokenProvider, preferencesProvider, converterFactoryProvider, callAdapterFactoryProvider);
    }

    public static r createRetrofit(x okHttpClient, String url, String token, SourceConverterFactory preferences, a_2 converterFactory, g callAdapterFactory) {
        // Throws NullPointerException if AppModule.provideRetrofit returns null.
        return Preconditions.checkNotNull(AppModule.provideRetrofit(okHttpClient, url, token, preferences, converterFactory, callAdapterFactory)
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
