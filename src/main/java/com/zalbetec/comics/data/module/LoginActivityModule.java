/*
 * Declares the LoginActivity injector type and a nested factory interface that creates one
 * injector per LoginActivity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.login.LoginActivity;
import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {
    public interface LoginActivitySubcomponentBuilder extends AndroidInjector<LoginActivity> {
        interface LoginActivitySubcomponentFactory extends AndroidInjector.Factory<LoginActivity> {}
    }
}
