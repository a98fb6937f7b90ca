/*
 * Declares an injector type for VerificationDialogFragment, plus a Builder whose inherited
 * create(fragment) returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.verificationdialog.VerificationDialogFragment;

import dagger.android.AndroidInjector;

public abstract class VerificationDialogModule {
    public interface VerificationDialogSubcomponent extends AndroidInjector<VerificationDialogFragment> {
        interface Builder extends AndroidInjector.Factory<VerificationDialogFragment> {
        }
    }
}
