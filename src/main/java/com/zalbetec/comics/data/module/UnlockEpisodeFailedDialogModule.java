/*
 * Declares an injector type for UnlockEpisodeFailedDialogFragment, with a Builder whose inherited
 * create(fragment) yields an injector bound to that fragment.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment;

import dagger.android.AndroidInjector;

public abstract class UnlockEpisodeFailedDialogModule {
    public interface UnlockEpisodeFailedDialogSubcomponent extends AndroidInjector<UnlockEpisodeFailedDialogFragment> {
        interface Builder extends AndroidInjector.Factory<UnlockEpisodeFailedDialogFragment> {
        }
    }
}
