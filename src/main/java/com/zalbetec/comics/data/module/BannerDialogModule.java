/*
 * Declares an injector type for BannerDialogFragment, with a Builder whose inherited
 * create(fragment) returns such an injector for that instance.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BannerDialogModule {
    public interface BannerDialogSubcomponent extends AndroidInjector<BannerDialogFragment> {
        interface Builder extends AndroidInjector.Factory<BannerDialogFragment> {
        }
    }
}
