/*
 * Declares an injector type for SeeAllChallengeActivity, plus a Builder whose inherited
 * create(activity) returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;

import dagger.android.AndroidInjector;

public abstract class SeeAllChallengeModule {
    public interface SeeAllChallengeSubcomponent extends AndroidInjector<SeeAllChallengeActivity> {
        interface Builder extends AndroidInjector.Factory<SeeAllChallengeActivity> {
        }
    }
}
