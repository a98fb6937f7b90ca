/*
 * Creates a GoogleSignInClient from the Application and a GoogleSignInOptions object via
 * NetworkModule.provideGoogleSignInClient. get() resolves both providers on each call and rejects
 * a null client with a NullPointerException. The options come from their own provider, so the
 * sign-in configuration is built apart from the client that uses it.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<Application> application;

  /**
   * Supplies the sign-in options; it is resolved after the application on every get().
   */
  private final Provider<GoogleSignInOptions> options;

  public GoogleSignInClientFactory(Provider<Application> application,
      Provider<GoogleSignInOptions> options) {
    this.application = application;
    this.options = options;
  }

  @Override
  public GoogleSignInClient get() {
    // Each call yields whatever the module returns this time, since nothing is cached here.
    return provideGoogleSignInClient(application.get(), options.get());
  }

  public static GoogleSignInClientFactory create(Provider<Application> application,
      Provider<GoogleSignInOptions> options) {
    return new GoogleSignInClientFactory(application, options);
  }

  public static GoogleSignInClient provideGoogleSignInClient(Application application,
      GoogleSignInOptions options) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(NetworkModule.provideGoogleSignInClient(application, options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
