package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import dagger.android.AndroidInjector;

public abstract class PointHistoryActivityModule {
    /**
     * Injector for PointHistoryActivity; the nested factory creates it from the activity instance.
     */
    public interface PointHistoryActivitySubcomponentBuilder extends AndroidInjector<PointHistoryActivity> {
        interface PointHistoryActivitySubcomponentFactory extends AndroidInjector.Factory<PointHistoryActivity> {}
    }
}
