/*
 * Declares an abstract holder whose nested subcomponent injects a KeyStoreFragment through
 * Dagger's AndroidInjector.
 */
package com.zalbetec.comics.presentation.points;

import com.zalbetec.comics.presentation.keystore.KeyStoreFragment;

import dagger.android.AndroidInjector;

public abstract class KeyStoreModule {

    // Injector subcomponent for KeyStoreFragment.
    public interface KeyStoreSubcomponent extends AndroidInjector<KeyStoreFragment> {

        /**
         * Builder is the AndroidInjector.Factory that creates that subcomponent for a
         * KeyStoreFragment instance.
         */
        interface Builder extends AndroidInjector.Factory<KeyStoreFragment> {
        }
    }
}
