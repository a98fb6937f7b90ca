/*
 * Sets the fragment injector of a BaseFragment directly, which works because the field is
 * package-private in this same package.
 */
package com.zalbetec.comics.presentation.base;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BaseFragment_MembersInjector {
  public static void injectFragmentInjector(
      BaseFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
