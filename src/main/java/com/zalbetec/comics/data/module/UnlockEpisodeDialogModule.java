/*
 * Declares an injector type for UnlockEpisodeDialogFragment, with a Builder whose inherited
 * create(fragment) yields an injector bound to that fragment.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.unlockepisodedialog.UnlockEpisodeDialogFragment;

import dagger.android.AndroidInjector;

public abstract class UnlockEpisodeDialogModule {
    public interface UnlockEpisodeDialogSubcomponent extends AndroidInjector<UnlockEpisodeDialogFragment> {
        interface Builder extends AndroidInjector.Factory<UnlockEpisodeDialogFragment> {
        }
    }
}
