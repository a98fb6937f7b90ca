/*
 * Assembles a Retrofit instance from six dependencies, each taken from a provider: an
 * OkHttpClient, two strings, a SourceConverterFactory, a GsonConverterFactory and an
 * RxJava2CallAdapterFactory. These are passed to AppModule.provideRetrofit. get() and
 * provideRetrofit resolve every provider on each call, and createRetrofit takes ready values and
 * throws NullPointerException if AppModule returns null. The two String providers are told apart
 * only by position, so swapping them in create() or the constructor still compiles but sends each
 * value to the other parameter.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.util.helper.SourceConverterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory {

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Passed as the second argument to provideRetrofit, the parameter named url there.
     */
    private final Provider<String> urlProvider;

    /**
     * Passed as the third argument, named token; this class hands it over without inspecting it.
     */
    private final Provider<String> tokenProvider;

    private final Provider<SourceConverterFactory> preferencesProvider;

    private final Provider<GsonConverterFactory> converterFactoryProvider;

    private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

    public RetrofitProvider(Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider, Provider<String> tokenProvider, Provider<SourceConverterFactory> preferencesProvider, Provider<GsonConverterFactory> converterFactoryProvider, Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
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

    public Retrofit provideRetrofit() {
        // Arguments are resolved in field order, which matches createRetrofit's parameter order
        // exactly.
        return createRetrofit(okHttpClientProvider.get(), urlProvider.get(), tokenProvider.get(), preferencesProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get());
    }

    public static RetrofitProvider create(Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider, Provider<String> tokenProvider, Provider<SourceConverterFactory> preferencesProvider, Provider<GsonConverterFactory> converterFactoryProvider, Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
        return new RetrofitProvider(okHttpClientProvider, urlProvider, tokenProvider, preferencesProvider, converterFactoryProvider, callAdapterFactoryProvider);
    }

    public static Retrofit createRetrofit(OkHttpClient okHttpClient, String url, String token, SourceConverterFactory preferences, GsonConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
        return Preconditions.checkNotNull(AppModule.provideRetrofit(okHttpClient, url, token, preferences, converterFactory, callAdapterFactory)
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
