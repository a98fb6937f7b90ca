/*
 * Builds the edit-personal-information presenter by taking an EditPersonalInformationApi, a
 * Session, SchedulerTransformers and a ServicesApi from four providers and passing them to
 * EditPersonalInformationModule.providePresenter. The instance get() path and the static
 * providePresenter run the same body, so the static form can be called directly when the
 * dependencies are already at hand. Each get() asks every provider again and calls the module
 * again, and nothing is cached here.
 */
package com.zalbetec.comics.presentation.editpersonalinformation;

import com.zalbetec.comics.util.ServicesApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.rx.SchedulerTransformers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPersonalInfoPresenterFactory implements Factory {
    /**
     * Module whose providePresenter does the actual construction; it is kept so every get() can
     * call it again.
     */
    private final EditPersonalInformationModule module;

    private final Provider<EditPersonalInformationApi> serviceProvider;

    private final Provider<Session> comicsProvider;

    private final Provider<SchedulerTransformers> navigatorProvider;

    private final Provider<ServicesApi> userProvider;

    public EditPersonalInfoPresenterFactory(EditPersonalInformationModule module,
                                            Provider<EditPersonalInformationApi> serviceProvider,
                                            Provider<Session> comicsProvider, Provider<SchedulerTransformers> navigatorProvider,
                                            Provider<ServicesApi> userProvider) {
        this.module = module;
        this.serviceProvider =  serviceProvider;
        this.comicsProvider =  comicsProvider;
        this.navigatorProvider =  navigatorProvider;
        this.userProvider =  userProvider;
    }

    @Override
    public Object get() {
        return providePresenter();
    }

    public Contract.Presenter providePresenter() {
        // Arguments follow the module's parameter order: the service, then the Session from
        // comicsProvider, the SchedulerTransformers from navigatorProvider and the ServicesApi
        // from userProvider.
        return providePresenter(module, serviceProvider.get(), comicsProvider.get(), navigatorProvider.get(),
                userProvider.get());
    }

    public static EditPersonalInfoPresenterFactory create(EditPersonalInformationModule module,
                                                          Provider<EditPersonalInformationApi> serviceProvider, Provider<Session> comicsProvider,
                                                          Provider<SchedulerTransformers> navigatorProvider,
                                                          Provider<ServicesApi> userProvider) {
        return new EditPersonalInfoPresenterFactory(module, serviceProvider, comicsProvider, navigatorProvider,
                userProvider);
    }

    public static Contract.Presenter providePresenter(
            EditPersonalInformationModule instance, EditPersonalInformationApi service, Session comics,
            SchedulerTransformers navigator, ServicesApi user) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so a caller never receives a null presenter.
        return Preconditions.checkNotNull(instance.providePresenter(service, comics, navigator, user), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }
}
