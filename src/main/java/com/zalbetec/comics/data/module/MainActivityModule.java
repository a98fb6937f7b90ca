/*
 * Declares an injector type for MainActivity and a nested factory that builds it from an activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.main.MainActivity;
import dagger.android.AndroidInjector;

public abstract class MainActivityModule {
    public interface MainActivitySubcomponentBuilder extends AndroidInjector<MainActivity> {
        interface MainActivitySubcomponentFactory extends AndroidInjector.Factory<MainActivity> {}
    }
}
