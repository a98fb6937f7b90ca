/*
 * Provides the referral-register presenter from three dependencies. get() resolves the Session,
 * SchedulerTransformers and ServicesApi providers on every call and passes them to
 * provideReferralRegisterPresenter. That static method forwards to createPresenter on the held
 * ReferralRegisterPresenterFactory instance, which acts as the module here, and fails with a
 * NullPointerException if it returns null. Unlike the referral and register presenter factories,
 * no REST interface or referral code is injected.
 */
package com.zalbetec.comics.presentation.referralregister;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReferralRegisterPresenterFactory2 implements Factory<ReferralRegisterContract.ReferralRegisterPresenterContract> {
    /**
     * Typed as ReferralRegisterPresenterFactory but used only as the object whose createPresenter
     * builds the presenter; one instance is reused for every get() call.
     */
    private final ReferralRegisterPresenterFactory module;

    private final Provider<Session> analyticsProvider;

    private final Provider<SchedulerTransformers> schedulerProvider;

    private final Provider<ServicesApi> appProvider;

    public ReferralRegisterPresenterFactory2(ReferralRegisterPresenterFactory module,
                                             Provider<Session> analyticsProvider,
                                             Provider<SchedulerTransformers> schedulerProvider,
                                             Provider<ServicesApi> appProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
        this.appProvider = appProvider;
    }

    @Override
    public ReferralRegisterContract.ReferralRegisterPresenterContract get() {
        return provideReferralRegisterPresenter(
                module, analyticsProvider.get(), schedulerProvider.get(), appProvider.get());
    }

    public static ReferralRegisterPresenterFactory2 create(ReferralRegisterPresenterFactory module,
                                                           Provider<Session> analyticsProvider,
                                                           Provider<SchedulerTransformers> schedulerProvider,
                                                           Provider<ServicesApi> appProvider) {
        return new ReferralRegisterPresenterFactory2(
                module, analyticsProvider, schedulerProvider, appProvider);
    }

    public static ReferralRegisterContract.ReferralRegisterPresenterContract provideReferralRegisterPresenter(
            ReferralRegisterPresenterFactory module,
            Session analytics, SchedulerTransformers scheduler, ServicesApi services) {
        // The static form lets callers that already hold the three values build a presenter
        // without Provider wrappers; the null check on the result still applies.
        return Preconditions.checkNotNull(
                module.createPresenter(analytics, scheduler, services),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
