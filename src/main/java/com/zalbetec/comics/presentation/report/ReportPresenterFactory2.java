/*
 * Supplies the report presenter. get() resolves a ReportRestInterface, a Session, a
 * SchedulerTransformers and a ServicesApi from their providers on every call. It passes them, with
 * the held ReportPresenterFactory, to provideReportPresenter. That method calls the factory's
 * createPresenter and converts a null result into a NullPointerException. The REST interface
 * provider can be fed by ReportServiceFactory, which builds the interface from the same
 * ReportPresenterFactory type.
 */
package com.zalbetec.comics.presentation.report;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportPresenterFactory2 implements Factory<ReportContract.ReportPresenterContract> {
    /**
     * Shared by every get() call; ReportServiceFactory holds the same type to create the REST
     * interface, so one instance can serve both when the graph passes it to both.
     */
    private final ReportPresenterFactory module;

    private final Provider<ReportRestInterface> reportServiceProvider;

    private final Provider<Session> analyticsProvider;

    private final Provider<SchedulerTransformers> schedulerProvider;

    private final Provider<ServicesApi> appProvider;

    public ReportPresenterFactory2(ReportPresenterFactory module,
                                   Provider<ReportRestInterface> reportServiceProvider,
                                   Provider<Session> analyticsProvider,
                                   Provider<SchedulerTransformers> schedulerProvider,
                                   Provider<ServicesApi> appProvider) {
        this.module = module;
        this.reportServiceProvider = reportServiceProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
        this.appProvider = appProvider;
    }

    @Override
    public ReportContract.ReportPresenterContract get() {
        // Providers are queried left to right in argument order, and nothing from a previous call
        // is cached.
        return provideReportPresenter(
                module,
                reportServiceProvider.get(),
                analyticsProvider.get(),
                schedulerProvider.get(),
                appProvider.get());
    }

    public static ReportPresenterFactory2 create(ReportPresenterFactory module,
                                                 Provider<ReportRestInterface> reportServiceProvider,
                                                 Provider<Session> analyticsProvider,
                                                 Provider<SchedulerTransformers> schedulerProvider,
                                                 Provider<ServicesApi> appProvider) {
        return new ReportPresenterFactory2(
                module, reportServiceProvider, analyticsProvider, schedulerProvider, appProvider);
    }

    public static ReportContract.ReportPresenterContract provideReportPresenter(
            ReportPresenterFactory module,
            ReportRestInterface reportService,
            Session analytics,
            SchedulerTransformers scheduler,
            ServicesApi services) {
        // Static so callers holding ready values can build the presenter directly; the null check
        // covers only the result, not the arguments.
        return Preconditions.checkNotNull(
                module.createPresenter(reportService, analytics, scheduler, services),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
