/*
 * Declares, inside an abstract holder class, an injector type for ChangePasswordActivity together
 * with a nested factory interface that builds such injectors.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule {
    public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
        interface ChangePasswordActivitySubcomponentBuilder extends
                AndroidInjector.Factory<ChangePasswordActivity> {
        }
    }
}
