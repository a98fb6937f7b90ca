/*
 * A Dagger Factory for the io Scheduler; get() on the shared instance and the static provideIo()
 * return the same value, and the instance holds no state.
 */
package com.zalbetec.comics.util.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the io Scheduler from SchedulerProvider.io() through one
 * stateless shared INSTANCE.
 */
public final class CrashReporter implements Factory<Scheduler> {
  private static final CrashReporter INSTANCE = new CrashReporter();

  @Override
  public Scheduler get() {
    return provideIo();
  }

  public static CrashReporter create() {
    return INSTANCE;
  }

  public static Scheduler provideIo() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when
    // SchedulerProvider.io() returns null, so callers never receive a null Scheduler.
    return Preconditions.checkNotNull(SchedulerProvider.io(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
