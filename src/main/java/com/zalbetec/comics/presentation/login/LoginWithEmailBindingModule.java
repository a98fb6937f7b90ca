/*
 * Declares the Dagger-Android injector for LoginWithEmailFragment and the factory that creates one
 * from a fragment instance; neither interface adds members.
 */
package com.zalbetec.comics.presentation.login;

import com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailFragment;

import dagger.android.AndroidInjector;

public abstract class LoginWithEmailBindingModule {
  public interface LoginWithEmailSubcomponent extends AndroidInjector<LoginWithEmailFragment> {
    public interface LoginWithEmailSubcomponentBuilder extends AndroidInjector.Factory<LoginWithEmailFragment> {
    }
  }
}
