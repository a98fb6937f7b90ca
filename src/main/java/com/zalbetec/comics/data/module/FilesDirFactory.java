/*
 * Resolves a File from the Application via BaseModule.getOfflineDir, whereas CacheDirFactory calls
 * getCacheDir; the lookup repeats on each get().
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilesDirFactory implements Factory<File> {
  private final Provider<Application> applicationProvider;

  public FilesDirFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideFilesDir(applicationProvider.get());
  }

  public static FilesDirFactory create(Provider<Application> applicationProvider) {
    return new FilesDirFactory(applicationProvider);
  }

  /**
   * A null File from getOfflineDir becomes a NullPointerException with the given message instead
   * of a null return.
   */
  public static File provideFilesDir(Application application) {
    return Preconditions.checkNotNull(BaseModule.getOfflineDir(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
