/*
 * Declares an AndroidInjector for ChapterListActivity and, nested inside it, a factory interface
 * whose create method yields that injector for one activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import dagger.android.AndroidInjector;

public abstract class ChapterListActivityModule {
    public interface ChapterListActivitySubcomponentBuilder extends AndroidInjector<ChapterListActivity> {
        interface ChapterListActivitySubcomponentFactory extends AndroidInjector.Factory<ChapterListActivity> {}
    }
}
