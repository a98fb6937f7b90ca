/*
 * Sets the RxJava Scheduler field of a ReadPageActivity directly, with no null check.
 */
package com.zalbetec.comics.presentation.readpage;

import io.reactivex.Scheduler;

public final class ReadPageActivityInjector {

  public static void injectScheduler(ReadPageActivity activity, Scheduler scheduler) {
    activity.scheduler = scheduler;
  }
}
