/*
 * Builds GoogleSignInOptions from the Application by calling
 * NetworkModule.provideGoogleSignInOptions and rejecting a null result.
 */
package com.zalbetec.comics.data.module;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {
  private final Provider<Application> application;

  public GoogleSignInOptionsFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public GoogleSignInOptions get() {
    // The Application provider is resolved on every call, and each call goes through the module
    // again.
    return provideGoogleSignInOptions(application.get());
  }

  public static GoogleSignInOptionsFactory create(Provider<Application> application) {
    return new GoogleSignInOptionsFactory(application);
  }

  public static GoogleSignInOptions provideGoogleSignInOptions(Application application) {
    // Returning null here is not allowed: checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(NetworkModule.provideGoogleSignInOptions(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
