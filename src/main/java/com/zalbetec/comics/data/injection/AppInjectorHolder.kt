package com.zalbetec.comics.data.injection

import com.zalbetec.comics.ZalbetecApp
import dagger.android.AndroidInjector

interface AppInjectorHolder : AndroidInjector<ZalbetecApp> {
  /**
   * Abstract so Dagger can generate the builder that creates the ZalbetecApp injector.
   */
  abstract class AppInjectorHolderBase : AndroidInjector.Builder<ZalbetecApp>()
}
