/*
 * A Dagger Factory for SchedulerTransformers that keeps three Scheduler providers and reads each
 * of them again on every get().
 */
package com.zalbetec.comics.util.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds the app's SchedulerTransformers through SchedulerProvider.create from the ui, io and
 * computation schedulers, taken in that order.
 */
public final class LogSinkFactory implements Factory<SchedulerTransformers> {
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  /**
   * The providers are only stored here and first read in get(); all three share the type
   * Provider<Scheduler>, so swapping two of them still compiles, and the order must stay ui, io,
   * computation.
   */
  public LogSinkFactory(Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public SchedulerTransformers get() {
    // Each get() asks all three providers anew, so a provider that makes a new Scheduler on each
    // call passes a new one to SchedulerProvider.create every time.
    return provideSchedulerTransformers(uiSchedulerProvider.get(), ioSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static LogSinkFactory create(Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
    return new LogSinkFactory(uiSchedulerProvider, ioSchedulerProvider, computationSchedulerProvider);
  }

  public static SchedulerTransformers provideSchedulerTransformers(Scheduler uiScheduler,
      Scheduler ioScheduler, Scheduler computationScheduler) {
    // Throws a NullPointerException with this message if SchedulerProvider.create returns null;
    // the three Scheduler arguments share one type, so their ui, io, computation order is not
    // checked.
    return Preconditions.checkNotNull(SchedulerProvider.create(uiScheduler, ioScheduler, computationScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
