/*
 * Dagger module whose companion supplies Android services, app directories, the device id, two
 * qualified preference files, a configured Gson, Firebase Remote Config and a Session assembled
 * from several of these. Gson depends on the CollectionAdapter provided here, and Session draws on
 * both preference files, Gson and Remote Config, plus a GoogleSignInClient this module does not
 * provide.
 */
package com.zalbetec.comics.data.module

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.provider.Settings
import com.zalbetec.comics.R
import com.zalbetec.comics.util.analytics.Session
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dagger.Module
import dagger.Provides
import java.io.File
import java.lang.reflect.Type
import javax.inject.Named

@Module
abstract class BaseModule {
    companion object {
        @Provides
        @JvmStatic
        fun getCacheDir(application: Application): File = application.cacheDir

        /**
         * Only builds the File path under filesDir; the directory is not created here.
         */
        @Provides
        @JvmStatic
        fun getOfflineDir(application: Application): File =
            File(application.filesDir, "offline")

        @Provides
        @JvmStatic
        fun getConnectivityManager(application: Application) =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        @Provides
        @JvmStatic
        fun getNotificationManager(application: Application) =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * This is an unqualified String binding, so any other unqualified String provider in the
         * same graph would conflict with it.
         */
        @Provides
        @JvmStatic
        fun getDeviceId(application: Application): String = Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        @Provides
        @JvmStatic
        @Named("meta")
        fun getMetaPreferences(application: Application): SharedPreferences =
            application.getSharedPreferences("meta_pref", Context.MODE_PRIVATE)

        @Provides
        @JvmStatic
        @Named("session")
        fun getSessionPreferences(application: Application): SharedPreferences =
            application.getSharedPreferences("session", Context.MODE_PRIVATE)

        /**
         * The hierarchy adapter covers every Collection subtype, and serializeNulls keeps the
         * adapter's null results in the output: a field holding emptyList() is written as
         * "tags":null instead of being dropped, while listOf(1, 2) becomes [1,2].
         */
        @Provides
        @JvmStatic
        fun createGson(collectionAdapter: CollectionAdapter): Gson =
            GsonBuilder()
                .registerTypeHierarchyAdapter(Collection::class.java, collectionAdapter)
                .serializeNulls()
                .setLenient()
                .create()

        /**
         * Unscoped, so Dagger creates a new adapter for each injection.
         */
        @Provides
        @JvmStatic
        fun createCollectionAdapter(): CollectionAdapter = CollectionAdapter()

        /**
         * Wraps the shared default instance; both settings calls are asynchronous and are issued
         * again whenever this provider runs. The 3600-second minimum means fetches less than one
         * hour apart reuse cached values.
         */
        @Provides
        @JvmStatic
        fun getRemoteConfig(): FirebaseRemoteConfig =
            FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600L)
                        .build()
                )
                setDefaultsAsync(R.xml.remote_config_defaults)
            }

        /**
         * Session's constructor takes the sign-in client before Remote Config, which is the
         * reverse of this method's parameter order.
         */
        @Provides
        @JvmStatic
        fun createAppSettings(
            @Named("session") sessionPreference: SharedPreferences,
            @Named("meta") metaPreference: SharedPreferences,
            gson: Gson,
            remoteConfig: FirebaseRemoteConfig,
            googleSignInClient: GoogleSignInClient
        ): Session =
            Session(sessionPreference, metaPreference, gson, googleSignInClient, remoteConfig)
    }

    /**
     * Serializes collections as JSON arrays; null or empty collections are serialized as null.
     */
    class CollectionAdapter : JsonSerializer<Collection<*>?> {
        override fun serialize(
            collection: Collection<*>?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement? {
            if (collection.isNullOrEmpty()) return null

            val jsonArray = JsonArray()
            // Each element goes through the context, so registered adapters apply to it; a nested
            // collection passes back through this adapter and can become null inside the array.
            for (i in collection) jsonArray.add(context.serialize(i))

            return jsonArray
        }

    }
}
