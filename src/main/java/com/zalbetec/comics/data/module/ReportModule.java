/*
 * Declares an injector type for ReportDialogFragment, with a Builder whose inherited
 * create(fragment) returns that injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.report.ReportDialogFragment;

import dagger.android.AndroidInjector;

public abstract class ReportModule {
    public interface ReportSubcomponent extends AndroidInjector<ReportDialogFragment> {
        interface Builder extends AndroidInjector.Factory<ReportDialogFragment> {
        }
    }
}
