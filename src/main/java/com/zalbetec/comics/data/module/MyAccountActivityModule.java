/*
 * Holds the injector interface for MyAccountActivity and, nested within it, the factory interface
 * that produces that injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import dagger.android.AndroidInjector;

public abstract class MyAccountActivityModule {
    public interface MyAccountActivitySubcomponentBuilder extends AndroidInjector<MyAccountActivity> {
        interface MyAccountActivitySubcomponentFactory extends AndroidInjector.Factory<MyAccountActivity> {}
    }
}
