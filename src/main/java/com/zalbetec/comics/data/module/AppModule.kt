package com.zalbetec.comics.data.module

import android.app.Application
import com.zalbetec.comics.util.helper.SourceConverterFactory
import com.google.android.gms.ads.InterstitialAd
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * App-wide bindings: the Retrofit instance of the API, its call adapter, the HTTP logging
 * interceptor, the services.json base URL, the version code and the interstitial ad.
 */
@Module
abstract class AppModule {
    companion object {
        /**
         * The base URL of services.json is a setting: the system property comics.servicesBaseUrl,
         * or the local default. It ends with "/".
         */
        const val SERVICES_BASE_URL_PROPERTY = "comics.servicesBaseUrl"
        const val DEFAULT_SERVICES_BASE_URL = "http://localhost:8080/config/"

        private const val VERSION_CODE = 1

        @Provides
        @JvmStatic
        fun provideCache(): HttpLoggingInterceptor =
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Timber.tag("OkHttp").d(message) })
                .setLevel(HttpLoggingInterceptor.Level.BASIC)

        /**
         * Calls run on OkHttp's own threads: a request that the Store shares between two
         * subscribers keeps running when the first one is disposed, instead of being interrupted
         * on that subscriber's thread and handing the interruption to the second.
         */
        @Provides
        @JvmStatic
        fun provideCallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.createAsync()

        @Provides
        @JvmStatic
        fun provideInterstitialAd(application: Application): InterstitialAd = InterstitialAd(application)

        /**
         * The base URL with the API host. The source converter comes first: it takes only the
         * BufferedSource replies and leaves every other type to Gson.
         */
        @Provides
        @JvmStatic
        fun provideRetrofit(
            okHttpClient: OkHttpClient,
            host: String,
            baseUrl: String,
            sourceConverterFactory: SourceConverterFactory,
            gsonConverterFactory: GsonConverterFactory,
            callAdapterFactory: RxJava2CallAdapterFactory
        ): Retrofit = Retrofit.Builder()
            .baseUrl(HttpUrl.get(baseUrl).newBuilder().host(host).build())
            .client(okHttpClient)
            .addConverterFactory(sourceConverterFactory)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()

        @Provides
        @JvmStatic
        fun provideString(): String =
            System.getProperty(SERVICES_BASE_URL_PROPERTY, DEFAULT_SERVICES_BASE_URL)

        @Provides
        @JvmStatic
        fun provideVersionCode(): Int = VERSION_CODE
    }
}
