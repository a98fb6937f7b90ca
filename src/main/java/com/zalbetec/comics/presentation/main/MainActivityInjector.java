/*
 * Sets MainActivity's uiScheduler field by direct assignment, so that field must stay visible
 * within this package.
 */
package com.zalbetec.comics.presentation.main;

import io.reactivex.Scheduler;

public final class MainActivityInjector {

    public static void injectScheduler(MainActivity mainActivity, Scheduler scheduler) {
        mainActivity.uiScheduler = scheduler;
    }
}
