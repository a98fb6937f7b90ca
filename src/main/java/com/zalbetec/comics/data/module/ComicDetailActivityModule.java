/*
 * Holds the injector type for ComicDetailActivity together with a nested AndroidInjector.Factory
 * that builds such an injector from a given activity instance.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.comicdetail.ComicDetailActivity;
import dagger.android.AndroidInjector;

public abstract class ComicDetailActivityModule {
    public interface ComicDetailActivitySubcomponentBuilder extends AndroidInjector<ComicDetailActivity> {
        interface ComicDetailActivitySubcomponentFactory extends AndroidInjector.Factory<ComicDetailActivity> {}
    }
}
