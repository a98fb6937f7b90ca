/*
 * Turns an Application and a String name into a ZalbetecBiDatabase, with the name's source left to
 * whichever String provider is passed in.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a ZalbetecBiDatabase from the Application and a name String, calling createBiDatabase on
 * every get().
 */
public final class BiDatabaseFactory implements Factory<ZalbetecBiDatabase> {
  private final Provider<Application> applicationProvider;

  /**
   * Typed as a plain String provider, so any String binding handed in decides the name given to
   * createBiDatabase; nothing here checks its value.
   */
  private final Provider<String> nameProvider;

  public BiDatabaseFactory(Provider<Application> applicationProvider,
      Provider<String> nameProvider) {
    this.applicationProvider = applicationProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public ZalbetecBiDatabase get() {
    return provideBiDatabase(applicationProvider.get(), nameProvider.get());
  }

  public static BiDatabaseFactory create(Provider<Application> applicationProvider,
      Provider<String> nameProvider) {
    return new BiDatabaseFactory(applicationProvider, nameProvider);
  }

  /**
   * Entry point that get() delegates to; a null database from createBiDatabase ends in a
   * NullPointerException with the given message rather than a null return.
   */
  public static ZalbetecBiDatabase provideBiDatabase(Application application, String name) {
    return Preconditions.checkNotNull(DatabaseModule.createBiDatabase(application, name), "Cannot return null from a non-@Nullable @Provides method");
  }
}
