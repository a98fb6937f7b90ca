/*
 * Defines the NewReleaseActivity injector type together with a nested factory interface whose
 * create method returns an injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import dagger.android.AndroidInjector;

public abstract class NewReleaseActivityModule {
    public interface NewReleaseActivitySubcomponentBuilder extends AndroidInjector<NewReleaseActivity> {
        interface NewReleaseActivitySubcomponentFactory extends AndroidInjector.Factory<NewReleaseActivity> {}
    }
}
