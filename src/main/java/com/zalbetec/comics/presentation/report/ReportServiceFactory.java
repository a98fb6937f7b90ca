/*
 * Creates the ReportRestInterface from Retrofit. get() obtains a Retrofit from the provider on
 * each call, and provideReportService passes it to the held ReportPresenterFactory's
 * createReportApi.
 */
package com.zalbetec.comics.presentation.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReportServiceFactory implements Factory<ReportRestInterface> {

    private final ReportPresenterFactory module;

    private final Provider<Retrofit> retrofitProvider;

    public ReportServiceFactory(ReportPresenterFactory module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ReportRestInterface get() {
        return provideReportService(module, retrofitProvider.get());
    }

    public static ReportServiceFactory create(
            ReportPresenterFactory module, Provider<Retrofit> retrofitProvider) {
        return new ReportServiceFactory(module, retrofitProvider);
    }

    public static ReportRestInterface provideReportService(ReportPresenterFactory module, Retrofit retrofit) {
        // A null interface from createReportApi is rejected here with a NullPointerException, so
        // ReportPresenterFactory2 never receives null through this factory.
        return Preconditions.checkNotNull(
                module.createReportApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
