/*
 * A Dagger Factory for the computation Scheduler; get() on the shared instance and the static
 * provideComputation() return the same value, and no state is kept between calls.
 */
package com.zalbetec.comics.util.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the computation Scheduler from SchedulerProvider.computation() through one
 * stateless shared INSTANCE.
 */
public final class PerformanceTracker implements Factory<Scheduler> {
  private static final PerformanceTracker INSTANCE = new PerformanceTracker();

  @Override
  public Scheduler get() {
    return provideComputation();
  }

  public static PerformanceTracker create() {
    return INSTANCE;
  }

  public static Scheduler provideComputation() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when
    // SchedulerProvider.computation() returns null, so no null Scheduler leaves here.
    return Preconditions.checkNotNull(SchedulerProvider.computation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
