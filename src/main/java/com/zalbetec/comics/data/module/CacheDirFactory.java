/*
 * Resolves a File from the Application through BaseModule.getCacheDir, looking it up again on each
 * get() with no stored result.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final Provider<Application> applicationProvider;

  public CacheDirFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(applicationProvider.get());
  }

  public static CacheDirFactory create(Provider<Application> applicationProvider) {
    return new CacheDirFactory(applicationProvider);
  }

  /**
   * A null File from getCacheDir becomes a NullPointerException in checkNotNull, so callers never
   * receive null.
   */
  public static File provideCacheDir(Application application) {
    return Preconditions.checkNotNull(BaseModule.getCacheDir(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
