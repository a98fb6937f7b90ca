/*
 * Declares the injector type for OfflineChaptersActivity and a nested factory interface. The
 * factory takes one activity instance and returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.offlinechapters.OfflineChaptersActivity;
import dagger.android.AndroidInjector;

public abstract class OfflineChaptersActivityModule {
    public interface OfflineChaptersActivitySubcomponentBuilder extends AndroidInjector<OfflineChaptersActivity> {
        interface OfflineChaptersActivitySubcomponentFactory extends AndroidInjector.Factory<OfflineChaptersActivity> {}
    }
}
