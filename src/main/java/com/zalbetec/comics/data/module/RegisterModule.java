/*
 * Declares an injector type for RegisterActivity, with a Builder whose inherited create(activity)
 * returns that injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.register.RegisterActivity;

import dagger.android.AndroidInjector;

public abstract class RegisterModule {
    public interface RegisterSubcomponent extends AndroidInjector<RegisterActivity> {
        interface Builder extends AndroidInjector.Factory<RegisterActivity> {
        }
    }
}
