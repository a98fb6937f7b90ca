/*
 * Pairs an AndroidInjector type for EarlyAccessActivity with a nested factory interface. The
 * factory's create method takes the activity and returns its injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import dagger.android.AndroidInjector;

public abstract class EarlyAccessActivityModule {
    public interface EarlyAccessActivitySubcomponentBuilder extends AndroidInjector<EarlyAccessActivity> {
        interface EarlyAccessActivitySubcomponentFactory extends AndroidInjector.Factory<EarlyAccessActivity> {}
    }
}
