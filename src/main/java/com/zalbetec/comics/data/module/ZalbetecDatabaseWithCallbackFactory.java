/*
 * Builds the ZalbetecPersistenceDatabase from the Application, a database name string and eight
 * Migration objects, all resolved from providers on each get(). The static
 * provideZalbetecPersistenceDatabase hands them to the module in fixed order and turns a null
 * result into a NullPointerException. Nothing is stored between calls, so every get() asks the
 * module again.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import androidx.room.migration.Migration;

import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as ZalbetecDatabaseFactory, but it routes to DatabaseModule.createPersistenceDatabase.
 * It takes eight separate migration providers, one for each parameter.
 */
public final class ZalbetecDatabaseWithCallbackFactory implements Factory<ZalbetecPersistenceDatabase> {
  private final Provider<Application> application;

  /**
   * Plain String provider; it must be wired to the intended name, because both database name
   * factories produce the same type.
   */
  private final Provider<String> databaseName;

  /**
   * First of eight migration providers sharing one type, so a swap between any two still compiles
   * but changes the order the module receives them in.
   */
  private final Provider<Migration> migration1;

  private final Provider<Migration> migration2;

  private final Provider<Migration> migration3;

  private final Provider<Migration> migration4;

  private final Provider<Migration> migration5;

  private final Provider<Migration> migration6;

  private final Provider<Migration> migration7;

  /**
   * Last migration provider; its value is the tenth argument handed to the module.
   */
  private final Provider<Migration> migration8;

  public ZalbetecDatabaseWithCallbackFactory(Provider<Application> application,
      Provider<String> databaseName, Provider<Migration> migration1,
      Provider<Migration> migration2, Provider<Migration> migration3,
      Provider<Migration> migration4, Provider<Migration> migration5,
      Provider<Migration> migration6, Provider<Migration> migration7,
      Provider<Migration> migration8) {
    this.application = application;
    this.databaseName = databaseName;
    this.migration1 = migration1;
    this.migration2 = migration2;
    this.migration3 = migration3;
    this.migration4 = migration4;
    this.migration5 = migration5;
    this.migration6 = migration6;
    this.migration7 = migration7;
    this.migration8 = migration8;
  }

  @Override
  public ZalbetecPersistenceDatabase get() {
    // Arguments resolve left to right, application first and migration8 last; a provider that
    // throws stops the rest and the module call never happens.
    return provideZalbetecPersistenceDatabase(application.get(), databaseName.get(), migration1.get(), migration2.get(), migration3.get(), migration4.get(), migration5.get(), migration6.get(), migration7.get(), migration8.get());
  }

  public static ZalbetecDatabaseWithCallbackFactory create(Provider<Application> application,
      Provider<String> databaseName, Provider<Migration> migration1,
      Provider<Migration> migration2, Provider<Migration> migration3,
      Provider<Migration> migration4, Provider<Migration> migration5,
      Provider<Migration> migration6, Provider<Migration> migration7,
      Provider<Migration> migration8) {
    // Forwards the providers in constructor order, keeping each migration in its position.
    return new ZalbetecDatabaseWithCallbackFactory(application, databaseName, migration1, migration2, migration3, migration4, migration5, migration6, migration7, migration8);
  }

  public static ZalbetecPersistenceDatabase provideZalbetecPersistenceDatabase(Application application,
      String databaseName, Migration migration1, Migration migration2,
      Migration migration3, Migration migration4, Migration migration5,
      Migration migration6, Migration migration7, Migration migration8) {
    // A null database from the module throws NullPointerException with this message rather than
    // returning null.
    return Preconditions.checkNotNull(DatabaseModule.createPersistenceDatabase(application, databaseName, migration1, migration2, migration3, migration4, migration5, migration6, migration7, migration8), "Cannot return null from a non-@Nullable @Provides method");
  }
}
