/*
 * Defines an AndroidInjector type for DownloadActivity, with a nested factory interface that turns
 * a DownloadActivity instance into its injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.download.DownloadActivity;
import dagger.android.AndroidInjector;

public abstract class DownloadActivityModule {
    public interface DownloadActivitySubcomponentBuilder extends AndroidInjector<DownloadActivity> {
        interface DownloadActivitySubcomponentFactory extends AndroidInjector.Factory<DownloadActivity> {}
    }
}
