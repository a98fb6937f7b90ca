/*
 * Declares an injector type for SingleFragmentActivity, with a Builder whose inherited
 * create(activity) returns that injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;

import dagger.android.AndroidInjector;

public abstract class SingleFragmentModule {
    public interface SingleFragmentSubcomponent extends AndroidInjector<SingleFragmentActivity> {
        interface Builder extends AndroidInjector.Factory<SingleFragmentActivity> {
        }
    }
}
