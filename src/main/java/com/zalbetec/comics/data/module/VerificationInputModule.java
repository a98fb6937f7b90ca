/*
 * Declares an injector type for VerificationInputActivity, with a Builder whose inherited
 * create(activity) returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;

import dagger.android.AndroidInjector;

public abstract class VerificationInputModule {
    public interface VerificationInputSubcomponent extends AndroidInjector<VerificationInputActivity> {
        interface Builder extends AndroidInjector.Factory<VerificationInputActivity> {
        }
    }
}
