/*
 * Declares an abstract holder whose nested subcomponent lets Dagger's AndroidInjector inject a
 * ChooseComicFragment.
 */
package com.zalbetec.comics.presentation.onboarding;

import com.zalbetec.comics.presentation.choosecomic.ChooseComicFragment;

import dagger.android.AndroidInjector;

public abstract class OnboardingModule {

    // Injector subcomponent for ChooseComicFragment.
    public interface ChooseComicSubcomponent extends AndroidInjector<ChooseComicFragment> {

        /**
         * Builder is the AndroidInjector.Factory that creates that subcomponent for a given
         * ChooseComicFragment instance.
         */
        interface Builder extends AndroidInjector.Factory<ChooseComicFragment> {
        }
    }
}
