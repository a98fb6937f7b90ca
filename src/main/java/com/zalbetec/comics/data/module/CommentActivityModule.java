/*
 * Declares the CommentActivity injector type and a nested factory interface that creates an
 * injector for a supplied CommentActivity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.comments.CommentActivity;
import dagger.android.AndroidInjector;

public abstract class CommentActivityModule {
    public interface CommentActivitySubcomponentBuilder extends AndroidInjector<CommentActivity> {
        interface CommentActivitySubcomponentFactory extends AndroidInjector.Factory<CommentActivity> {}
    }
}
