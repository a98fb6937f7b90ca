/*
 * Supplies the register presenter. get() resolves five providers (a RegisterRestInterface, a
 * referral code String, a Session, a SchedulerTransformers and a ServicesApi) and passes them,
 * with the held RegisterPresenterFactory, to provideRegisterPresenter. That method calls the
 * object's createPresenter and turns a null result into a NullPointerException. The same
 * RegisterPresenterFactory type also backs RegisterServiceFactory through createRegisterApi, so
 * the REST interface given here can come from that factory when the graph wires it that way.
 */
package com.zalbetec.comics.presentation.register;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterPresenterFactory2 implements Factory<RegisterContract.RegisterPresenterContract> {
    /**
     * Reused across calls; it is the only source of presenters this factory has.
     */
    private final RegisterPresenterFactory module;

    private final Provider<RegisterRestInterface> registerServiceProvider;

    /**
     * A plain String binding: whatever the provider returns, including null or an empty string, is
     * passed straight through to createPresenter without checks here.
     */
    private final Provider<String> referralCodeProvider;

    private final Provider<Session> analyticsProvider;

    private final Provider<SchedulerTransformers> schedulerProvider;

    private final Provider<ServicesApi> appProvider;

    public RegisterPresenterFactory2(RegisterPresenterFactory module,
                                     Provider<RegisterRestInterface> registerServiceProvider,
                                     Provider<String> referralCodeProvider,
                                     Provider<Session> analyticsProvider,
                                     Provider<SchedulerTransformers> schedulerProvider,
                                     Provider<ServicesApi> appProvider) {
        this.module = module;
        this.registerServiceProvider = registerServiceProvider;
        this.referralCodeProvider = referralCodeProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
        this.appProvider = appProvider;
    }

    @Override
    public RegisterContract.RegisterPresenterContract get() {
        // provideRegisterPresenter takes the service before the referral code, matching
        // createPresenter's parameter order.
        return provideRegisterPresenter(
                module,
                registerServiceProvider.get(),
                referralCodeProvider.get(),
                analyticsProvider.get(),
                schedulerProvider.get(),
                appProvider.get());
    }

    public static RegisterPresenterFactory2 create(RegisterPresenterFactory module,
                                                   Provider<RegisterRestInterface> registerServiceProvider,
                                                   Provider<String> referralCodeProvider,
                                                   Provider<Session> analyticsProvider,
                                                   Provider<SchedulerTransformers> schedulerProvider,
                                                   Provider<ServicesApi> appProvider) {
        return new RegisterPresenterFactory2(
                module,
                registerServiceProvider,
                referralCodeProvider,
                analyticsProvider,
                schedulerProvider,
                appProvider);
    }

    public static RegisterContract.RegisterPresenterContract provideRegisterPresenter(
            RegisterPresenterFactory module,
            RegisterRestInterface registerService,
            String referralCode,
            Session analytics,
            SchedulerTransformers scheduler,
            ServicesApi services) {
        // Only the created presenter is null-checked; null arguments such as a missing referral
        // code are not rejected by this method.
        return Preconditions.checkNotNull(
                module.createPresenter(
                        registerService, referralCode, analytics, scheduler, services),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
