package com.zalbetec.comics.presentation.main;

import io.reactivex.y;

public final class MainActivityInjector {

    /**
     * Assigns the field directly, so uiScheduler stays unset until this runs.
     */
    public static void injectScheduler(MainActivity mainActivity, y scheduler) {
        mainActivity.uiScheduler = scheduler;
    }
}
