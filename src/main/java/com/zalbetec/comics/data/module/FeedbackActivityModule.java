/*
 * Declares an injector type for FeedbackActivity along with a nested factory interface that builds
 * that injector from an activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.feedback.FeedbackActivity;
import dagger.android.AndroidInjector;

public abstract class FeedbackActivityModule {
    public interface FeedbackActivitySubcomponentBuilder extends AndroidInjector<FeedbackActivity> {
        interface FeedbackActivitySubcomponentFactory extends AndroidInjector.Factory<FeedbackActivity> {}
    }
}
