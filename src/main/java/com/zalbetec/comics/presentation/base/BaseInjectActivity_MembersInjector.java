/*
 * Writes the fragment injector straight into the package-private field of a BaseInjectActivity; no
 * checks are made on the value passed.
 */
package com.zalbetec.comics.presentation.base;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BaseInjectActivity_MembersInjector {
  public static void injectFragmentInjector(
      BaseInjectActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
