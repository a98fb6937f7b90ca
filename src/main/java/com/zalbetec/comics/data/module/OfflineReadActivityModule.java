/*
 * Holds the OfflineReadActivity injector interface and a nested factory interface that turns an
 * OfflineReadActivity instance into its injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.offlineread.OfflineReadActivity;
import dagger.android.AndroidInjector;

public abstract class OfflineReadActivityModule {
    public interface OfflineReadActivitySubcomponentBuilder extends AndroidInjector<OfflineReadActivity> {
        interface OfflineReadActivitySubcomponentFactory extends AndroidInjector.Factory<OfflineReadActivity> {}
    }
}
