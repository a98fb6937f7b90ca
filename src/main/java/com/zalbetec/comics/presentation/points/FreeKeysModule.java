/*
 * Declares an abstract holder whose nested subcomponent injects a FreeKeysFragment through
 * Dagger's AndroidInjector.
 */
package com.zalbetec.comics.presentation.points;

import com.zalbetec.comics.presentation.freekeys.FreeKeysFragment;

import dagger.android.AndroidInjector;

public abstract class FreeKeysModule {

    // Injector subcomponent for FreeKeysFragment.
    public interface FreeKeysSubcomponent extends AndroidInjector<FreeKeysFragment> {

        /**
         * Builder is the AndroidInjector.Factory that creates that subcomponent for a
         * FreeKeysFragment instance.
         */
        interface Builder extends AndroidInjector.Factory<FreeKeysFragment> {
        }
    }
}
