/*
 * Supplies a BillingManager by passing the Application to
 * UnlockEpisodeFailedDialogModule.provideBillingClientManager. get() resolves the Application and
 * forwards to the static provideResources, which returns the module's result as is when it is
 * non-null. Whether one BillingManager is reused across calls is up to the module and the provider
 * binding, not this class.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog;

import android.app.Application;
import com.zalbetec.comics.util.billing.BillingManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnlockEpisodeFailedDialogResourcesFactory implements Factory<BillingManager> {
    private final UnlockEpisodeFailedDialogModule module;

    private final Provider<Application> applicationProvider;

    public UnlockEpisodeFailedDialogResourcesFactory(UnlockEpisodeFailedDialogModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BillingManager get() {
        return provideResources(module, applicationProvider.get());
    }

    public static UnlockEpisodeFailedDialogResourcesFactory create(UnlockEpisodeFailedDialogModule module,
            Provider<Application> applicationProvider) {
        return new UnlockEpisodeFailedDialogResourcesFactory(module, applicationProvider);
    }

    public static BillingManager provideResources(UnlockEpisodeFailedDialogModule instance,
            Application application) {
        // Null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(instance.provideBillingClientManager(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
