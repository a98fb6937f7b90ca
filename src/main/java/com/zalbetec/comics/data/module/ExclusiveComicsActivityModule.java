/*
 * Holds the AndroidInjector type for ExclusiveComicsActivity and a nested factory interface that,
 * given an ExclusiveComicsActivity, returns the injector for it.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import dagger.android.AndroidInjector;

public abstract class ExclusiveComicsActivityModule {
    public interface ExclusiveComicsActivitySubcomponentBuilder extends AndroidInjector<ExclusiveComicsActivity> {
        interface ExclusiveComicsActivitySubcomponentFactory extends AndroidInjector.Factory<ExclusiveComicsActivity> {}
    }
}
