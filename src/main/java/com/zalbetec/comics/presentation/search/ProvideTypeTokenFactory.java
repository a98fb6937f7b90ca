/*
 * Supplies the reflective Type from the module's createSearchResultType, which the presenter
 * factory takes as its type token; each get asks the module again.
 */
package com.zalbetec.comics.presentation.search;

import java.lang.reflect.Type;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTypeTokenFactory implements Factory<Type> {
  private final SearchModule module;

  public ProvideTypeTokenFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public Type get() {
    return getTypeToken();
  }

  public Type getTypeToken() {
    return provideTypeToken(module);
  }

  public static ProvideTypeTokenFactory create(SearchModule module) {
    return new ProvideTypeTokenFactory(module);
  }

  public static Type provideTypeToken(SearchModule module) {
    // A null from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNull(module.createSearchResultType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
