/*
 * Supplies Dagger with the Parser that turns an okio BufferedSource into a PagedResponse of
 * SectionGroup. get() resolves a Gson from its provider and passes it with the module to
 * provideParser. That method delegates to createParser and fails on a null result.
 */
package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.commons.data.PagedResponse;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Named for a store, but the bound type is a Parser, the same type SectionsRepositoryFactory takes
 * as its parser input.
 */
public final class SectionsStoreFactory implements Factory<Parser<okio.BufferedSource, PagedResponse<SectionGroup>>> {
  private final SectionsTabModule module;

  private final Provider<Gson> gsonProvider;

  public SectionsStoreFactory(SectionsTabModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public Parser<okio.BufferedSource, PagedResponse<SectionGroup>> get() {
    return provideParser(module, gsonProvider.get());
  }

  public static SectionsStoreFactory create(SectionsTabModule module,
      Provider<Gson> gsonProvider) {
    return new SectionsStoreFactory(module, gsonProvider);
  }

  public static Parser<okio.BufferedSource, PagedResponse<SectionGroup>> provideParser(SectionsTabModule instance,
      Gson gson) {
    return Preconditions.checkNotNull(instance.createParser(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
