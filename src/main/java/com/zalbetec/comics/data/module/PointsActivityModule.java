package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.points.PointsActivity;
import dagger.android.AndroidInjector;

public abstract class PointsActivityModule {
    /**
     * Injector for PointsActivity; the nested factory creates it per activity instance.
     */
    public interface PointsActivitySubcomponentBuilder extends AndroidInjector<PointsActivity> {
        interface PointsActivitySubcomponentFactory extends AndroidInjector.Factory<PointsActivity> {}
    }
}
