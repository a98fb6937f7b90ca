/*
 * Defines an AndroidInjector type for OfflineComicsActivity with a nested factory interface that
 * creates an injector from a given activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity;
import dagger.android.AndroidInjector;

public abstract class OfflineComicsActivityModule {
    public interface OfflineComicsActivitySubcomponentBuilder extends AndroidInjector<OfflineComicsActivity> {
        interface OfflineComicsActivitySubcomponentFactory extends AndroidInjector.Factory<OfflineComicsActivity> {}
    }
}
