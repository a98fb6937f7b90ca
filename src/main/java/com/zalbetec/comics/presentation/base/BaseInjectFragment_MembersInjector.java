/*
 * Assigns the fragment injector of a BaseInjectFragment directly, reaching the package-private
 * field from the same package.
 */
package com.zalbetec.comics.presentation.base;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BaseInjectFragment_MembersInjector {
  public static void injectFragmentInjector(
      BaseInjectFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
