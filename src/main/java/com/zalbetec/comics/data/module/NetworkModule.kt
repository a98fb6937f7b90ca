package com.zalbetec.comics.data.module

import android.app.Application
import android.net.ConnectivityManager
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.SourceConverterFactory
import com.zalbetec.comics.util.http.ApiResponseInterceptor
import com.zalbetec.comics.util.http.AuthInterceptor
import com.zalbetec.comics.util.http.ConnectivityInterceptor
import com.zalbetec.comics.util.http.LoggingInterceptor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import javax.inject.Named

/**
 * The HTTP side of the graph: the API base URL and host, the interceptors, the two OkHttp clients
 * (the main one with the session token and the reply envelope, the simple one for services.json)
 * and the Google sign-in client.
 */
@Module
abstract class NetworkModule {
    companion object {
        /**
         * The API base URL is a setting: the system property comics.apiBaseUrl, or the local
         * default. Retrofit resolves every relative endpoint path against it, so it ends with "/".
         */
        const val API_BASE_URL_PROPERTY = "comics.apiBaseUrl"
        const val DEFAULT_API_BASE_URL = "http://localhost:8080/api/"

        private const val HTTP_CACHE_DIR = "http"
        private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

        @Provides
        @JvmStatic
        fun provideApiBaseUrl(): String =
            System.getProperty(API_BASE_URL_PROPERTY, DEFAULT_API_BASE_URL)

        @Provides
        @JvmStatic
        fun provideApiHost(): String = HttpUrl.get(provideApiBaseUrl()).host()

        /**
         * services.json lives under its own base URL and goes through the simple client: no token,
         * no envelope unwrapping.
         */
        @Provides
        @JvmStatic
        fun provideServicesApi(
            baseUrl: String,
            @Named("simple") okHttpClient: OkHttpClient,
            gson: Gson,
            callAdapterFactory: RxJava2CallAdapterFactory
        ): ServicesApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(callAdapterFactory)
            .build()
            .create(ServicesApi::class.java)

        @Provides
        @JvmStatic
        fun provideConnectivityInterceptor(connectivityManager: ConnectivityManager): ConnectivityInterceptor =
            ConnectivityInterceptor(connectivityManager)

        @Provides
        @JvmStatic
        fun provideApiResponseInterceptor(gson: Gson, session: Session): ApiResponseInterceptor =
            ApiResponseInterceptor(gson, session)

        @Provides
        @JvmStatic
        fun provideAuthInterceptor(session: Session): AuthInterceptor = AuthInterceptor(session)

        @Provides
        @JvmStatic
        fun provideLoggingInterceptor(): LoggingInterceptor = LoggingInterceptor()

        @Provides
        @JvmStatic
        fun provideSourceConverterFactory(): SourceConverterFactory = SourceConverterFactory()

        @Provides
        @JvmStatic
        fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

        @Provides
        @JvmStatic
        fun provideGoogleSignInOptions(application: Application): GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        @Provides
        @JvmStatic
        fun provideGoogleSignInClient(application: Application, options: GoogleSignInOptions): GoogleSignInClient =
            GoogleSignIn.getClient(application, options)

        @Provides
        @JvmStatic
        fun provideCache(application: Application): Cache =
            Cache(File(application.cacheDir, HTTP_CACHE_DIR), HTTP_CACHE_SIZE)

        /**
         * Order of the application interceptors: no network fails first, then the token is added,
         * the call logged, and the reply envelope unwrapped before anything else reads it.
         */
        @Provides
        @JvmStatic
        fun provideOkHttpClient(
            cache: Cache,
            authInterceptor: AuthInterceptor,
            apiResponseInterceptor: ApiResponseInterceptor,
            connectivityInterceptor: ConnectivityInterceptor,
            httpLoggingInterceptor: HttpLoggingInterceptor,
            loggingInterceptor: LoggingInterceptor,
            versionCode: Int
        ): OkHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(userAgentInterceptor(versionCode))
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(apiResponseInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .build()

        @Provides
        @JvmStatic
        @Named("simple")
        fun provideSimpleOkHttpClient(
            connectivityInterceptor: ConnectivityInterceptor,
            httpLoggingInterceptor: HttpLoggingInterceptor,
            versionCode: Int
        ): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(userAgentInterceptor(versionCode))
            .addInterceptor(httpLoggingInterceptor)
            .build()

        /** Names the app and its version code in the User-Agent of every call. */
        private fun userAgentInterceptor(versionCode: Int) = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("User-Agent", "com.zalbetec.comics/$versionCode")
                    .build()
            )
        }
    }
}
