/*
 * Declares an injector type for ChallengeGenreTabActivity, plus a Builder whose inherited
 * create(activity) yields that injector bound to the given activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;

import dagger.android.AndroidInjector;

public abstract class ChallengeGenreTabModule {
    public interface ChallengeGenreTabSubcomponent extends AndroidInjector<ChallengeGenreTabActivity> {
        interface Builder extends AndroidInjector.Factory<ChallengeGenreTabActivity> {
        }
    }
}
