/*
 * Declares the injector type for OnboardingActivity plus a nested factory interface producing that
 * injector for a supplied activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import dagger.android.AndroidInjector;

public abstract class OnboardingActivityModule {
    public interface OnboardingActivitySubcomponentBuilder extends AndroidInjector<OnboardingActivity> {
        interface OnboardingActivitySubcomponentFactory extends AndroidInjector.Factory<OnboardingActivity> {}
    }
}
