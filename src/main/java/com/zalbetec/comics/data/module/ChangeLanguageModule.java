/*
 * Declares an injector type for ChangeLanguageActivity, with a Builder whose inherited
 * create(activity) returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity;

import dagger.android.AndroidInjector;

public abstract class ChangeLanguageModule {
    public interface ChangeLanguageSubcomponent extends AndroidInjector<ChangeLanguageActivity> {
        interface Builder extends AndroidInjector.Factory<ChangeLanguageActivity> {
        }
    }
}
