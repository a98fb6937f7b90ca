/*
 * A Dagger Factory for the ui Scheduler; get() on the shared instance and the static
 * provideMainThread() return the same value, with no state kept.
 */
package com.zalbetec.comics.util.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the main-thread (ui) Scheduler from SchedulerProvider.mainThread() through one
 * stateless shared INSTANCE.
 */
public final class RemoteLogger implements Factory<Scheduler> {
  private static final RemoteLogger INSTANCE = new RemoteLogger();

  @Override
  public Scheduler get() {
    return provideMainThread();
  }

  public static RemoteLogger create() {
    return INSTANCE;
  }

  public static Scheduler provideMainThread() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when
    // SchedulerProvider.mainThread() returns null, so the result is never null.
    return Preconditions.checkNotNull(SchedulerProvider.mainThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
