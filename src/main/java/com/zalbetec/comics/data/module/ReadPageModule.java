/*
 * Declares an injector type for ReadPageActivity, with a Builder whose inherited create(activity)
 * returns that injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.readpage.ReadPageActivity;

import dagger.android.AndroidInjector;

public abstract class ReadPageModule {
    public interface ReadPageSubcomponent extends AndroidInjector<ReadPageActivity> {
        interface Builder extends AndroidInjector.Factory<ReadPageActivity> {
        }
    }
}
