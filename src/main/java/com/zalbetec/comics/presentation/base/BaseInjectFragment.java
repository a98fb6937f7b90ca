/*
 * DialogFragment base with the same injection flow as BaseFragment: injectDependencies() runs
 * before super.onCreate, and child fragments receive the injected dispatching injector.
 */
package com.zalbetec.comics.presentation.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public abstract class BaseInjectFragment extends DialogFragment implements HasSupportFragmentInjector {

  @Inject
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  protected abstract void injectDependencies();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    injectDependencies();
    super.onCreate(savedInstanceState);
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    // Returns null if injectDependencies() did not set the field.
    return fragmentInjector;
  }
}
