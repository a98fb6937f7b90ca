/*
 * Declares an injector type for UnlockEpisodeExclusiveActivity, plus a Builder whose inherited
 * create(activity) yields an injector bound to that activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.unlockepisodeexclusive.UnlockEpisodeExclusiveActivity;

import dagger.android.AndroidInjector;

public abstract class UnlockEpisodeExclusiveModule {
    public interface UnlockEpisodeExclusiveSubcomponent extends AndroidInjector<UnlockEpisodeExclusiveActivity> {
        interface Builder extends AndroidInjector.Factory<UnlockEpisodeExclusiveActivity> {
        }
    }
}
